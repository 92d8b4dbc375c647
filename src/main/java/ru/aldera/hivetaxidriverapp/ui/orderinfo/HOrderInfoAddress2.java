/*
 * Builds one address row for an order screen: picks a layout from the primary flag, the free-ride
 * flag and the address kind, inflates it without attaching, and fills title, subtitle, icon and an
 * optional V3VOrderDopInfo block. The caller must add rootView to the parent itself. primary is
 * set by the first constructor before bindView runs, so the constructor used decides the layout
 * family.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.data.NamedValue;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class HOrderInfoAddress2 {

    public View rootView;
    @BindView(R.id.io_addr_title) TextView ioAddrTitle;
    @BindView(R.id.io_addr_subtitle) TextView ioAddrSubtitle;
    @BindView(R.id.order_info_addr_icon) ImageView orderInfoAddrIcon;

    /**
     * True only when built with the first constructor; bindView reads it to choose the layout and
     * to decide whether the row gets a click listener.
     */
    private boolean primary = false;

    public HOrderInfoAddress2(ViewGroup parent, RouteAddress address, List<NamedValue> options, boolean fr_free_ride) {
        primary = true;
        bindView(parent, address, options, fr_free_ride);
    }

    /**
     * Leaves primary false, so this row always uses io_address and never gets a click listener;
     * isSectorLinesExist is passed in the free-ride flag's place.
     */
    public HOrderInfoAddress2(ViewGroup parent, RouteAddress address, List<NamedValue> options, boolean navigatorRunning, boolean isSectorLinesExist) {
        bindView(parent, address, options, isSectorLinesExist);
    }

    private void bindView(ViewGroup parent, RouteAddress address, List<NamedValue> options, boolean fr_free_ride) {
        // Only a non-null address of kind 3 counts as needing no tap action and is kept off the
        // first-row layout; a null address counts as needing one.
        boolean isActionNeeded = address == null || address.getKind() != 3;
        int layoutId;

        if (fr_free_ride && primary && isActionNeeded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layoutId = R.layout.io_address_order_work_first;
            } else {
                layoutId = R.layout.io_address_order_work_first;
            }
        } else if (primary) {
            layoutId = R.layout.io_address_order_work_other;
        } else {
            layoutId = R.layout.io_address;
        }

        rootView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // ButterKnife resolves HOrderInfoAddress2_ViewBinding by name, so each of the three
        // layouts must contain io_addr_title, io_addr_subtitle and order_info_addr_icon or binding
        // throws.
        ButterKnife.bind(this, rootView);

        if (address != null) {
            String addressData = address.getName();
            String customText = address.getCustomText();
            // Non-null custom text overrides the name even when empty; an empty or null result
            // then falls back to the no-finish-address string. Name "Main St" with custom text ""
            // therefore shows the fallback.
            if (customText != null) addressData = customText;
            if (addressData == null || "".equals(addressData)) addressData = rootView.getContext().getResources().getString(R.string.currentOrdersNoFinishAddr);
            ioAddrTitle.setText(addressData.trim());
            if (address.getTypeName() != null && fr_free_ride) {
                ioAddrSubtitle.setVisibility(View.VISIBLE);
                ioAddrSubtitle.setText(address.getTypeName());
            } else {
                ioAddrSubtitle.setVisibility(View.GONE);
            }

            // Only layouts that include fr_dop_info have the extra-info block; elsewhere
            // findViewById returns null and the block is skipped.
            V3VOrderDopInfo dopInfo = rootView.findViewById(R.id.fr_dop_info);
            if (dopInfo != null) {
                dopInfo.bindData(address, options, fr_free_ride);
            }

            WS_AddressPoint point = address.getPoint();
            // Uses the settlement icon when there is no point or the point has no alias type id.
            orderInfoAddrIcon.setImageResource(point != null && point.aliasTypeId != null ? point.getResourseIconAddr() : R.drawable.quick_ic_21_settlement);
            ViewUtils.tintImage(orderInfoAddrIcon, R.color.button_primary);

            // Same condition that chose the first layout, so only that layout gets a tap handler.
            if (fr_free_ride && primary && isActionNeeded) {
                rootView.setOnClickListener(new OrderAddressClickListener(HOrderInfoAddress2.this, address));
            }

        } else {
            // With no address, subtitle and icon keep whatever the inflated layout defines.
            ioAddrTitle.setText(R.string.currentOrdersNoFinishAddr);
        }
    }

}
