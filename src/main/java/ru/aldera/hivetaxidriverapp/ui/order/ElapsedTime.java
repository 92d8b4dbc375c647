/*
 * Turns a second count into a short clock string and a day count for TaxiTimeFormatter. format
 * must run before getDays or getText return filled values.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import net.uztaxi.driver.R;

class ElapsedTime {

  private long seconds;
  private int days;
  String text;

  public ElapsedTime(long seconds) {
    this.seconds = seconds;
  }

  public int getDays() {
    return days;
  }

  public String getText() {
    return text;
  }

  /**
   * For example, 125 gives "2:05" and 3725 gives "1:02", with the seconds dropped once hours
   * appear. 90000 gives a day count of 1 and the text "01:00", prefixed with 1, the day label and
   * a space.
   */
  public ElapsedTime format() {
    int min = (int) (seconds / 60);
    int sec = (int) (seconds % 60);
    int hours = min / 60;
    if (hours > 0) min %= 60;
    days = hours / 24;
    if (days > 0) hours %= 24;

    String minStr = (min < 10 ? "0" : "").concat("" + min);
    String hoursMinStr = hours <= 0 && days <= 0 ? min + ""
        : ((hours < 10 && days > 0 ? "0" + hours : hours) + ":" + minStr);
    String result = hoursMinStr + ":" + (sec < 10 ? "0" : "").concat("" + sec);
    text = hours <= 0 && days <= 0 ? result : hoursMinStr;
    if (days > 0)
      text = days + TaxiTimeFormatter.getResourceString(R.string.vft_day_valye_small) + " " + text;

    return this;
  }
}
