/*
 * Debounced click handler that calls FRegStep2.sendStepTwoButton. The ButterKnife base class
 * discards taps that arrive before its posted re-enable has run.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep2SendButtonClickListener extends DebouncingOnClickListener {
    final FRegStep2_ViewBinding binding;
    final FRegStep2 step;

    RegStep2SendButtonClickListener(FRegStep2_ViewBinding binding, FRegStep2 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.sendStepTwoButton();
    }
}
