/*
 * Fills all seven view fields of an AMoneyList$HItem from source by id, attaching no click
 * listeners, and nulls them again in unbind. unbind clears target first, so it may run once per
 * binding, and a second call throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class AMoneyList$HItem_ViewBinding implements Unbinder {
    private AMoneyList$HItem target;

    public AMoneyList$HItem_ViewBinding(AMoneyList$HItem target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row layout or the view has the wrong
        // type, and names the field in the message. A layout that lacks any of these ids therefore
        // fails as soon as the row is built.
        target.iMoneyListIcon = Utils
                .findRequiredViewAsType(source, R.id.i_money_list_icon, "field 'iMoneyListIcon'", ImageView.class);
        target.iMoneyListCost = Utils
                .findRequiredViewAsType(source, R.id.i_money_list_cost, "field 'iMoneyListCost'", TextView.class);
        target.iMoneyListDate = Utils
                .findRequiredViewAsType(source, R.id.i_money_list_date, "field 'iMoneyListDate'", TextView.class);
        target.iMoneyListComment = Utils
                .findRequiredViewAsType(source, R.id.i_money_list_comment, "field 'iMoneyListComment'", TextView.class);
        // The comment container is kept as a plain View, so no type check is done for it.
        target.iMoneyListCommentContainer = Utils
                .findRequiredView(source, R.id.i_money_list_comment_container, "field 'iMoneyListCommentContainer'");
        target.iMoneyListOpen = Utils
                .findRequiredViewAsType(source, R.id.i_money_list_open, "field 'iMoneyListOpen'", ImageView.class);
        target.iMoneyListClose = Utils
                .findRequiredViewAsType(source, R.id.i_money_list_close, "field 'iMoneyListClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        AMoneyList$HItem target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iMoneyListIcon = null;
        target.iMoneyListCost = null;
        target.iMoneyListDate = null;
        target.iMoneyListComment = null;
        target.iMoneyListCommentContainer = null;
        target.iMoneyListOpen = null;
        target.iMoneyListClose = null;

    }
}
