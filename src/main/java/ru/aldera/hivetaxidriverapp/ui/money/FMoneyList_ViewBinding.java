/*
 * Connects FMoneyList to its inflated layout. The constructor looks up each view by id, stores it
 * in the fragment's fields and points the three tab views at onTab1Clicked, onTab2Clicked and
 * onTab3Clicked through debouncing click listeners. unbind undoes this by clearing the fragment's
 * fields and the listeners, and it may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FMoneyList_ViewBinding implements Unbinder {
  private FMoneyList target;

  /**
   * Tab views are kept here so unbind can remove their click listeners after the fragment's own
   * fields are cleared.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  public FMoneyList_ViewBinding(final FMoneyList target, View source) {
    this.target = target;

    View view;
    // Each tab view serves both as a field and as a click target, so one lookup feeds both; a
    // missing id makes the required-view lookup throw, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.money_stat_tab1, "field 'moneyTab1' and method 'onTab1Clicked'");
    target.moneyTab1 = Utils.castView(view, R.id.money_stat_tab1, "field 'moneyTab1'", TextView.class);
    tab1View = view;
    // The debouncing listener drops repeat clicks that come too quickly, so one tap runs the tab
    // handler and its new report request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.money_stat_tab2, "field 'moneyTab2' and method 'onTab2Clicked'");
    target.moneyTab2 = Utils.castView(view, R.id.money_stat_tab2, "field 'moneyTab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.money_stat_tab3, "field 'moneyTab3' and method 'onTab3Clicked'");
    target.moneyTab3 = Utils.castView(view, R.id.money_stat_tab3, "field 'moneyTab3'", TextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab3Clicked();
      }
    });
    target.statMoneyList = Utils.findRequiredViewAsType(source, R.id.money_list, "field 'statMoneyList'", ListView.class);
    target.moneyListFilterCopy = Utils.findRequiredViewAsType(source, R.id.money_list_filter_copy, "field 'moneyListFilterCopy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FMoneyList target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTab1 = null;
    target.moneyTab2 = null;
    target.moneyTab3 = null;
    target.statMoneyList = null;
    target.moneyListFilterCopy = null;

    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
