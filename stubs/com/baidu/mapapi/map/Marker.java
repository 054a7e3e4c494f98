// Stand-in for Baidu map SDK's com.baidu.mapapi.map.Marker: an icon standing on a position (bottom centre).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    private BitmapDescriptor icon;
    private final int zIndex;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, int zIndex) {
        super(map);
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    /** Where the icon is drawn on screen, or null without an icon. */
    Rect bounds(Projection projection) {
        Bitmap bitmap = icon == null ? null : icon.bitmap(map.context());
        if (bitmap == null) {
            return null;
        }
        Point p = projection.toScreenLocation(position);
        return new Rect(p.x - bitmap.getWidth() / 2, p.y - bitmap.getHeight(), p.x + (bitmap.getWidth() + 1) / 2, p.y);
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        Rect bounds = bounds(projection);
        if (bounds != null) {
            canvas.drawBitmap(icon.bitmap(map.context()), bounds.left, bounds.top, null);
        }
    }
}
