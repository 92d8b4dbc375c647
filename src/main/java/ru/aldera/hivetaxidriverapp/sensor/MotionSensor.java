/*
 * Listens to the device's linear acceleration sensor and keeps the latest three-axis reading plus
 * an accuracy flag, both written by MotionSensorListener. start registers that listener, stop
 * removes it, and isStill reads the shared fields.
 */
package ru.aldera.hivetaxidriverapp.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class MotionSensor {
  /**
   * Set only from accuracy callbacks and starts false, so isStill returns true until a medium or
   * high status arrives.
   */
  boolean accurate;
  float[] values = new float[3];
  private SensorEventListener listener = new MotionSensorListener(this);
  private SensorManager sensorManager;

  public void stop() {
    if (sensorManager != null) {
      sensorManager.unregisterListener(listener);
    }
  }

  public void start() {
    sensorManager = (SensorManager) ServiceLocator.getContext().getSystemService(Context.SENSOR_SERVICE);

    if (sensorManager == null)
      return;

    // On devices without this sensor, start returns without registering anything and values stay
    // at zero.
    Sensor sen = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);

    if (sen == null)
      return;

    sensorManager.registerListener(listener, sen, SensorManager.SENSOR_DELAY_NORMAL);
  }

  public boolean isStill() {
    if (!accurate)
      return true;

    // The absolute axis readings are summed: (0.05, -0.03, 0.04) gives 0.12, which is above 0.1,
    // so the method returns true.
    float totalSpeed = Math.abs(values[0])
                     + Math.abs(values[1])
                     + Math.abs(values[2]);

    return totalSpeed > 0.1f;
  }
}
