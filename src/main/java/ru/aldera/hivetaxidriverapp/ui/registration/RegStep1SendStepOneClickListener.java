/*
 * Debounced click handler that calls FRegStep1.sendStepOne. ButterKnife's base class ignores
 * repeat taps until it re-enables clicks after the current one.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep1SendStepOneClickListener extends DebouncingOnClickListener {
    final FRegStep1_ViewBinding binding;
    final FRegStep1 step;

    RegStep1SendStepOneClickListener(FRegStep1_ViewBinding binding, FRegStep1 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.sendStepOne();
    }
}
