/*
 * Touch listener that, for any view it is attached to, undoes the touch disabling
 * WorkPanelSlideListener applies in the collapsed and expanded states.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.MotionEvent;
import android.view.View;

class WorkTouchListener implements View.OnTouchListener {
  private final V3FOrderWork work;

  WorkTouchListener(V3FOrderWork work) {
    this.work = work;
  }

  // Re-enables panel touch handling without consuming the event
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    work.slidingPanel.setTouchEnabled(true);
    return false;
  }
}
