/*
 * Banner widget that pages through drawable resource images in a BannerViewPager, with an
 * IndicatorBar of dots over its bottom edge, optionally looping and auto-playing. setData copies
 * the resource ids, builds one ImageView per id and hands them to setViews. setViews rebuilds the
 * child views, installs DotPagerAdapter and PageChangeRelay, and jumps to the start position. A
 * Handler advances one page per interval while autoplay is on, touches pause and resume it, and
 * PageChangeRelay maps pager positions back to image indices for the dots and the listeners.
 * setCanScrollUnlimit must be called before setData, because setViews fixes the page count and the
 * start position.
 */
package com.lorlerex.app.views.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlerex.app.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerWithDot extends RelativeLayout {
    private List<Integer> data;
    private List<ImageView> imageViews;
    /**
     * Number of real images. setViews sets it before the extra view is added, so it stays 2 when a
     * two-image list grows to three views.
     */
    private int count = 0;
    /**
     * Start position of the pager, set only by initPosition. With two images, PageChangeRelay
     * measures distances from this position.
     */
    private int currentIndex = 0;

    public ViewPagerWithDot(Context context) {
        this(context, null, 0);
    }

    public ViewPagerWithDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerWithDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The pager is created here, but initBannerAndIndicator attaches it to this layout only
        // once data arrives.
        bannerViewPager = new BannerViewPager(context);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 25 dp at density
     * 2.0 gives 50. Returns 0 if the resources can't be read.
     */
    public static int dp2px(Context context, float dp) {
        int px = 0;
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            px = (int) (dp * scale + 0.5f);
        } catch (Exception e) {
        }
        return px;
    }

    private void setIndicatorSelected(int index) {
        indicatorBar.setSelectedIndex(index);
    }

    private final class PageChangeRelay extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (null != pageChangeListener)
                pageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                      int positionOffsetPixels) {
            if (null != pageChangeListener)
                pageChangeListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            int index = currentIndex;
            // With two images the list holds three views, so position modulo the list size would
            // not match the two dots. Instead the distance from the start position decides: with a
            // start of 3000, positions 2999 and 3001 give index 1 and 3002 gives 0.
            if (count == 2) {
                if (currentIndex == position) {
                    index = 0;
                } else {
                    index = Math.abs(position - currentIndex) % 2;
                }
            } else {
                // Otherwise the view list and the image list are the same size, so the modulo
                // gives the image index directly.
                if (imageViews.size() != 0) {
                    index = position % imageViews.size();
                } else {
                    index = 0;
                }
            }
            setIndicatorSelected(index);

            if (null != pageChangeListener)
                pageChangeListener.onPageSelected(position);

            if (pageSelectedListener != null) {
                // Computed the same way as the dot index, so listeners receive an image index
                // rather than a pager position.
                int truePosition = 0;
                if (count == 2)
                    truePosition = Math.abs(position - currentIndex) % 2;
                else
                    truePosition = position % imageViews.size();
                pageSelectedListener.onPageSelected(truePosition, scrollByUser);
            }
            // Reset after every selection, so only the change right after an autoplay tick or the
            // initial jump is reported as not user-driven.
            scrollByUser = true;
        }
    }

    private OnPageSelectedListener pageSelectedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private BannerViewPager bannerViewPager;
    /**
     * 底部的指示器
     */
    private IndicatorBar indicatorBar;
    /**
     * Milliseconds between autoplay advances.
     */
    private int autoPlayInterval = 3 * 1000;
    private int indicatorBarHeight = dp2px(getContext(), 50);

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the view. Each
     * tick advances one page and re-posts itself while autoPlaying stays true, and stopAutoPlay
     * removes the pending tick by the same message code, 1000.
     */
    private Handler autoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (autoPlaying) {
                // Marks the coming onPageSelected as programmatic.
                scrollByUser = false;
                bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem() + 1);
                autoPlayHandler.sendEmptyMessageDelayed(1000, autoPlayInterval);
            }
        }
    };
    private boolean autoPlaying = false;
    private boolean scrollByUser = true;
    private boolean autoPlayEnabled = false;
    private boolean canScrollUnlimit = false;

    /**
     * Runs on every setViews after removeAllViews, so the pager and a fresh IndicatorBar are added
     * again each time. The indicator is aligned to the pager's bottom through the pager's id, with
     * 25 dp margins.
     */
    private void initBannerAndIndicator(Context context) {
        LayoutParams lpBanner = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bannerViewPager.setId(R.id.viewpager_banner);
        addView(bannerViewPager, lpBanner);

        LayoutParams lpIndicator = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpIndicator.bottomMargin = ViewPagerWithDot.dp2px(context, 25);
        lpIndicator.topMargin = ViewPagerWithDot.dp2px(context, 25);
        lpIndicator.addRule(ALIGN_BOTTOM, R.id.viewpager_banner);

        indicatorBar = new IndicatorBar(context);
        addView(indicatorBar, lpIndicator);
    }

    public static boolean isNotEmpty(List<?> list) {
        // True only for a non-null list with at least one element.
        return list != null && !list.isEmpty() && list.size() > 0;
    }

    private void initIndicator() {
        // Creates one dot per real image (two in the two-image case) and selects the first dot.
        indicatorBar.setData(count);
        indicatorBar.setSelectedIndex(0);
    }

    private void initPosition() {
        if (count > 1) {
            if (canScrollUnlimit) {
                // Starting deep into the huge page count lets the user swipe backward. Using a
                // multiple of the list size keeps the first image first: with 3 views the start is
                // 3000, and 3000 % 3 == 0.
                currentIndex = imageViews.size() * 1000;
            }

            // The jump to the start position fires onPageSelected, which must report it as not
            // user-driven.
            scrollByUser = false;

            bannerViewPager.setCurrentItem(currentIndex);
            startAutoPlay();
        } else {
            setIndicatorSelected(0);
        }
    }

    private final class DotPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Returns one page for a single image; otherwise the count is effectively endless when
            // looping, or one page per image.
            return count == 1 ? 1 : canScrollUnlimit ? Integer.MAX_VALUE : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is picked modulo the view list and the drawable modulo the data list. These
            // differ only with two images, where three views cycle over two drawables.
            int truePosition = position % imageViews.size();
            ImageView iv = imageViews.get(truePosition);
            // Because destroyItem leaves views attached, a reused view may still sit in the
            // container, so it is detached before being added again.
            if (container.equals(iv.getParent())) {
                container.removeView(iv);
            }
            // The click reports the image index, not the pager position.
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerClickListener != null)
                        bannerClickListener.onBannerClick(position % data.size());
                }
            });
            iv.setImageDrawable(getResources().getDrawable(data.get(position % data.size())));
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // do
            // nothing
        }
    }

    private BannerClickListener bannerClickListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses autoplay while a finger is down and resumes it on release or cancel, then
        // dispatches normally so the pager still sees the gesture.
        if (count > 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    startAutoPlay();
                    break;
                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public BannerViewPager getBannerViewPager() {
        return bannerViewPager;
    }

    public IndicatorBar getIndicatorBar() {
        return indicatorBar;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick so the handler stops advancing a detached view.
        stopAutoPlay();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlayEnabled = autoPlay;
    }

    public void setBannerImgClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public void setCanScrollUnlimit(boolean canScrollUnlimit) {
        this.canScrollUnlimit = canScrollUnlimit;
    }

    public void setData(List<Integer> data) {
        // Clears only the previous internal copy; the caller's list is never cleared, because only
        // a copy is ever stored.
        if (this.data != null) {
            this.data.clear();
        }
        this.data = data == null ? null : new ArrayList<>(data);
        if (isNotEmpty(this.data)) {
            setImageViewNum(this.data.size());
        } else {
            setImageViewNum(0);
        }
    }

    public void setImageViewNum(int imageViewNum) {
        // When the view count is unchanged, the existing ImageViews are reused with their bitmaps
        // cleared; otherwise new ones are inflated.
        if (isNotEmpty(imageViews) && imageViews.size() == imageViewNum) {
            for (View view : imageViews) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(null);
                }
            }
            setViews(imageViews);
        } else {
            List<ImageView> views = new ArrayList<>();

            if (imageViewNum >= 0) {
                for (int i = 0; i < imageViewNum; i++) {
                    views.add(createImageView());
                }
            }

            setViews(views);
        }
    }

    private ImageView createImageView() {
        return (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_viewpager, null);
    }

    /**
     * Stops autoplay, drops every queued handler message, and empties the layout and the data;
     * setData rebuilds everything afterwards.
     */
    public void clear() {
        stopAutoPlay();
        if (autoPlayHandler != null) {
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
        count = 0;
        removeAllViews();
        if (data != null) {
            data.clear();
        }
    }

    /**
     * 开始自动播放
     **/
    public void startAutoPlay() {
        // The autoPlaying check keeps repeated calls, such as one on every ACTION_UP, from queuing
        // several ticks.
        if (!autoPlaying && count > 1 && autoPlayEnabled) {
            autoPlaying = true;
            autoPlayHandler.sendEmptyMessageDelayed(1000, autoPlayInterval);
        }
    }

    /**
     * 停止自动播放
     */
    public void stopAutoPlay() {
        autoPlaying = false;
        autoPlayHandler.removeMessages(1000);
    }

    public void setIndicatorBarHeight(int indicatorBarHeight) {
        this.indicatorBarHeight = indicatorBarHeight;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public void setViews(List<ImageView> views) {
        // Stops autoplay first so that no tick advances the pager while its adapter is being
        // replaced.
        stopAutoPlay();
        imageViews = views;
        count = 0;
        removeAllViews();
        if (views != null)
            count = views.size();

        if (count == 0)
            return;

        initBannerAndIndicator(getContext());

        // A third view is appended to the caller's list itself, so with looping the current page
        // and both its neighbours map to distinct views. count stays 2, so the dots and image
        // indices still use two.
        if (count == 2) {
            imageViews.add(createImageView());
        }

        bannerViewPager.setAdapter(new DotPagerAdapter());

        if (count > 1) {
            // Requires at least three views in the list once the extra view has been added.
            if (views.size() < 3) {
                throw new IllegalArgumentException("至少要3个view");
            }
            // The relay, the indicator and the start position are set up only when there is more
            // than one page to swipe.
            bannerViewPager.setOnPageChangeListener(new PageChangeRelay());
            initIndicator();
            initPosition();
        }
    }

    public interface OnPageSelectedListener {
        /**
         * scrollByUser is false for pages reached by autoplay or by the initial jump.
         */
        void onPageSelected(int position, boolean scrollByUser);
    }

    public interface BannerClickListener {
        void onBannerClick(int position);
    }

}
