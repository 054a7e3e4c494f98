// Stand-in for android-gif-drawable's pl.droidsonroids.gif.AnimationListener (this app's version: no-arg callback).
package pl.droidsonroids.gif;

public interface AnimationListener {

    void onAnimationCompleted();
}
