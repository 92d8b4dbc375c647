/*
 * Debounced click handler that calls FRegStep3.onSelectCountryClicked, the same target as
 * RegStep3SelectCountryClickListener. Taps arriving before the base class re-enables clicks are
 * dropped.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep3SelectCountryTapListener extends DebouncingOnClickListener {
    final FRegStep3_ViewBinding binding;
    final FRegStep3 step;

    RegStep3SelectCountryTapListener(FRegStep3_ViewBinding binding, FRegStep3 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.onSelectCountryClicked();
    }
}
