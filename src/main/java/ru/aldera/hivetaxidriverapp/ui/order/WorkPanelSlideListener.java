/*
 * Keeps V3FOrderWork's collapsed and expanded views in step with the panel state and switches
 * panel touch handling. Touch is turned off in the two settled states and turned back on by
 * WorkTouchListener or WorkMapTouchListener.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapFragment;

class WorkPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
  private final V3FOrderWork work;
  private final View collapsedView;
  private final View expandedView;

  WorkPanelSlideListener(V3FOrderWork work, View collapsedView, View expandedView) {
    this.work = work;
    this.collapsedView = collapsedView;
    this.expandedView = expandedView;
  }

  /**
   * Slide offsets are ignored, so only state changes have an effect.
   */
  @Override public void onPanelSlide(View panel, float slideOffset) { }

  @Override public void onPanelStateChanged(View panel, PanelState previousState, PanelState state) {
    switch (state.name()) {
      case "COLLAPSED":
        collapsedView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        work.slidingPanel.setTouchEnabled(false);
        break;
      case "EXPANDED":
        collapsedView.setVisibility(View.GONE);
        expandedView.setVisibility(View.VISIBLE);
        work.slidingPanel.setTouchEnabled(false);
        // getMapFragment can return null, in which case the route refresh is skipped.
        MapFragment mapFragment = work.getMapFragment();
        if (mapFragment != null) mapFragment.updateRoute();
        break;
      default:
        // Any other state, such as dragging or anchored, leaves both views as they were and allows
        // touch.
        work.slidingPanel.setTouchEnabled(true);
        break;
    }
  }
}
