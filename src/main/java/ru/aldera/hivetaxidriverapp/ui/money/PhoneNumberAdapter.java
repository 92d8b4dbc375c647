/*
 * Spinner adapter that draws every phone string with the same phone_row layout, both in the closed
 * spinner and in its drop-down. It does this by sending getView and getDropDownView through
 * getPhoneView.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import net.uztaxi.driver.R;

public class PhoneNumberAdapter extends ArrayAdapter<String> {
    private String[] phones;

    public PhoneNumberAdapter(Context context, int spinner_item, String[] phones) {
        super(context, spinner_item, phones);
        this.phones = phones;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup parent) {
        return getPhoneView(position, cnvtView, parent);
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup parent) {
        return getPhoneView(position, cnvtView, parent);
    }

    public View getPhoneView(int position, View cnvtView, ViewGroup parent) {
        View view;
        // Reuses the recycled row when the spinner offers one. Otherwise it inflates phone_row
        // against the parent without attaching it, because the adapter view adds the row itself.
        if (cnvtView == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_row, parent, false);
        else
            view = cnvtView;
        TextView tv = (TextView) view.findViewById(R.id.phone_number);
        tv.setText(phones[position]);
        return view;
    }
}
