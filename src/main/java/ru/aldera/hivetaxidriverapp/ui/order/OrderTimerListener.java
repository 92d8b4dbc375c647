/*
 * Declares four timer callbacks, including onTimeUpdated with the time until finish and a
 * minutes-tick flag.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

public interface OrderTimerListener {
  void onReadyToReestimate();

  void onTimeUpdated(long timeUntilFinish, boolean minutesTick);

  void onNoSatellites();

  void onFinish();
}
