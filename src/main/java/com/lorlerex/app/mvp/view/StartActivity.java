/*
 * Splash screen: it runs full screen, swallows key presses, starts the user, config and
 * push-device loads in the presenter, and plays a GIF. When the GIF finishes, it routes through
 * UriRouter to either the guide or the main screen. The HotfixView callbacks store the config data
 * and md5 in shared preferences and pass hotfix data to HotfixManager; the stored md5 is read back
 * on the next launch and sent with the config request.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.route.app.route.UriRouter;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.hotfix.HotfixManager;
import com.lorlerex.app.mvp.bean.HotfixModel;
import com.lorlerex.app.mvp.presenter2.PushPresenter;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 启动界面
 */
public class StartActivity extends BaseAppCompatActivity implements HotfixView {

    private GifImageView loadingImage;
    @Override
    protected Object createPresenter() {
        return buildPresenter();
    }

    protected PushPresenter buildPresenter() {
        return new PushPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, so the user cannot leave the splash
        // before it routes.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because a window feature cannot be requested once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        PushPresenter presenter = (PushPresenter) getPresenter();
        presenter.loadUserInfoIfLoggedIn();
        // The md5 that saveMd5 saved on an earlier run is sent back with the device id.
        String md5 = (String) SharedPreferenceUtils.get(this,"md5","");
        presenter.loadConfig(md5);
        loadingImage = (GifImageView)findViewById(R.id.loading_ImageView);
        try {
            GifDrawable gifFromAssets = new GifDrawable( getResources(), R.drawable.loading_logo);
            gifFromAssets.a(new AnimationListener() {
                @Override
                public void onAnimationCompleted() {
                    // With a working GIF, navigation starts with no delay as soon as the animation
                    // completes.
                    navigateAfterDelay(0);
                }
            });
            loadingImage.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
            // If the GIF cannot be loaded, a fixed 2000 ms delay replaces the animation's length.
            navigateAfterDelay(2000);
        }

        // The push device id is only checked for a logged-in user.
        if(BaseApplication.getInstance().isLogin()) {
            PushPresenter pushPresenter = (PushPresenter) getPresenter();
            pushPresenter.checkPushDeviceId();
        }

    }

    public void navigateAfterDelay(int delay){
        // A stored true, or no stored value since the default is true, goes to FirstGuideActivity.
        // A stored false goes to MainActivity. Both routes finish the splash and use the same
        // animation pair.
        if (isFirstGuideSeen()){
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new UriRouter(StartActivity.this).setFinishSelf(true).
                            setAnimation(R.anim.crop_fade_in, R.anim.zoom_out).setUri("lorlerex://" + FirstGuideActivity.class.getCanonicalName()).
                            setAction("move_to_guide").start();
                }
            }, delay);
        } else {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // from_activity tells MainActivity that it was opened by the splash.
                    new UriRouter(StartActivity.this).setFinishSelf(true).
                            setAnimation(R.anim.crop_fade_in, R.anim.zoom_out).setUri("lorlerex://" + MainActivity.class.getCanonicalName()).putExtra("from_activity",StartActivity.class.getCanonicalName()).
                            setAction("move_to_main").start();
                }
            },delay);
        }

    }

    @Override
    public void applyHotfix(HotfixModel data) {
        new HotfixManager(this).checkPatch(data);
    }

    @Override
    public void saveConfigData(String data) {
        // Config data is stored under config_data.
        SharedPreferenceUtils.put(this,"config_data",data);
    }

    @Override
    public void saveMd5(String md5) {
        // Stored under md5 so that onCreate can send it on the next launch.
        SharedPreferenceUtils.put(this,"md5",md5);
    }

    public boolean isFirstGuideSeen(){
        // Defaults to true when the key has never been written.
        return (boolean) SharedPreferenceUtils.get(this,"config_is_first_guide_seen",true);
    }
}
