/*
 * Reacts to each edit of the FFreeRideMap address search field by toggling the clear and search
 * icons, starting an address search or clearing the input. It reads and writes the fragment's
 * dirty, textPrefilled, selectedIndex and awaitingSingleResult fields directly, so those fields
 * form the shared state between this watcher and the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddressTextWatcher implements TextWatcher {
    final FFreeRideMap fragment;

    AddressTextWatcher(FFreeRideMap fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Guards against reentrant calls while the text is being handled
        if (fragment.dirty) {
            return;
        }
        fragment.dirty = true;
        int length = editable.length();
        fragment.meaClearAddress.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
        fragment.icSearch.setVisibility(length == 0 ? View.VISIBLE : View.GONE);
        // At exactly one character the old results are discarded and the list is redrawn empty.
        if (length == 1) {
            fragment.awaitingSingleResult = false;
            fragment.addresses.clear();
            fragment.adapter.notifyDataSetChanged();
        }

        // Commas become spaces before searching: "Main St, 5" turns into "Main St,5" and then
        // "Main St 5".
        String strSearsh = editable.toString().replace(", ", ",").replace(",", " ");
        // Prefilled text is searched once whatever its length, and the flag is cleared so later
        // edits take the normal path.
        if (fragment.textPrefilled) {
            fragment.textPrefilled = false;
            fragment.searchAddress(strSearsh);
            fragment.dirty = false;
            return;
        }

        // selectedIndex records the length of the last search, which the one-character branch
        // below compares against.
        if (length > 1) {
            fragment.selectedIndex = length;
            fragment.searchAddress(strSearsh);

        } else if (length == 0) {
            fragment.clearInput();

        } else {
            // True only when the last search ran at two or more characters: deleting "ab" down to
            // "a" gives 2 - 1 > 0 and clears the input, while typing a first character does not.
            if (fragment.selectedIndex - length > 0) {
                fragment.selectedIndex = 0;
                fragment.clearInput();
            }
        }
        fragment.dirty = false;
    }
}
