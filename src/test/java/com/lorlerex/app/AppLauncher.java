/*
 * Drives the app from StartActivity through whatever screens it starts, up to five hops, then
 * draws the last screen into a PNG. At each hop it waits up to five seconds for a new start,
 * builds that activity from its intent, and taps through the guide when one appears. No start, or
 * an intent without a component, ends the walk. Native graphics mode makes drawing produce real
 * pixels.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorlerex.app.mvp.view.FirstGuideActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.views.viewpager.ViewPagerWithDot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: the backend stand-in, StartActivity, then each screen it opens until it
 * rests; saves target/screen.png. Run with the README's start command (not part of the test suite).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppCase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The hop bound stops an app that keeps starting screens from looping forever.
        for (int i = 0; i < 5; i++) {
            final Intent[] next = new Intent[1];
            long end = System.currentTimeMillis() + 5000;
            // The 5-second deadline is checked inside the condition, so waiting ends before the
            // 10-second timeout in idleUntil can fail the run.
            idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || System.currentTimeMillis() > end);
            // An intent without a component cannot be built by class name, so it is treated as the
            // point where the app rests.
            if (next[0] == null || next[0].getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next[0]).setup().get();
            if (screen instanceof FirstGuideActivity) { // a user pages through the guide and taps its begin button
                ((ViewPagerWithDot) screen.findViewById(R.id.vp_banner)).getBannerViewPager().setCurrentItem(3, false);
                screen.findViewById(R.id.btn_begin).performClick();
            }
        }
        idleUntil(() -> true);
        View root = screen.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so FileOutputStream throws if the target
        // folder does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app rests on " + screen.getClass().getName() + "; screenshot: target/screen.png");
    }
}
