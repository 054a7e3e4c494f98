/*
 * Shows a walking route as two overlays: a straight line joining the route's starting and terminal
 * locations, and a marker image at the terminal. draw only stores the route. show and clear pass
 * to the MapOverlayManager methods that add and remove the overlays.
 */
package com.lorlerex.app.views;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.lorlerex.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Walking route on the map: a line from the start to the end of the route and a marker at its end.
 */
public class RouteOverlay extends MapOverlayManager {

    private WalkingRouteLine route;

    public RouteOverlay(BaiduMap map) {
        super(map);
    }

    public void draw(WalkingRouteLine route) {
        this.route = route;
    }

    public void show() {
        addOverlays();
    }

    public void clear() {
        removeOverlays();
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Reads the route set by draw, so it needs draw first; with no route set this throws. Only
        // the two end points are used, and the route's intermediate steps are not drawn.
        LatLng start = route.getStarting().getLocation();
        LatLng end = route.getTerminal().getLocation();
        List<OverlayOptions> options = new ArrayList<>();
        options.add(new PolylineOptions().points(Arrays.asList(start, end)).color(0xFF15C193).width(10));
        options.add(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_circle_point)));
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks unclaimed by this overlay.
        return false;
    }
}
