/*
 * Debounced click handler that calls FRegStep2.setNewMask, sharing that target with three other
 * listeners. The ButterKnife base class drops repeat taps until it re-enables clicking.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep2NewMaskClickListener extends DebouncingOnClickListener {
    final FRegStep2_ViewBinding binding;
    final FRegStep2 step;

    RegStep2NewMaskClickListener(FRegStep2_ViewBinding binding, FRegStep2 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.setNewMask();
    }
}
