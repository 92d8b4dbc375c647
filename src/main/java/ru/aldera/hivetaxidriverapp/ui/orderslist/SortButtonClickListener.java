package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.widget.Toast;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.data.AppConfig;

class SortButtonClickListener implements View.OnClickListener {
    final OrdersListFragment fragment;

    SortButtonClickListener(OrdersListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Flips sharedState between 0 (time order) and 1 (distance sort). The icon updates before
        // the reload so both show the new mode.
        AppConfig.sharedState = 1 - AppConfig.sharedState;
        Toast.makeText(
                fragment.getActivity(),
                AppConfig.sharedState == 0 ? R.string.orders_list_sort_by_time : R.string.orders_list_sort_by_dist,
                Toast.LENGTH_LONG
        ).show();
        fragment.updateSortIcon();
        fragment.reloadOrders();
    }
}
