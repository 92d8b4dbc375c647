/*
 * Holds a status icon, its text and a time, which HOrderStat_ViewBinding fills from the annotated
 * ids.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.uztaxi.driver.R;

public class HOrderStat {

    @BindView(R.id.order_stat_icon)
    ImageView orderStatIcon;
    @BindView(R.id.order_stat_text)
    TextView orderStatText;
    @BindView(R.id.order_stat_time)
    TextView orderStatTime;
}
