/*
 * Debounced click handler that calls FRegStep4.regBlockErrorLeft. RegStep4ResendCountdownTimer
 * makes the regBlockErrorLeft view clickable again when its countdown ends.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep4BlockErrorClickListener extends DebouncingOnClickListener {
    final FRegStep4_ViewBinding binding;
    final FRegStep4 step;

    RegStep4BlockErrorClickListener(FRegStep4_ViewBinding binding, FRegStep4 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.regBlockErrorLeft();
    }
}
