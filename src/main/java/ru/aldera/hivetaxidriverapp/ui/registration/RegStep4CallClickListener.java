/*
 * Debounced click handler that calls FRegStep4.regCall. The ButterKnife base class ignores taps
 * that arrive before its posted re-enable has run.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep4CallClickListener extends DebouncingOnClickListener {
    final FRegStep4_ViewBinding binding;
    final FRegStep4 step;

    RegStep4CallClickListener(FRegStep4_ViewBinding binding, FRegStep4 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.regCall();
    }
}
