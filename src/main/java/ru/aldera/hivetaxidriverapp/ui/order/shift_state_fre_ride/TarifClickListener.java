/*
 * Stores the tapped row's position as the selected tariff index and redraws the adapter so only
 * that row stays checked.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

class TarifClickListener implements View.OnClickListener {
    final TarifAdapter adapter;
    final int position;

    TarifClickListener(TarifAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.tarifManager.setSelectedTariffIndex(position);
        adapter.notifyDataSetChanged();
    }
}
