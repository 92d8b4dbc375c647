/*
 * Debounced click handler that calls FRegStep3.onSelectCountryClicked.
 * RegStep3SelectCountryTapListener makes that same call, and the ButterKnife base class drops fast
 * repeat taps.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep3SelectCountryClickListener extends DebouncingOnClickListener {
    final FRegStep3_ViewBinding binding;
    final FRegStep3 step;

    RegStep3SelectCountryClickListener(FRegStep3_ViewBinding binding, FRegStep3 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.onSelectCountryClicked();
    }
}
