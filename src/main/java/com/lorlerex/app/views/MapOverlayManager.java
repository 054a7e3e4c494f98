/*
 * Keeps the overlays on a BaiduMap in step with what a subclass returns from getOverlayOptions.
 * addOverlays first removes whatever this manager added before, then adds the current options. It
 * stores the returned Overlay handles so removeOverlays can later remove exactly those. Both
 * methods do nothing when map is null. Subclasses also implement the marker and polyline click
 * callbacks.
 */
package com.lorlerex.app.views;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图覆盖物管理类
 *
 */
public abstract class MapOverlayManager implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnPolylineClickListener {
    BaiduMap map = null;

    private List<OverlayOptions> overlayOptions = null;

    List<Overlay> overlays = null;

    public MapOverlayManager(BaiduMap map) {
        this.map = map;
        // Both lists always exist after construction, so the add and remove methods never see null
        // lists.
        if (overlayOptions == null)
            overlayOptions = new ArrayList<>();
        if (overlays == null)
            overlays = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addOverlays() {
        if (map == null)
            return;
        removeOverlays();
        // A null result adds nothing, leaving this manager with no overlays on the map after the
        // earlier removal.
        if (getOverlayOptions() != null)
            overlayOptions.addAll(getOverlayOptions());
        for (OverlayOptions options : overlayOptions) {
            // Each handle from addOverlay is kept in order, so removeOverlays can remove every
            // overlay added here.
            overlays.add(map.addOverlay(options));
        }
    }

    public final void removeOverlays() {
        if (map == null)
            return;
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        // Both lists are emptied, so a later addOverlays starts from only the subclass's current
        // options.
        overlayOptions.clear();
        overlays.clear();
    }
}
