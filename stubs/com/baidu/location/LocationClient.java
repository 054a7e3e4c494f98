// Stand-in for Baidu location SDK's com.baidu.location.LocationClient, as a device: start() hands every registered
// listener, on the main thread, the position given by the system properties location.latitude / location.longitude;
// without them it delivers nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            String latitude = System.getProperty("location.latitude");
            String longitude = System.getProperty("location.longitude");
            if (latitude == null || longitude == null) {
                return;
            }
            BDLocation location = new BDLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 0f);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored here, while the Baidu SDK takes the scan span, locating mode and
     * coordinate type from it.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts a single delivery, while the Baidu SDK keeps delivering a fix every scan span until
     * stop() when the span is 1000 ms or more.
     */
    public void start() {
        handler.post(deliver);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }
}
