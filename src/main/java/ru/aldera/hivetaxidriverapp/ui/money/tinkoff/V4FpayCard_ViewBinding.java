/*
 * Butter Knife binding for V4FpayCard. The constructor finds each required view in source, stores
 * it on the fragment, and attaches listener objects to the continue, offer-link and add-card
 * views; unbind undoes this. The three clickable views are also kept here so unbind can detach
 * their listeners after the fragment's fields are cleared.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * привязка view для фрагмента оплаты картой
 */
public class V4FpayCard_ViewBinding implements Unbinder {
    private V4FpayCard target;
    private View viewContinue;
    private View viewAddCard;
    private View viewOfertaLink;

    public V4FpayCard_ViewBinding(final V4FpayCard target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or has another type, so a layout without these ids fails at bind time.
        target.vToolbar = Utils.findRequiredViewAsType(source, R.id.pc_toolbar, "field 'vToolbar'", ToolbarV1.class);
        target.vCardList = Utils.findRequiredViewAsType(source, R.id.pc_cardlist, "field 'vCardList'", LinearLayout.class);
        target.vMoneyPlacement = Utils.findRequiredViewAsType(source, R.id.pc_money_placement, "field 'vMoneyPlacement'", LinearLayout.class);
        target.vMoneySumm = Utils.findRequiredViewAsType(source, R.id.pc_money_summ, "field 'vMoneySumm'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.pc_continue, "field 'vContinue' and method 'onContinueClicked'");
        target.vContinue = view;
        viewContinue = view;
        view.setOnClickListener(new ContinueClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.oferta_link, "field 'ofertaLink' and method 'onOfertaLink'");
        target.ofertaLink = view;
        viewOfertaLink = view;
        view.setOnClickListener(new OfertaClickListener(this, target));
        target.comissionValue = Utils.findRequiredViewAsType(source, R.id.pc_comission_value, "field 'comissionValue'", TextView.class);
        // The add-card view is not stored on the fragment because only its listener is needed;
        // viewAddCard keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.pc_addcard, "method 'onAddCardClicked'");
        viewAddCard = view;
        view.setOnClickListener(new AddCardClickListener(this, target));
    }

    @Override
    public void unbind() {
        V4FpayCard target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbar = null;
        target.vCardList = null;
        target.vMoneyPlacement = null;
        target.vMoneySumm = null;
        target.vContinue = null;
        target.ofertaLink = null;
        target.comissionValue = null;

        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewOfertaLink.setOnClickListener(null);
        viewOfertaLink = null;
        viewAddCard.setOnClickListener(null);
        viewAddCard = null;
    }
}
