// Stand-in for Baidu map SDK's com.baidu.mapapi.map.Projection: converts between screen points and positions
// (Web Mercator, 256 x 2^zoom pixels around the world, centred on the status target at its screen point).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final Point targetScreen;

    Projection(MapStatus status) {
        // Zoom 18 here gives a world 256 x 2^18 pixels wide, but the SDK works in its own BD-09
        // coordinates and zoom scale, so screen points found here need not match where a device
        // places the same LatLng.
        worldSize = 256 * Math.pow(2, status.zoom);
        centerX = x(status.target.longitude);
        centerY = y(status.target.latitude);
        targetScreen = status.targetScreen;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.longitude) - centerX + targetScreen.x),
                (int) Math.round(y(latLng.latitude) - centerY + targetScreen.y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + point.x - targetScreen.x;
        double y = centerY + point.y - targetScreen.y;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    /** Metres one pixel spans at the given latitude. */
    double metersPerPixel(double latitude) {
        return 40075016.686 * Math.cos(Math.toRadians(latitude)) / worldSize;
    }
}
