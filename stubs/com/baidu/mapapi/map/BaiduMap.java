// Stand-in for Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the map's overlays, info window, status and
// my-location data, draws them on its MapView and calls the listeners as the map does.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {

        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    /** Polylines are not tapped on the stand-in map. */
    public interface OnPolylineClickListener {
    }

    private static final int ANIMATION_MILLIS = 300;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InfoWindow infoWindow;
    // The SDK's default view: Beijing at zoom level 12.
    private LatLng target = new LatLng(39.914935, 116.403119);
    private float zoom = 12;
    private float minZoom = 3;
    private float maxZoom = 21;
    private MyLocationConfiguration myLocationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, 0x4d1e90ff, 0xff1e90ff);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    Context context() {
        return mapView.getContext();
    }

    void invalidate() {
        mapView.invalidateMap();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    /** Outside NORMAL mode the map follows the position. */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && myLocationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            changeStatus(new LatLng(data.latitude, data.longitude), zoom);
        }
        invalidate();
    }

    /** Moves the map to the new status: start now, the change and its end once the animation has run. */
    public void animateMapStatus(MapStatusUpdate update) {
        final LatLng newTarget = update.status.target != null ? update.status.target : target;
        final float newZoom = Float.isNaN(update.status.zoom) ? zoom : update.status.zoom;
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(getMapStatus());
        }
        // Jumps to the new status after a fixed delay and reports only one onMapStatusChange,
        // while the Baidu map moves smoothly and reports each intermediate status during the
        // animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeStatus(newTarget, newZoom);
            }
        }, ANIMATION_MILLIS);
    }

    MapStatus getMapStatus() {
        return new MapStatus(target, zoom, mapView.centre());
    }

    private void changeStatus(LatLng newTarget, float newZoom) {
        moveTo(newTarget, newZoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(getMapStatus());
            statusChangeListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    private void moveTo(LatLng newTarget, float newZoom) {
        target = newTarget;
        zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        invalidate();
    }

    public Projection getProjection() {
        return new Projection(getMapStatus());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        invalidate();
    }

    private List<Marker> markersTopFirst() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return b.getZIndex() - a.getZIndex();
            }
        });
        return markers;
    }

    private Rect infoWindowBounds(Projection projection) {
        Bitmap bitmap = infoWindow == null ? null : infoWindow.bitmapDescriptor.bitmap(context());
        if (bitmap == null) {
            return null;
        }
        Point p = projection.toScreenLocation(infoWindow.position);
        int bottom = p.y + infoWindow.yOffset;
        return new Rect(p.x - bitmap.getWidth() / 2, bottom - bitmap.getHeight(), p.x + (bitmap.getWidth() + 1) / 2, bottom);
    }

    /** A tap on the map at (x, y): the info window, else the top marker there, else the map itself. */
    void tap(int x, int y) {
        Projection projection = getProjection();
        Rect window = infoWindowBounds(projection);
        if (window != null && window.contains(x, y)) {
            if (infoWindow.listener != null) {
                infoWindow.listener.onInfoWindowClick();
            }
            return;
        }
        for (Marker marker : markersTopFirst()) {
            Rect bounds = marker.bounds(projection);
            if (bounds != null && bounds.contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /** A drag by (dx, dy) pixels; the first one of a gesture starts a status change. */
    void drag(float dx, float dy, boolean first) {
        if (first && statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(getMapStatus());
        }
        Point centre = mapView.centre();
        moveTo(getProjection().fromScreenLocation(new Point(Math.round(centre.x + dx), Math.round(centre.y + dy))), zoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(getMapStatus());
        }
    }

    void dragEnd() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    void zoomBy(float delta) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(getMapStatus());
        }
        changeStatus(target, zoom + delta);
    }

    void draw(Canvas canvas) {
        // Only a flat background is drawn here, with no map tiles, roads or labels, unlike the
        // Baidu map.
        canvas.drawColor(0xfff5f3f0);
        Projection projection = getProjection();
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker)) {
                overlay.draw(canvas, projection);
            }
        }
        List<Marker> markers = markersTopFirst();
        for (int i = markers.size() - 1; i >= 0; i--) {
            markers.get(i).draw(canvas, projection);
        }
        if (myLocationEnabled && myLocationData != null) {
            drawMyLocation(canvas, projection);
        }
        Rect window = infoWindowBounds(projection);
        if (window != null) {
            canvas.drawBitmap(infoWindow.bitmapDescriptor.bitmap(context()), window.left, window.top, null);
        }
    }

    private void drawMyLocation(Canvas canvas, Projection projection) {
        Point p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
        float radius = (float) (myLocationData.accuracy / projection.metersPerPixel(myLocationData.latitude));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(myLocationConfiguration.accuracyCircleFillColor);
        canvas.drawCircle(p.x, p.y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(myLocationConfiguration.accuracyCircleStrokeColor);
        canvas.drawCircle(p.x, p.y, radius, paint);
        Bitmap icon = myLocationConfiguration.customMarker == null ? null : myLocationConfiguration.customMarker.bitmap(context());
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            return;
        }
        float dot = 8 * context().getResources().getDisplayMetrics().density;
        if (myLocationConfiguration.enableDirection) {
            double angle = Math.toRadians(myLocationData.direction);
            canvas.drawLine(p.x, p.y, (float) (p.x + 2 * dot * Math.sin(angle)), (float) (p.y - 2 * dot * Math.cos(angle)), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, dot, paint);
        paint.setColor(0xff1e90ff);
        canvas.drawCircle(p.x, p.y, dot * 0.75f, paint);
    }
}
