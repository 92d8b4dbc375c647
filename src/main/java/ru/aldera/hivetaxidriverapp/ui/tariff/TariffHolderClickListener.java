/*
 * Forwards a debounced tap to onView on the held TariffViewHolder; the binding reference is stored
 * but not read here.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class TariffHolderClickListener extends DebouncingOnClickListener {
    final TariffViewHolder_ViewBinding binding;
    final TariffViewHolder holder;

    TariffHolderClickListener(TariffViewHolder_ViewBinding binding, TariffViewHolder tariffViewHolder) {
        this.binding = binding;
        this.holder = tariffViewHolder;
    }

    @Override
    public void doClick(View p0) {
        holder.onView();
    }
}
