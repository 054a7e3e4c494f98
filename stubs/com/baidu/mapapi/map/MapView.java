// Stand-in for Baidu map SDK's com.baidu.mapapi.map.MapView: a ViewGroup laid out like the SDK's (map surface, logo,
// zoom controls, scale bar) whose surface draws its BaiduMap and turns taps and drags into map events.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Surface surface;
    private final ZoomControls zoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The logo and the scale bar have no content on the stand-in; they hold their places among the children.
        addView(new View(context), new LayoutParams(0, 0, Gravity.START | Gravity.BOTTOM));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(1);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(-1);
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));
        addView(new View(context), new LayoutParams(0, 0, Gravity.START | Gravity.BOTTOM));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** The stand-in has no render thread to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only clears the overlays here, unlike the SDK's MapView, whose onDestroy also frees its
     * native map.
     */
    public void onDestroy() {
        map.clear();
    }

    Point centre() {
        return new Point(surface.getWidth() / 2, surface.getHeight() / 2);
    }

    void invalidateMap() {
        surface.invalidate();
    }

    private class Surface extends View {

        private final GestureDetector detector;
        private boolean dragging;

        Surface(Context context) {
            super(context);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    map.tap(Math.round(e.getX()), Math.round(e.getY()));
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    map.drag(dx, dy, !dragging);
                    dragging = true;
                    return true;
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
                dragging = false;
                map.dragEnd();
            }
            return handled;
        }
    }
}
