/*
 * Adapts a list of PaymentItem entries for a ListView, with one row per item showing its title and
 * icon resource. The adapter keeps the constructor's list by reference and reads it on every call.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.uztaxi.driver.R;

class PaymentsAdapter extends BaseAdapter {
  private ArrayList<PaymentItem> items;

  public PaymentsAdapter(ArrayList<PaymentItem> items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The row position doubles as its id.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // A fresh payments_row is inflated on each call, and its title and icon are set from item i.
    view = inflater.inflate(R.layout.payments_row, viewGroup, false);

    TextView name = view.findViewById(R.id.payments_name);
    name.setText(items.get(i).title);

    ImageView icon = view.findViewById(R.id.payments_icon);
    icon.setImageResource(items.get(i).iconResId);

    return view;
  }
}
