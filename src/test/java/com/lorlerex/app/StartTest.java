/*
 * Robolectric tests of the launch path. StartActivity sends a first start to FirstGuideActivity
 * and a later start to MainActivity, and whether a start is later is decided by the stored
 * config_is_first_guide_seen flag. The guide's banner pager is also tested on its own with endless
 * scrolling.
 */
package com.lorlerex.app;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.lorlerex.app.mvp.view.FirstGuideActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.views.TitleView;
import com.lorlerex.app.views.viewpager.ViewPagerWithDot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppCase {

    @Test
    public void firstStartShowsTheGuideThenTheMap() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent toGuide = nextStarted(FirstGuideActivity.class);
        // Each target screen is launched with its own action string, here move_to_guide.
        assertEquals("move_to_guide", toGuide.getAction());

        FirstGuideActivity guide = open(FirstGuideActivity.class, toGuide);
        // Opening the guide must already store the flag as false, because the default true passed
        // to get is returned only when nothing has been stored.
        assertFalse((Boolean) SharedPreferenceUtils.get(guide, "config_is_first_guide_seen", true));
        ViewPagerWithDot pager = guide.findViewById(R.id.vp_banner);
        // The pager jumps to page index 3 without smooth scrolling, so no animation has to run
        // before the begin button is tapped.
        pager.getBannerViewPager().setCurrentItem(3, false);
        guide.findViewById(R.id.btn_begin).performClick();
        nextStarted(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideBannerOfTwoEndlessImagesKeepsThemAndTellsTheTappedOne() {
        Robolectric.buildActivity(StartActivity.class).setup();
        FirstGuideActivity guide = open(FirstGuideActivity.class, nextStarted(FirstGuideActivity.class));
        ViewPagerWithDot pager = guide.findViewById(R.id.vp_banner);
        List<Integer> images = new ArrayList<>(Arrays.asList(R.mipmap.guide_1, R.mipmap.guide_2));
        int[] tapped = {-1};
        pager.setBannerImgClickListener(position -> tapped[0] = position);
        pager.setCanScrollUnlimit(true);
        // The same list is passed twice, and it must still hold exactly two images afterwards, so
        // setData may not add to the caller's list.
        pager.setData(images);
        pager.setData(images);
        assertEquals(2, images.size());
        // With endless scrolling on, two images must give three child pages. The child at index 0
        // is the page shown, and tapping it reports position 0.
        idleUntil(() -> pager.getBannerViewPager().getChildCount() == 3);
        pager.getBannerViewPager().getChildAt(0).performClick(); // the page shown
        assertEquals(0, tapped[0]);
    }

    @Test
    public void laterStartGoesStraightToTheMap() {
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "config_is_first_guide_seen", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent toMain = nextStarted(MainActivity.class);
        assertEquals("move_to_main", toMain.getAction());
        // from_activity carries the start screen's canonical class name.
        assertEquals(StartActivity.class.getCanonicalName(), toMain.getStringExtra("from_activity"));

        MainActivity main = open(MainActivity.class, toMain);
        assertTrue(main.findViewById(R.id.titleview) instanceof TitleView);
        assertTrue(main.findViewById(R.id.baiDu_mapView) instanceof MapView);
    }
}
