package com.devlomi.fireapp.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * While a message plays on the loudspeaker, watches the proximity sensor: the phone held to the ear
 * asks for the earpiece (pause requested), taken away again for the loudspeaker (resume requested).
 */
public class AudioNotification implements SensorEventListener {
    public interface Listener {
        void onPauseRequested();

        void onResumeRequested();
    }

    private final SensorManager sensorManager;
    private final Sensor proximity;
    private final Listener listener;
    private boolean paused;

    public AudioNotification(Context context, Listener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager or a proximity sensor, show() registers nothing and no pause or
        // resume is ever requested.
        proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void show() {
        if (proximity != null) {
            sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void hide() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /** Playback ended: the next near reading starts from the loudspeaker again. */
    public void release() {
        paused = false;
    }

    /** The earpiece took over. */
    public void setPaused() {
        paused = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Anything under the sensor's maximum range counts as near. With a 5 cm maximum, a reading
        // of 0 is near and 5 is far.
        boolean near = event.values[0] < proximity.getMaximumRange();
        // paused is set only through setPaused, so onPauseRequested repeats on each near reading
        // until then.
        if (near && !paused) {
            listener.onPauseRequested();
        } else if (!near && paused) {
            // The flag is cleared before the callback, so resume is requested once for each move
            // away.
            paused = false;
            listener.onResumeRequested();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
