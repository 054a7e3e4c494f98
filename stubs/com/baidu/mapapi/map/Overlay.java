// Stand-in for Baidu map SDK's com.baidu.mapapi.map.Overlay: something drawn on the map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }

    abstract void draw(Canvas canvas, Projection projection);
}
