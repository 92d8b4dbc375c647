/*
 * Shows the search controls of the FFreeRideMap fragment when the search field gains focus, and
 * hides the keyboard when it loses focus.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final FFreeRideMap fragment;

    SearchFocusListener(FFreeRideMap fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus == true) {
            fragment.meaClearAddress.setVisibility(View.VISIBLE);
            fragment.icSearch.setVisibility(View.GONE);
            fragment.contSearch.setVisibility(View.VISIBLE);
        } else {
            // Losing focus leaves the icons and search container as they were; only the keyboard
            // is hidden.
            fragment.getMapsHost().hideKeyboard(fragment.meaSearchAddress);
        }
    }
}
