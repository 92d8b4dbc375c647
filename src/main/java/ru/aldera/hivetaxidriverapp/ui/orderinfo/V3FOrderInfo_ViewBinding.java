/*
 * Wires V3FOrderInfo's view fields and click handlers to views found under a source view, in the
 * pattern ButterKnife generates. Each required lookup throws if an id is missing or the view has
 * the wrong type, so the layout must hold every id listed here. Seven views get debounced click
 * handlers that call methods on the target; they are also kept in private fields so unbind can
 * detach the handlers. unbind may run once: it nulls every target field, then removes the
 * listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3FOrderInfo_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value is how a second unbind is detected.
     */
    private V3FOrderInfo target;
    /**
     * Each holds a view whose click listener this class installed, kept only so unbind can remove
     * it; two of them have no matching field on the target.
     */
    private View viewIoAddressList, viewIoContButtonBuy, viewIoButtonCancel, viewToolbarActionButton, viewPhoneNumber, viewOrderCancelBack, viewOrderCancelOk;

    /**
     * target is final because each anonymous listener captures it, which keeps the target
     * reachable from these views until unbind removes the listeners.
     */
    public V3FOrderInfo_ViewBinding(final V3FOrderInfo target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message thrown when the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.io_address_list, "field 'ioAddressList' and method 'showNavi'");
        // castView checks the found view against LinearLayout and throws with the description when
        // it is another type, so a layout mismatch fails here rather than at first use.
        target.ioAddressList = Utils.castView(view, R.id.io_address_list, "field 'ioAddressList'", LinearLayout.class);
        viewIoAddressList = view;
        // DebouncingOnClickListener ignores a repeat click arriving before its reset, so the
        // target method runs once per quick burst of taps; the same holds for every handler below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // showNavi is the only handler that receives the clicked view.
                target.showNavi(v);
            }
        });
        // findRequiredViewAsType does lookup and type check in one call, used for fields that need
        // no click handler.
        target.ioCancelPanel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'ioCancelPanel'", FrameLayout.class);
        target.IOBeznal = Utils.findRequiredViewAsType(source, R.id.i_o_beznal, "field 'IOBeznal'", LinearLayout.class);
        target.ioFareShortName = Utils.findRequiredViewAsType(source, R.id.io_fare_short_name, "field 'ioFareShortName'", TextView.class);
        target.bonusContainer = Utils.findRequiredViewAsType(source, R.id.bonus_container, "field 'bonusContainer'", LinearLayout.class);
        // The whole buy container carries the click handler; ioButtonBuy, bound further down, is
        // only a TextView with no listener of its own.
        view = Utils.findRequiredView(source, R.id.io_cont_button_buy, "field 'ioContButtonBuy' and method 'onBuyClicked'");
        target.ioContButtonBuy = Utils.castView(view, R.id.io_cont_button_buy, "field 'ioContButtonBuy'", LinearLayout.class);
        viewIoContButtonBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyClicked();
            }
        });
        target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusValue'", TextView.class);
        target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
        target.contHasPreorderTime = Utils.findRequiredViewAsType(source, R.id.cont_has_preorder_time, "field 'contHasPreorderTime'", LinearLayout.class);
        target.ioPreTime = Utils.findRequiredViewAsType(source, R.id.io_pre_time, "field 'ioPreTime'", TextView.class);
        target.ioDistanceToStart = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start, "field 'ioDistanceToStart'", TextView.class);
        target.ioContDistanceToStart = Utils.findRequiredViewAsType(source, R.id.io_cont_distance_to_start, "field 'ioContDistanceToStart'", LinearLayout.class);
        target.contDistRoute = Utils.findRequiredViewAsType(source, R.id.cont_dist_route, "field 'contDistRoute'", LinearLayout.class);
        target.trackDistance = Utils.findRequiredViewAsType(source, R.id.track_distance, "field 'trackDistance'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.ioButtonBuy = Utils.findRequiredViewAsType(source, R.id.io_button_buy, "field 'ioButtonBuy'", TextView.class);
        // The cancel icon's handler is separate from the order_cancel_back and order_cancel_ok
        // handlers bound at the end.
        view = Utils.findRequiredView(source, R.id.io_button_cancel, "field 'ioButtonCancel' and method 'onCancelClicked'");
        target.ioButtonCancel = Utils.castView(view, R.id.io_button_cancel, "field 'ioButtonCancel'", ImageView.class);
        viewIoButtonCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
        target.ioConfirmProgressbar = Utils.findRequiredViewAsType(source, R.id.io_confirm_progressbar, "field 'ioConfirmProgressbar'", ProgressBar.class);
        target.imageOk = Utils.findRequiredViewAsType(source, R.id.image_ok, "field 'imageOk'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_action_button, "field 'toolbarActionButton' and method 'onToolbarActionButtonClicked'");
        target.toolbarActionButton = Utils.castView(view, R.id.toolbar_action_button, "field 'toolbarActionButton'", ImageView.class);
        viewToolbarActionButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarActionButtonClicked();
            }
        });
        // Whatever the field name suggests, the handler bound to this view is
        // onOpenOptionsMenuClicked.
        view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'onOpenOptionsMenuClicked'");
        target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", ImageView.class);
        viewPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenOptionsMenuClicked();
            }
        });
        // The cost, loyalty and cashless views from here up to the cancel buttons are display-only
        // and get no listeners.
        target.costDefault = Utils.findRequiredViewAsType(source, R.id.cost_default, "field 'costDefault'", TextView.class);
        target.costTaximetr = Utils.findRequiredViewAsType(source, R.id.cost_taximetr, "field 'costTaximetr'", LinearLayout.class);
        target.ioOrderCostModifier = Utils.findRequiredViewAsType(source, R.id.io_order_cost_modifier, "field 'ioOrderCostModifier'", LinearLayout.class);
        target.ioDistanceToStartIcon = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'", ImageView.class);
        target.valyeAdd = Utils.findRequiredViewAsType(source, R.id.valye_add, "field 'valyeAdd'", TextView.class);
        target.valyeCurrencyShort = Utils.findRequiredViewAsType(source, R.id.valye_currency_short, "field 'valyeCurrencyShort'", TextView.class);
        target.icAddCost = Utils.findRequiredViewAsType(source, R.id.ic_add_cost, "field 'icAddCost'", ImageView.class);
        // foipBody and loyaltyContainer are taken as plain View with no type check, so any view
        // class works under these ids.
        target.foipBody = Utils.findRequiredView(source, R.id.foip_body, "field 'foipBody'");
        target.loyaltyContainer = Utils.findRequiredView(source, R.id.loyalty_container, "field 'loyaltyContainer'");
        target.loyaltyValue = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'loyaltyValue'", TextView.class);
        target.cashLessOrderInfoText = Utils.findRequiredViewAsType(source, R.id.cashLessOrderInfoText, "field 'cashLessOrderInfoText'", TextView.class);
        target.icCashLessOrderInfo = Utils.findRequiredViewAsType(source, R.id.icCashLessOrderInfo, "field 'icCashLessOrderInfo'", ImageView.class);
        // These two ids are looked up only for their click handlers; no target field receives
        // them, so the private fields are the only references unbind can use.
        view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
        viewOrderCancelBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderCancelBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
        viewOrderCancelOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderCancelOkClicked();
            }
        });

    }

    /**
     * After this call the target's bound fields are null and must not be used.
     */
    @Override
    public void unbind() {
        V3FOrderInfo target = this.target;
        // A second call stops here instead of reaching the listener views below, which are already
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so this binding no longer references the target.
        this.target = null;

        // Nulls every one of the 34 fields assigned in the constructor, in the same order; a field
        // added there must also be cleared here.
        target.ioAddressList = null;
        target.ioCancelPanel = null;
        target.IOBeznal = null;
        target.ioFareShortName = null;
        target.bonusContainer = null;
        target.ioContButtonBuy = null;
        target.bonusValue = null;
        target.totalValue = null;
        target.contHasPreorderTime = null;
        target.ioPreTime = null;
        target.ioDistanceToStart = null;
        target.ioContDistanceToStart = null;
        target.contDistRoute = null;
        target.trackDistance = null;
        target.titleText = null;
        target.toolbar = null;
        target.ioButtonBuy = null;
        target.ioButtonCancel = null;
        target.ioConfirmProgressbar = null;
        target.imageOk = null;
        target.toolbarActionButton = null;
        target.phoneNumber = null;
        target.costDefault = null;
        target.costTaximetr = null;
        target.ioOrderCostModifier = null;
        target.ioDistanceToStartIcon = null;
        target.valyeAdd = null;
        target.valyeCurrencyShort = null;
        target.icAddCost = null;
        target.foipBody = null;
        target.loyaltyContainer = null;
        target.loyaltyValue = null;
        target.cashLessOrderInfoText = null;
        target.icCashLessOrderInfo = null;

        // Removing the listeners drops the anonymous handlers that capture target, so the views no
        // longer reach it; each private reference is nulled right after.
        viewIoAddressList.setOnClickListener(null);
        viewIoAddressList = null;
        viewIoContButtonBuy.setOnClickListener(null);
        viewIoContButtonBuy = null;
        viewIoButtonCancel.setOnClickListener(null);
        viewIoButtonCancel = null;
        viewToolbarActionButton.setOnClickListener(null);
        viewToolbarActionButton = null;
        viewPhoneNumber.setOnClickListener(null);
        viewPhoneNumber = null;
        viewOrderCancelBack.setOnClickListener(null);
        viewOrderCancelBack = null;
        viewOrderCancelOk.setOnClickListener(null);
        viewOrderCancelOk = null;

    }
}
