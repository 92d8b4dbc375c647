/*
 * Holds an option name, its value and an icon, which HOrderIdle_ViewBinding fills through the
 * annotated ids.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.uztaxi.driver.R;

public class HOrderIdle {
    @BindView(R.id.order_info_option_name)
    TextView orderInfoOptionName;
    @BindView(R.id.order_info_option_value)
    TextView orderInfoOptionValue;
    @BindView(R.id.order_info_option_beznal_icon)
    ImageView oioBeznalIcon;
}
