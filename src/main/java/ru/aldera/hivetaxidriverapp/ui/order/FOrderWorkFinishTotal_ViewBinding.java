/*
 * Binds FOrderWorkFinishTotal's view fields and wires the edit and restore image buttons to
 * onEditButtonClicked and onRestoreButtonClicked through DebouncingOnClickListener, which filters
 * rapid repeated clicks. The two clickable views are kept in their own fields so that unbind can
 * remove their listeners after nulling every bound field. Calling unbind twice throws
 * IllegalStateException. Each lookup throws when a required view is missing or has the wrong type.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.EditOwftMoney;

public class FOrderWorkFinishTotal_ViewBinding implements Unbinder {
  private FOrderWorkFinishTotal target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View editButtonView;

  private View restoreButtonView;

  @UiThread
  public FOrderWorkFinishTotal_ViewBinding(final FOrderWorkFinishTotal target, View source) {
    this.target = target;

    View view;
    target.owftMoney = Utils.findRequiredViewAsType(source, R.id.owft_money, "field 'owftMoney'", EditOwftMoney.class);
    // The view is fetched untyped first because it is needed both for the listener and, after
    // castView, for the typed field; the message names both the field and the method for lookup
    // errors.
    view = Utils.findRequiredView(source, R.id.owft_edit_button, "field 'owftEditButton' and method 'onEditButtonClicked'");
    target.owftEditButton = Utils.castView(view, R.id.owft_edit_button, "field 'owftEditButton'", ImageView.class);
    editButtonView = view;
    // The anonymous listener captures the final target, so the fragment stays reachable from the
    // view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClicked();
      }
    });
    target.owftCorrectSumm = Utils.findRequiredViewAsType(source, R.id.owft_correct_summ, "field 'owftCorrectSumm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.owft_restore_button, "field 'owftRestoreButton' and method 'onRestoreButtonClicked'");
    target.owftRestoreButton = Utils.castView(view, R.id.owft_restore_button, "field 'owftRestoreButton'", ImageView.class);
    restoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreButtonClicked();
      }
    });
    target.ioBeznalIcon = Utils.findRequiredViewAsType(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'", ImageView.class);
    target.owftCorrectPlace = Utils.findRequiredViewAsType(source, R.id.owft_correct_place, "field 'owftCorrectPlace'", LinearLayout.class);
    target.owftMinimumSumm = Utils.findRequiredViewAsType(source, R.id.owft_minimum_summ, "field 'owftMinimumSumm'", TextView.class);
    target.owftNal = Utils.findRequiredViewAsType(source, R.id.owft_nal, "field 'owftNal'", TextView.class);
    target.owftNalValue = Utils.findRequiredViewAsType(source, R.id.owft_nal_value, "field 'owftNalValue'", TextView.class);
    target.owftBonus = Utils.findRequiredViewAsType(source, R.id.owft_bonus, "field 'owftBonus'", TextView.class);
    target.owftBonusValue = Utils.findRequiredViewAsType(source, R.id.owft_bonus_value, "field 'owftBonusValue'", TextView.class);
    target.owftTotalValue = Utils.findRequiredViewAsType(source, R.id.owft_total_value, "field 'owftTotalValue'", TextView.class);
    // The separator field is a plain View, so no cast to a narrower type is needed.
    target.owftBonusSeparator = Utils.findRequiredView(source, R.id.owft_bonus_separator, "field 'owftBonusSeparator'");
    target.owftMoneyContainer = Utils.findRequiredViewAsType(source, R.id.owft_money_container, "field 'owftMoneyContainer'", LinearLayout.class);
    target.owftBonusContainer = Utils.findRequiredViewAsType(source, R.id.owft_bonus_container, "field 'owftBonusContainer'", LinearLayout.class);
    target.owftTotalContainer = Utils.findRequiredViewAsType(source, R.id.owft_total_container, "field 'owftTotalContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FOrderWorkFinishTotal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind hits the check above.
    this.target = null;

    target.owftMoney = null;
    target.owftEditButton = null;
    target.owftCorrectSumm = null;
    target.owftRestoreButton = null;
    target.ioBeznalIcon = null;
    target.owftCorrectPlace = null;
    target.owftMinimumSumm = null;
    target.owftNal = null;
    target.owftNalValue = null;
    target.owftBonus = null;
    target.owftBonusValue = null;
    target.owftTotalValue = null;
    target.owftBonusSeparator = null;
    target.owftMoneyContainer = null;
    target.owftBonusContainer = null;
    target.owftTotalContainer = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners; the view fields are then nulled too.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
  }
}
