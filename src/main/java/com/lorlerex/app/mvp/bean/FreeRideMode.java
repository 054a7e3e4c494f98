/*
 * Gson target that maps the JSON "list" array into ActivityDetailItemModel items and exposes them
 * through one getter.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeRideMode {
    
    @SerializedName(value = "list")
    private ArrayList<ActivityDetailItemModel> freeRideList;

    public FreeRideMode() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Gson leaves the field null when the JSON has no "list" key.
     */
    public ArrayList<ActivityDetailItemModel> getFreeRideList() {
        return freeRideList;
    }
}
