/*
 * Connects FPayQiwiSelectPhone to its layout. The spinner and toolbar go into the fragment's
 * fields, and the select button and tutorial link call onClickButtonSelectPhone and onShowTutorial
 * through debouncing listeners. unbind clears the two fields and both listeners, and throws if
 * called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSelectPhone_ViewBinding implements Unbinder {
  private FPayQiwiSelectPhone target;

  /**
   * Button views are kept only so unbind can detach their listeners; they have no field in the
   * fragment.
   */
  private View selectButtonView;

  private View tutorialView;

  public FPayQiwiSelectPhone_ViewBinding(final FPayQiwiSelectPhone target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout makes the required-view lookup throw, naming the field in its
    // message.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.select_phone_spinner, "field 'spinner'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", ToolbarV1.class);
    view = Utils.findRequiredView(source, R.id.select_phone_button, "method 'onClickButtonSelectPhone'");
    selectButtonView = view;
    // Debouncing drops a quick repeat tap, so one tap opens the amount screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonSelectPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_qiwi_howtutorial, "method 'onShowTutorial'");
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTutorial();
      }
    });
  }

  @Override
  public void unbind() {
    FPayQiwiSelectPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.toolbar = null;

    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
  }
}
