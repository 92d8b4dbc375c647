/*
 * When the search field loses focus, the host is asked to hide the keyboard. When it gains focus,
 * the clear icon and the result container are shown and the search icon is hidden.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final FTaximetrRideMap map;

    SearchFocusListener(FTaximetrRideMap map) {
        this.map = map;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            map.getMapsHost().hideKeyboard(map.meaSearchAddress);
        } else {
            map.meaClearAddress.setVisibility(View.VISIBLE);
            map.icSearch.setVisibility(View.GONE);
            map.contSearch.setVisibility(View.VISIBLE);
        }
    }
}
