/*
 * Debounced click handler that calls FRegStep4.regErrorSms. The ButterKnife base class drops
 * repeat taps until it re-enables clicking after the current one.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep4ErrorSmsClickListener extends DebouncingOnClickListener {
    final FRegStep4_ViewBinding binding;
    final FRegStep4 step;

    RegStep4ErrorSmsClickListener(FRegStep4_ViewBinding binding, FRegStep4 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.regErrorSms();
    }
}
