/*
 * Has the same effect as WorkTouchListener: any touch re-enables touch on V3FOrderWork's sliding
 * panel, and returning false leaves the event for the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.MotionEvent;
import android.view.View;

class WorkMapTouchListener implements View.OnTouchListener {
  private final V3FOrderWork work;

  WorkMapTouchListener(V3FOrderWork work) {
    this.work = work;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    work.slidingPanel.setTouchEnabled(true);
    return false;
  }
}
