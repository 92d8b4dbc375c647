/*
 * Holds five text views that HOrderGeoZone_ViewBinding fills from the annotated ids; the fields
 * stay package-private so that binder can assign them.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.TextView;

import butterknife.BindView;

import net.uztaxi.driver.R;

public class HOrderGeoZone {
    @BindView(R.id.gzh_text)
    TextView gzhText;
    @BindView(R.id.gzh_dist_name)
    TextView gzhDistName;
    @BindView(R.id.gzh_dist_value)
    TextView gzhDistValue;
    @BindView(R.id.gzh_time_name)
    TextView gzhTimeName;
    @BindView(R.id.gzh_time_value)
    TextView gzhTimeValue;
}
