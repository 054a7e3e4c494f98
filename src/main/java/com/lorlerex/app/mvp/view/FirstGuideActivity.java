/*
 * Shows a full-screen, non-auto-playing pager of four guide images with a start button that fades
 * in as the user swipes onto the last page, and that opens MainActivity only from there.
 * onPageScrolled records the current position and sets the button alpha. isLastPage and
 * isSecondLastPage compare that position with the image list size, and onClick uses the same
 * check. No presenter is created.
 */
package com.lorlerex.app.mvp.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.views.viewpager.ViewPagerWithDot;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseAppCompatActivity {
    public static String TAG = "FirstGuideActivity";
    @BindView(R.id.btn_begin)
    Button mBtnBegin;

    private List<Integer> guideImages = new ArrayList<>();
    private int currentPosition;
    @BindView(R.id.vp_banner)
    ViewPagerWithDot mVpBanner;

    /**
     * Applies one alpha (0 transparent to 255 opaque) to both the background and the white text,
     * so they fade together.
     */
    private void setButtonAlpha(int alpha) {
        mBtnBegin.getBackground().setAlpha(alpha);
        mBtnBegin.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    private void initBanner() {
        // The button starts fully transparent but stays in the layout and clickable; onClick
        // ignores taps until the last page.
        setButtonAlpha(0);
        guideImages.add(R.mipmap.guide_1);
        guideImages.add(R.mipmap.guide_2);
        guideImages.add(R.mipmap.guide_3);
        guideImages.add(R.mipmap.guide_4);
        mVpBanner.setData(guideImages);
        mVpBanner.setAutoPlay(false);
        mVpBanner.getBannerViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the scroll, and positionOffset runs from 0
                // to 1 toward the next page. With four images, an offset of 0.5 on page 2 gives
                // alpha 127 as the button fades in, and page 3 settled (offset 0) gives 255.
                // Dragging back to page 2 re-enters the first branch and fades the button out
                // again.
                currentPosition = position;
                if (isSecondLastPage()) {
                    setButtonAlpha((int) (positionOffset * 255));
                } else if (isLastPage()) {
                    setButtonAlpha((int) ((1 - positionOffset) * 255));
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    protected BasePresenter newPresenter() {
        return null;
    }

    /**
     * With four images this is position 3. An empty list would give -1, which never matches.
     */
    public boolean isLastPage() {
        return currentPosition == guideImages.size() - 1;
    }

    public boolean isSecondLastPage() {
        return currentPosition == guideImages.size() - 2;
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.btn_begin)
    public void onClick() {
        if (isLastPage()) {
            moveToActivity(MainActivity.class);
            finish();
        }
    }


    /**
     * The title feature is removed and fullscreen is set before super.onCreate and setContentView,
     * because window features must be requested before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_guide);
        ButterKnife.bind(this);
        // Stores false under this key each time the screen is created.
        SharedPreferenceUtils.put(this, "config_is_first_guide_seen", false);
        initBanner();
        // The immersive flag exists from API 19, so older devices keep only the fullscreen window
        // flag.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVpBanner.clear();
    }
}
