/*
 * Binds FOrderLateArrival's back icon and attaches listeners to it and to each of the six delay
 * buttons, keeping every clicked view so unbind can detach it. Unbind clears the icon field and
 * throws if run twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FOrderLateArrival_ViewBinding implements Unbinder {
  private FOrderLateArrival target;

  /**
   * Only the back icon becomes a field on the fragment; the delay buttons are held here solely so
   * they can be unbound.
   */
  private View slideMenuView;
  private View delayThreeView;
  private View delayFiveView;
  private View delayTenView;
  private View delayFifteenView;
  private View delayTwentyView;
  private View delayTwentyFiveView;

  public FOrderLateArrival_ViewBinding(final FOrderLateArrival target, View source) {
    this.target = target;

    View view;
    // The icon is both a field and a click target, so one lookup is cast to ImageView and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.work_open_slide_menu, "field 'workOpenSlideMenu' and method 'onBack'");
    target.workOpenSlideMenu = Utils.castView(view, R.id.work_open_slide_menu, "field 'workOpenSlideMenu'", ImageView.class);
    slideMenuView = view;
    view.setOnClickListener(new LateArrivalBackClickListener(this, target));

    // The description names onClickButton for all six buttons, the method that reads each button's
    // tag to get its minutes.
    delayThreeView = Utils.findRequiredView(source, R.id.button_delay_three, "method 'onClickButton'");

    // Each delay button gets its own listener object, built from this binding and the fragment.
    delayThreeView.setOnClickListener(new LateArrivalButtonClickListener(this, target));

    delayFiveView = Utils.findRequiredView(source, R.id.button_delay_five, "method 'onClickButton'");

    delayFiveView.setOnClickListener(new LateArrivalSecondButtonClickListener(this, target));

    delayTenView = Utils.findRequiredView(source, R.id.button_delay_ten, "method 'onClickButton'");

    delayTenView.setOnClickListener(new LateArrivalThirdButtonClickListener(this, target));

    delayFifteenView = Utils.findRequiredView(source, R.id.button_delay_fifteen, "method 'onClickButton'");

    delayFifteenView.setOnClickListener(new LateArrivalFourthButtonClickListener(this, target));

    delayTwentyView = Utils.findRequiredView(source, R.id.button_delay_twenty, "method 'onClickButton'");

    delayTwentyView.setOnClickListener(new LateArrivalFifthButtonClickListener(this, target));

    delayTwentyFiveView = Utils.findRequiredView(source, R.id.button_delay_twenty_five, "method 'onClickButton'");

    delayTwentyFiveView.setOnClickListener(new LateArrivalSixthButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    FOrderLateArrival target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.workOpenSlideMenu = null;

    // All seven listeners are removed so the views drop their hold on the binding and the
    // fragment.
    slideMenuView.setOnClickListener(null);
    slideMenuView = null;
    delayThreeView.setOnClickListener(null);
    delayThreeView = null;
    delayFiveView.setOnClickListener(null);
    delayFiveView = null;
    delayTenView.setOnClickListener(null);
    delayTenView = null;
    delayFifteenView.setOnClickListener(null);
    delayFifteenView = null;
    delayTwentyView.setOnClickListener(null);
    delayTwentyView = null;
    delayTwentyFiveView.setOnClickListener(null);
    delayTwentyFiveView = null;
  }
}
