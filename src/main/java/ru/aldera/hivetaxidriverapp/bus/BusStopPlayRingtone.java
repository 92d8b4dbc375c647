package ru.aldera.hivetaxidriverapp.bus;

/**
 * Stop the ringtone stored for this sound key.
 */
public class BusStopPlayRingtone {
    public int key;

    public BusStopPlayRingtone(int key) { this.key = key; }
}
