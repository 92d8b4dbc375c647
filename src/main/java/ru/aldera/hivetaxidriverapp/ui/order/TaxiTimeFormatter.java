/*
 * Formats second counts through ElapsedTime and writes them into views. Each entry point builds a
 * fresh ElapsedTime and calls format, and ElapsedTime reads its day label back through
 * getResourceString.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

@SuppressWarnings("ConstantConditions")
public class TaxiTimeFormatter {

  /** Updates specified TextView with the formatted duration and toggles the day view. */
  public static void bindDuration(long seconds, View dayView, TextView textView) {
    ElapsedTime elapsedTime = buildDuration(seconds);
    int days = elapsedTime.getDays();
    String result = elapsedTime.getText();

    // use a fixed font size once days are shown
    if (days > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    if (dayView != null) {
      // The day view is shown for durations under a day and hidden once days appear.
      dayView.setVisibility(days > 0 ? View.GONE : View.VISIBLE);
    }
    textView.setText(result);
  }

  public static String formatDuration(long seconds) {
    return buildDuration(seconds).text;
  }

  public static ElapsedTime buildDuration(long seconds) {
    return new ElapsedTime(seconds).format();
  }

  static String getResourceString(int resId) {
    // ServiceLocator must already hold a context when a duration of a day or more is formatted.
    Context context = ServiceLocator.getContext();
    return context.getResources().getString(resId);
  }
}
