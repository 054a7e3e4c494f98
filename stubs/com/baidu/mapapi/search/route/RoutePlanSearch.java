// Stand-in for Baidu search SDK's com.baidu.mapapi.search.route.RoutePlanSearch: a walking search answers, on the
// main thread, with the straight line between the two points and its great-circle length.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Collections;

public class RoutePlanSearch {

    private static final double EARTH_RADIUS = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers with NO_ERROR and one straight line, unlike the SDK, which asks its route
     * service and can report errors such as RESULT_NOT_FOUND.
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final LatLng from = option.from.location;
        final LatLng to = option.to.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    WalkingRouteLine line = new WalkingRouteLine(new RouteNode(from), new RouteNode(to),
                            (int) Math.round(distance(from, to)));
                    listener.onGetWalkingRouteResult(new WalkingRouteResult(Collections.singletonList(line)));
                }
            }
        });
        return true;
    }

    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
