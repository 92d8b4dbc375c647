/*
 * Passes a click to the hive's onDelayClicked; the ButterKnife debouncing base class ignores
 * repeat clicks made in quick succession, so a double tap calls it once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DelayClickListener extends DebouncingOnClickListener {
    final FTaximetrHive_ViewBinding binding;
    final FTaximetrHive hive;

    DelayClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive hive) {
        this.binding = binding;
        this.hive = hive;
    }

    @Override
    public void doClick(View v) {
        hive.onDelayClicked();
    }
}
