/*
 * Supplies one TariffViewHolder per plan to a RecyclerView. onCreateViewHolder inflates
 * tariff_item through createTariffHolder, and onBindViewHolder passes the position on to the
 * holder's bind. Every holder shares the adapter's plan list, listener and construction-time mode,
 * so the list size drives the item count and holders read plans straight from that list.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public class TariffAdapter extends RecyclerView.Adapter<TariffViewHolder> {

    private int viewType;
    private List<WS_DriverPlanInfo> plans;
    private PlanSelectionListener listener;

    public TariffAdapter(int viewType, List<WS_DriverPlanInfo> plans, PlanSelectionListener listener) {
        this.viewType = viewType;
        this.plans = plans;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    public TariffViewHolder createTariffHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tariff_item, parent, false);
        // The viewType argument from the RecyclerView is ignored; the mode stored at construction
        // decides how each holder renders and reacts to taps.
        return new TariffViewHolder(parentView, this.viewType, plans, listener);
    }

    // Replace the contents of a view (invoked by the layout manager)
    public void bindHolder(TariffViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public TariffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTariffHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TariffViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
