/*
 * Debounced click handler that calls FRegStep1.onBB. ButterKnife's DebouncingOnClickListener drops
 * clicks that arrive before its posted re-enable has run.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegStep1OnBbClickListener extends DebouncingOnClickListener {
    final FRegStep1_ViewBinding binding;
    final FRegStep1 step;

    RegStep1OnBbClickListener(FRegStep1_ViewBinding binding, FRegStep1 step) {
        this.binding = binding;
        this.step = step;
    }

    @Override
    public void doClick(View view) {
        step.onBB();
    }
}
