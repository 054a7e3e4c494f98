/*
 * Puts a close button over a ViewPager inside a FrameLayout. setViewList gives each page view a
 * click listener, builds a ScalePagerAdapter over the views, and registers that adapter both as
 * the pager's adapter and as its page-change listener. The select listener may be set before or
 * after setViewList, because both paths hand it to the current adapter.
 */
package com.lorlerex.app.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorlerex.app.R;

import java.util.List;

/**
 * Pager of dialog pages (ScalePagerAdapter) with a close button at the top right. A tap on a page
 * reports its position.
 */
public class GalleryViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private final ImageView closeView;
    private ScalePagerAdapter adapter;
    private ItemClickListener pageClickListener;
    private PageChangeListener pageSelectListener;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A unique id lets the framework save and restore the pager's state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new ImageView(context);
        closeView.setImageResource(R.mipmap.icon_close);
        // The button is added after the pager, so the FrameLayout draws it on top.
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setViewList(List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            // Each click listener captures its own index. The page-click listener is read at click
            // time, so setOnPageClickListener may be called later.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onItemClick(position);
                    }
                }
            });
        }
        // A new adapter is made on every call and replaces any earlier one on the pager.
        adapter = new ScalePagerAdapter(views, getContext());
        adapter.setPageListener(pageSelectListener);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(adapter);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnPageClickListener(ItemClickListener listener) {
        pageClickListener = listener;
    }

    public void setOnPageSelectListener(PageChangeListener listener) {
        pageSelectListener = listener;
        if (adapter != null) {
            adapter.setPageListener(listener);
        }
    }
}
