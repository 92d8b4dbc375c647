/*
 * Drives address search from edits in FTaximetrRideMap's search field. Each change toggles the
 * clear and search icons. A change to one character drops old results. The watcher then searches,
 * clears or does nothing, depending on the new length and on flags kept on the fragment. Commas
 * are turned into spaces before any query is sent.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddressTextWatcher implements TextWatcher {
    final FTaximetrRideMap map;

    AddressTextWatcher(
            FTaximetrRideMap map
    ) {
        this.map = map;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // guards against re-entry when clearSearch() changes the text from here
        if (map.searchInProgress) {
            return;
        }

        map.searchInProgress = true;
        final int newLength = editable.length();
        map.meaClearAddress.setVisibility(newLength == 0 ? View.GONE : View.VISIBLE);
        map.icSearch.setVisibility(newLength == 0 ? View.VISIBLE : View.GONE);

        // One character is not searched, so results from a longer query are removed.
        if (newLength == 1) {
            map.awaitingSingleResult = false;
            map.addresses.clear();
            map.addressAdapter.notifyDataSetChanged();
        }

        String addressString = editable.toString()
                .replace(", ", ",")
                .replace(",", " ");

        // Set by onAddressSelected for text it has just filled in. The search runs once and
        // lastSearchLength is left unchanged.
        if (map.suppressSearch) {
            map.suppressSearch = false;
            map.searchAddress(addressString);
            map.searchInProgress = false;
            return;
        } else if (newLength > 1) {
            map.lastSearchLength = newLength;
            map.searchAddress(addressString);
        } else if (newLength == 0) {
            map.clearSearch();
        } else if ((map.lastSearchLength - newLength) > 0) {
            map.lastSearchLength = 0;
            map.clearSearch();
        }
        map.searchInProgress = false;

    }
}
