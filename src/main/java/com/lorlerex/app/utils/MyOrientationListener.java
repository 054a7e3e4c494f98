/*
 * Turns orientation-sensor events into a heading in degrees, kept in mCurDirection and pushed to
 * one optional callback. The calls must come in order: init looks up the sensor service and the
 * sensor, start registers at UI rate, and stop unregisters. start does nothing before init, or
 * when the device has no such sensor.
 */
package com.lorlerex.app.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device heading (degrees) from the orientation sensor; used for the map's location arrow.
 */
public class MyOrientationListener implements SensorEventListener {
    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private float mCurDirection;
    private OnOrientationListener mOnOrientationListener;

    public MyOrientationListener(Context context) {
        mContext = context;
    }

    public void init() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        if (mSensorManager != null && mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * Returns the last accepted heading. It stays 0 until a first reading passes the one-degree
     * check.
     */
    public float getCurDirection() {
        return mCurDirection;
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        mOnOrientationListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For this sensor type, values[0] is the azimuth in degrees.
            float direction = event.values[0];
            // Small jitter is ignored.
            if (Math.abs(direction - mCurDirection) > 1.0) {
                // The stored heading and the callback change only when the new reading differs
                // from the last accepted one by more than one degree. From 90.0, a reading of 90.8
                // is dropped and 91.5 is stored and reported. The comparison is against the last
                // accepted value, not the last reading, so slow drift still gets through once it
                // adds up past one degree.
                mCurDirection = direction;
                if (mOnOrientationListener != null) {
                    mOnOrientationListener.onOrientationChanged(direction);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float direction);
    }
}
