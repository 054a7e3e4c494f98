// Stand-in for Baidu map SDK's com.baidu.mapapi.map.MapPoi: the stand-in map has no points of interest, so none is
// ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
