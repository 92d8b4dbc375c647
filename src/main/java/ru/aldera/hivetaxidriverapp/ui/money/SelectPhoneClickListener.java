/*
 * Debounced click handler that ignores which view was tapped and calls
 * FPayQiwiSelectPhone.onClickButtonSelectPhone. The base class filters out fast repeat taps, so a
 * double tap does not start the selection twice.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectPhoneClickListener extends DebouncingOnClickListener {
    final FPayQiwiSelectPhone_ViewBinding binding;
    final FPayQiwiSelectPhone phone;

    SelectPhoneClickListener(FPayQiwiSelectPhone_ViewBinding binding, FPayQiwiSelectPhone phone) {
        this.binding = binding;
        this.phone = phone;
    }

    /**
     * A {@link DebouncingOnClickListener debouncing} clickListener
     */
    @Override
    public void doClick(View p0) {
        this.phone.onClickButtonSelectPhone();
    }
}
