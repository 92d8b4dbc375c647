/*
 * Debounced click handler that calls FRegStep2.setNewMask. It is one of four listeners in this
 * package whose clicks all end in that same call.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep2MaskTapListener extends DebouncingOnClickListener {
    final FRegStep2_ViewBinding binding;
    final FRegStep2 step;

    RegStep2MaskTapListener(FRegStep2_ViewBinding binding, FRegStep2 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.setNewMask();
    }
}
