/*
 * A ViewPager subclass with only the code constructor, so it is created in code rather than
 * inflated from XML.
 */
package com.lorlerex.app.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The pager of ViewPagerWithDot; ViewPagerWithDot turns its pages for auto play.
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }
}
