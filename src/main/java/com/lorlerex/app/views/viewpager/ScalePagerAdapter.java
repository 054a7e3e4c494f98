/*
 * Pager adapter over a fixed list of views that also serves as the pager's page-change listener,
 * so pages shrink inward by padding as they scroll. Each page view is added to the container when
 * it is instantiated and removed when it is destroyed. onPageScrolled gives the outgoing page more
 * padding and the incoming page less as the offset grows, then every page event goes on to an
 * optional PageChangeListener. The adapter must also be registered as the pager's listener for the
 * padding to change.
 */
package com.lorlerex.app.views.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ScalePagerAdapter extends PagerAdapter implements
        ViewPager.OnPageChangeListener {
    /**
     * These fields are static, so each new adapter overwrites the pixel values for every instance;
     * the constructor computes them from 20 dp and 30 dp.
     */
    public static int horizontalPadding;
    public static int verticalPadding;
    private List<View> views;

    private Context context;

    private PageChangeListener pageListener;

    public ScalePagerAdapter(List<View> views, Context ctx) {

        this.views = views;
        this.context = ctx;
        horizontalPadding = dipToPx(20);
        verticalPadding = dipToPx(30);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (pageListener != null)
            pageListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                      int positionOffsetPixels) {
        // Example at density 2 (40 px horizontal, 60 px vertical) and offset 0.25: the current
        // page gets 10 px and 15 px of padding and the next page gets 30 px and 45 px, so the
        // padding moves from one page to the other as the swipe goes on.
        if (views.size() > 0 && position < views.size()) {
            int currentPadding = (int) (verticalPadding * positionOffset);
            int horizontalCurrentPadding = (int) (horizontalPadding * positionOffset);
            views.get(position).setPadding(horizontalCurrentPadding,
                    currentPadding, horizontalCurrentPadding, currentPadding);
            // The last page has no following page to pad.
            if (position < views.size() - 1) {
                horizontalCurrentPadding = (int) (horizontalPadding * (1 - positionOffset));
                currentPadding = (int) (verticalPadding * (1 - positionOffset));
                views.get(position + 1).setPadding(horizontalCurrentPadding,
                        currentPadding, horizontalCurrentPadding, currentPadding);
            }
        }
        if (pageListener != null)
            pageListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageSelected(int position) {

        if (pageListener != null)
            pageListener.onPageSelected(position);
    }


    /**
     * Relies on the context passed to the constructor, and drops the fraction when converting
     * density-independent pixels to pixels.
     */
    public int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, context.getResources().getDisplayMetrics());
    }

}
