/*
 * Sensor callback that feeds readings into its owning MotionSensor. Accuracy changes set
 * owner.accurate and are also posted on the app bus as BusAccuracySensor events, while each
 * linear-acceleration sample overwrites owner.values.
 */
package ru.aldera.hivetaxidriverapp.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusAccuracySensor;

class MotionSensorListener implements SensorEventListener {
  final MotionSensor owner;

  MotionSensorListener(MotionSensor owner) {
    this.owner = owner;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // The event is posted with the raw status code before the flag changes.
    App.instance.getBus().post(new BusAccuracySensor(accuracy));

    // Unreliable and low map to false, medium and high map to true, and any other status leaves
    // the flag as it was.
    switch (accuracy) {
      case SensorManager.SENSOR_STATUS_UNRELIABLE: owner.accurate = false; break;
      case SensorManager.SENSOR_STATUS_ACCURACY_LOW: owner.accurate = false; break;
      case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM: owner.accurate = true; break;
      case SensorManager.SENSOR_STATUS_ACCURACY_HIGH: owner.accurate = true; break;
    }
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
      // Copies only the three axis values into the owner's existing array, so readers see the
      // newest sample in place.
      System.arraycopy(event.values, 0, owner.values, 0, 3);
    }
  }
}
