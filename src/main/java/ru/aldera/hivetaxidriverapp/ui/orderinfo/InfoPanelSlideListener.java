/*
 * Reacts to state changes of the order-info sliding panel by swapping which of two views is shown
 * and by turning panel dragging on or off. Once the panel settles collapsed or expanded, dragging
 * is switched off, and any other state switches it back on. On expansion it also asks the map
 * fragment to redraw its route.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapFragment;

class InfoPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final V3FOrderInfo info;
    final View collapsedView;
    final View expandedView;

    InfoPanelSlideListener(V3FOrderInfo info, View collapsedView, View expandedView) {
        this.info = info;
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) { }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Matches on the enum constant's name, so every other state, such as dragging or anchored,
        // falls through to default.
        switch (newState.name()) {
            case "COLLAPSED":
                this.collapsedView.setVisibility(View.VISIBLE);
                this.expandedView.setVisibility(View.GONE);
                info.slidingPanel.setTouchEnabled(false);
                break;
            case "EXPANDED":
                this.collapsedView.setVisibility(View.GONE);
                this.expandedView.setVisibility(View.VISIBLE);
                info.slidingPanel.setTouchEnabled(false);
                // The map becomes visible once the panel is expanded
                MapFragment mapsFragment = (MapFragment) info.getChildFragmentManager().findFragmentById(R.id.foi_cont_maps);
                // The lookup returns null when no fragment sits in that container, and then the
                // route refresh is skipped.
                if (mapsFragment != null)
                    mapsFragment.updateRoute();
                break;
            default:
                // Re-enables dragging for in-between states; the map touch listeners in this
                // package set the same flag.
                info.slidingPanel.setTouchEnabled(true);
                break;
        }
    }
}
