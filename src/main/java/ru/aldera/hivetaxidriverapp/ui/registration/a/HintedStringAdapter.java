/*
 * Lists strings and styles the item at position 0 as a hint: it gets the colour passed to the
 * constructor and zero padding. Every other position shows its text with the layout's own styling.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class HintedStringAdapter extends ArrayAdapter<String> {
    private final int firstItemColor;
    private int layoutRes;

    public HintedStringAdapter(Context context, int resource, ArrayList<String> items, int hintColor){
        super(context, resource, items);
        this.layoutRes = resource;

        this.firstItemColor = hintColor;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View cell = view;

        if (cell == null) {
            cell = View.inflate(parent.getContext(), layoutRes, null);
        }

        TextView tv = (TextView) cell;
        tv.setText(getItem(position));

        if (position == 0) {
            tv.setTextColor(firstItemColor);
            tv.setPadding(0,0,0,0);
        }

        return cell;
    }
}
