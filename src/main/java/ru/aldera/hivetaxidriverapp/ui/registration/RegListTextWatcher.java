/*
 * Filters the registration option list as the user types. Each change switches the filter field
 * between empty and non-empty backgrounds, then filters the adapter by the current text.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.Editable;
import android.text.TextWatcher;

import net.uztaxi.driver.R;

class RegListTextWatcher implements TextWatcher {
    final FRegListData owner;

    RegListTextWatcher(FRegListData owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence == null) {
            return;
        }

        // An empty text uses the default background, and any other text uses the enabled one.
        owner.regEditFilter.setBackgroundResource(
                charSequence.length() == 0
                        ? R.drawable.reg_text_field_default
                        : R.drawable.reg_text_field_enabled
        );
        owner.adapter.filter(charSequence.toString());
        // The padding is set after the background because setBackgroundResource can replace the
        // view's padding with the drawable's padding, so 20 px left padding is set again.
        owner.regEditFilter.setPadding(20, 0, 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
