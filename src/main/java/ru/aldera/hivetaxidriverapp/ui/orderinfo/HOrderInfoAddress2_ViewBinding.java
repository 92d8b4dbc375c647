/*
 * Fills HOrderInfoAddress2's three view fields from the inflated row; ButterKnife.bind finds this
 * class by its name. A missing id or wrong view type throws at bind time.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class HOrderInfoAddress2_ViewBinding implements Unbinder {

    private HOrderInfoAddress2 target;

    public HOrderInfoAddress2_ViewBinding(HOrderInfoAddress2 target, View source) {
        this.target = target;

        target.orderInfoAddrIcon = Utils.findRequiredViewAsType(source, R.id.order_info_addr_icon, "field 'orderInfoAddrIcon'", ImageView.class);
        target.ioAddrTitle = Utils.findRequiredViewAsType(source, R.id.io_addr_title, "field 'ioAddrTitle'", TextView.class);
        target.ioAddrSubtitle = Utils.findRequiredViewAsType(source, R.id.io_addr_subtitle, "field 'ioAddrSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HOrderInfoAddress2 target = this.target;
        // unbind may run only once; the null target marks an already cleared binding and a second
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.orderInfoAddrIcon = null;
        target.ioAddrTitle = null;
        target.ioAddrSubtitle = null;

    }
}
