/*
 * Holds one bike's id, coordinates and images. It builds a display distance from the location
 * given by BaseApplication.getFirstLatLng to the bike on first request and caches that text in
 * distance.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;

public class BikeData {
    private String bikeId;
    private String latitude;
    private String longitude;
    private String distance = "";
    private String imageDesc;
    private String imageUrl;
    private String thumbImageUrl;

    public BikeData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBikeId() {
        return bikeId;
    }

    /**
     * Computes only while distance is empty and then stores the text, so later calls reuse it even
     * after the reference location changes. The result of AppUtils.getDistance is treated as
     * kilometres. Beyond the configured limit, which is in metres, it shows 较远; under 1 km it
     * shows whole metres; otherwise it shows kilometres to three decimals. For example, 0.35 km
     * with a limit of 500 gives "350m", and 0.8 km with a limit of 500 gives 较远.
     */
    public String getDistance() {
        if (TextUtils.isEmpty(distance)) {

            LatLng point1 = BaseApplication.getInstance().getFirstLatLng();
            double km = 0;

            try {
                LatLng point2 = new LatLng(
                        Double.parseDouble(latitude),
                        Double.parseDouble(longitude));
                km = AppUtils.getDistance(point1, point2);

                double movingBikeMinMeter =
                        Double.parseDouble(ConfigUtils.getInstance().getBikeShowLimit());

                if (km * 1000 > movingBikeMinMeter) {
                    distance = "较远";
                } else if (km < 1) {
                    distance = AppUtils.decimalFormat(km * 1000, "###") + "m";
                } else {
                    distance = AppUtils.decimalFormat(km, "###.000") + "km";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return distance;
    }

    /**
     * Returns the same value as getBikeId.
     */
    public String getId() {
        return bikeId;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }
}
