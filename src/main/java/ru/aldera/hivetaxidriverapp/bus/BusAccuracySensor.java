package ru.aldera.hivetaxidriverapp.bus;

/**
 * Accuracy code of the motion sensor (SensorManager.SENSOR_STATUS_*).
 */
public class BusAccuracySensor {
    public int accuracy;

    public BusAccuracySensor(int accuracy) { this.accuracy = accuracy; }
}
