/*
 * Reports heading changes from the orientation sensor to one listener. start gets the sensor
 * service and registers at UI rate when an orientation sensor exists; stop unregisters.
 * onSensorChanged takes the azimuth (values[0], in degrees) and forwards it only when it moved
 * more than one degree since the previous event. The listener must be set before events arrive,
 * since it is called without a null check.
 */
package com.obtavex.rentcarqiye.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class MyOrientationListener implements SensorEventListener {

    private SensorManager sensorManager;
    private Context context;
    private Sensor orientationSensor;
    /**
     * Starts at 0, so the first reading is forwarded unless it lies within one degree of 0.
     */
    private float lastValue;

    private OnOrientationListener orientationListener;


    public MyOrientationListener(Context context) {
        super();
        this.context = context;
    }

    public void start(){
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null){
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        // Without a sensor service or an orientation sensor, nothing registers and no callbacks
        // arrive.
        if (orientationSensor != null){
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // stop() needs start() to have run first, since sensorManager is only assigned there.
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION){
            float x  = sensorEvent.values[SensorManager.DATA_X];
            // Compared with the previous event rather than the last forwarded one, so steps of
            // 10.0, 10.6 and 11.2 forward nothing, while a wrap from 359.5 to 0.2 differs by 359.3
            // and is forwarded.
            if (Math.abs(x-lastValue) > 1.0 ){
                orientationListener.onOrientationChanged(x);
            }
            lastValue = x;

        }
    }

    public void setOnOrientationListener(OnOrientationListener listener){
        this.orientationListener = listener;
    }
    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
