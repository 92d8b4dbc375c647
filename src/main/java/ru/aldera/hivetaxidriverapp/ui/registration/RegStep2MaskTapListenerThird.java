/*
 * Debounced click handler that calls FRegStep2.setNewMask, the same target as the other mask
 * listeners. The ButterKnife base class ignores fast repeat taps.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep2MaskTapListenerThird extends DebouncingOnClickListener {
    final FRegStep2_ViewBinding binding;
    final FRegStep2 step;

    RegStep2MaskTapListenerThird(FRegStep2_ViewBinding binding, FRegStep2 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.setNewMask();
    }
}
