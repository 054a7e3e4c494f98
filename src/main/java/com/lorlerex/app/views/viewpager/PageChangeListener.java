/*
 * Mirrors the ViewPager page-change callbacks. ScalePagerAdapter passes each scroll, selection and
 * state event on to it after applying its own padding.
 */
package com.lorlerex.app.views.viewpager;

public interface PageChangeListener {

    /**
     * 当ViewPager滑动时，触发该事件，见ScalePagerAdapter
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
