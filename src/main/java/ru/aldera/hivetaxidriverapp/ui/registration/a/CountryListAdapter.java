/*
 * Shows the value text of IdValue items in a list, with a case-insensitive prefix filter and a red
 * highlight on the matched prefix. A full copy of the items is taken at construction. filter()
 * clears and refills the same list object that was given to the constructor and the base
 * ArrayAdapter, then notifies observers.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.a;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.registration.c.IdValue;

public class CountryListAdapter extends ArrayAdapter {
    private List<IdValue> items;
    private ArrayList<IdValue> allItems;
    private final int itemLayout;
    /**
     * This is the length of the current filter string. It is used as the end of the red highlight
     * span.
     */
    private int filterLength = 0;

    public CountryListAdapter(Context context, int resource, List<IdValue> items){
        super(context, resource, items);
        this.items = items;
        this.itemLayout = resource;
        allItems = new ArrayList<>();
        allItems.addAll(this.items);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View cell = view;

        if (cell == null) {
            cell = View.inflate(parent.getContext(), itemLayout, null);
        }

        TextView tv = (TextView) cell;
        tv.setTextColor(resolveColor(R.color.night_text_secondary));

        // highlight the part that matches the filter
        Spannable words = new SpannableString(items.get(pos).value);
        // Only values starting with the filter are kept, so the span covers the match. Filter "ru"
        // on "Russia" colours "Ru"; an empty filter gives a zero-length span.
        words.setSpan(new ForegroundColorSpan(Color.RED), 0, filterLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(words);
        // The tag carries the IdValue itself, so click handlers can get the item from the view.
        tv.setTag(items.get(pos));

        return cell;
    }

    private int resolveColor(int color) {
        return ContextCompat.getColor(App.instance, color);
    }

    /**
     * An empty string restores every item. A null argument throws at toLowerCase.
     */
    public void filter(String filterString) {
        filterString = filterString.toLowerCase();

        items.clear();
        filterLength = filterString.length();
        if (filterLength == 0) {
            items.addAll(allItems);
        } else {
            for (IdValue item : allItems) {
                if (item.value.toLowerCase().startsWith(filterString)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

}
