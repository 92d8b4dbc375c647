/*
 * Debounced click handler that calls FRegStep4.sendStepTreeCode. The keyboard's send action
 * reaches the same method through RegStep4EditorActionListener.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep4VerifyClickListener extends DebouncingOnClickListener {
    final FRegStep4_ViewBinding binding;
    final FRegStep4 step;

    RegStep4VerifyClickListener(FRegStep4_ViewBinding binding, FRegStep4 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.sendStepTreeCode();
    }
}
