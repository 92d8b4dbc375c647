/*
 * Debounced click handler that calls FRegStep3.sendStepTreeSms. The keyboard's send action reaches
 * the same method through RegStep3EditorActionListener.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep3SendSmsClickListener extends DebouncingOnClickListener {
    final FRegStep3_ViewBinding binding;
    final FRegStep3 step;

    RegStep3SendSmsClickListener(FRegStep3_ViewBinding binding, FRegStep3 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.sendStepTreeSms();
    }
}
