/*
 * Forwards a debounced click to FStandSelect.onBack; the ButterKnife base class drops rapid repeat
 * taps, so one burst of taps runs the back action only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final FStandSelect_ViewBinding binding;
    final FStandSelect select;

    BackClickListener(FStandSelect_ViewBinding view, FStandSelect select) {
        this.binding = view;
        this.select = select;
    }

    @Override
    public void doClick(View v) {
        select.onBack();
    }
}
