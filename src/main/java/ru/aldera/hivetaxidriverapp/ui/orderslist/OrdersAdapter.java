/*
 * ListView adapter over a list of TripFare orders, drawing each row through an HOrderListView
 * holder kept in the row's tag.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.TripFare;

public class OrdersAdapter extends BaseAdapter {
    private List<TripFare> orders = new ArrayList<>();

    OrdersAdapter() {}

    /**
     * Keeps the given list object itself, not a copy, then redraws; reloadOrders passes an empty
     * list instead of null.
     */
    public void setOrders(List<TripFare> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        HOrderListView orderView;

        // A fresh row builds its holder and tags the root view with it; a recycled row reuses the
        // tagged holder and just shows the new order.
        if (rowView == null) {
            orderView = new HOrderListView(OrdersAdapter.this, parent);
            rowView = orderView.rootView;
            rowView.setTag(orderView);
        } else {
            orderView = (HOrderListView) rowView.getTag();
        }
        orderView.showOrder((TripFare) getItem(position));
        return rowView;
    }
}
