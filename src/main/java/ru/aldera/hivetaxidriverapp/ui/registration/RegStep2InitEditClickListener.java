/*
 * Debounced click handler that calls FRegStep2.initEdit. The ButterKnife base class drops repeat
 * taps until it re-enables clicking after the current one.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep2InitEditClickListener extends DebouncingOnClickListener {
    final FRegStep2_ViewBinding binding;
    final FRegStep2 step;

    RegStep2InitEditClickListener(FRegStep2_ViewBinding binding, FRegStep2 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.initEdit();
    }
}
