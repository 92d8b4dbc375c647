/*
 * Lists the client tariffs from the settings store as radio buttons and checks the one at the
 * TarifSource's selected index. A tap sets that index through TarifClickListener and redraws all
 * rows, so the previous choice is unchecked. Row count and names are read from the settings store
 * on every call instead of being kept here.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class TarifAdapter extends RecyclerView.Adapter<TarifAdapter.MyViewHolder> {

    final TarifSource tarifManager;

    public TarifAdapter(final TarifSource tarifManager) {
        this.tarifManager = tarifManager;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTarifViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TarifAdapter.MyViewHolder holder, int position) {
        bindTarif(holder, position);
    }

    @Override
    public int getItemCount() {
        // Count and names both come from clientTariffs, so a row position is a tariff index.
        return ServiceLocator.getSettingsStore().clientTariffs.size();
    }

    public MyViewHolder createTarifViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.set_tarif_item, parent, false);
        return new TarifAdapter.MyViewHolder(itemView);
    }

    public void bindTarif(TarifAdapter.MyViewHolder holder, int position) {
        String tarfName = ServiceLocator.getSettingsStore().clientTariffs.get(position).name;

        holder.setTarfRadioButton.setText(tarfName);
        // Each bind sets the checked state either way, so a recycled row cannot keep an old check.
        boolean isCheck = (tarifManager.getSelectedTariffIndex() == position);
        holder.setTarfRadioButton.setChecked(isCheck);
        // The listener keeps the position from this bind; the redraw after a click rebinds rows
        // with current positions.
        holder.setTarfRadioButton.setOnClickListener(new TarifClickListener(this, position));
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.set_tarf_radio_button)
        RadioButton setTarfRadioButton;

        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
