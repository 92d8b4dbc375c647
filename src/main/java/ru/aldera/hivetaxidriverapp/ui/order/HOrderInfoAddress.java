/*
 * Holds one address row (icon, address text, extra info, comment and an arrow image), which
 * HOrderInfoAddress_ViewBinding fills through the annotated ids.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.uztaxi.driver.R;

public class HOrderInfoAddress {
    @BindView(R.id.order_info_addr_icon)
    ImageView orderInfoAddrIcon;
    @BindView(R.id.order_info_addr)
    TextView orderInfoAddr;
    @BindView(R.id.order_info_addr_info)
    TextView orderInfoAddrInfo;
    @BindView(R.id.order_info_addr_comment)
    TextView orderInfoAddrComment;
    @BindView(R.id.order_info_addr_arrow)
    ImageView orderInfoAddrArrow;
}
