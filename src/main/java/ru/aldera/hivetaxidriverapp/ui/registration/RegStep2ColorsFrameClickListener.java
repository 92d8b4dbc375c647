/*
 * Debounced click handler that calls FRegStep2.onStepTwoColorsFrame. The ButterKnife base class
 * discards taps that arrive before its re-enable runs.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep2ColorsFrameClickListener extends DebouncingOnClickListener {
    final FRegStep2_ViewBinding binding;
    final FRegStep2 step;

    RegStep2ColorsFrameClickListener(FRegStep2_ViewBinding binding, FRegStep2 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.onStepTwoColorsFrame();
    }
}
