/*
 * Connects FOrderWorkFinish to its inflated layout. The constructor looks up the tab pager, the
 * action button, the toolbar, two tab indicators and two tab names, and stores them in the
 * fragment's fields. It also attaches debounced click listeners that pass taps on the action
 * button and on both tabs to the fragment's handler methods. unbind may run only once; it clears
 * the fragment's fields and the three listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOrderWorkFinish_ViewBinding implements Unbinder {
  private FOrderWorkFinish target;

  /**
   * Clicked views are kept here, separately from the fragment's fields, so unbind can remove their
   * listeners. This matters for the two tabs, which have no field on the fragment.
   */
  private View actionButtonView;

  private View tab1View;

  private View tab2View;

  public FOrderWorkFinish_ViewBinding(final FOrderWorkFinish target, View source) {
    this.target = target;

    View view;
    target.owfTabsViewpager = Utils.findRequiredViewAsType(source, R.id.owf_tabs_viewpager, "field 'owfTabsViewpager'", ViewPager.class);
    // The view is looked up once and used both as the field value and as the click target.
    // findRequiredView throws if source lacks the id, and its message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.owf_action_button, "field 'owfActionButton' and method 'onCheckActionButtonClicked'");
    target.owfActionButton = Utils.castView(view, R.id.owf_action_button, "field 'owfActionButton'", TextView.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckActionButtonClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.owf_toolbar, "field 'toolbar'", ToolbarV1.class);
    view = Utils.findRequiredView(source, R.id.owf_tabs_1, "method 'onTab1Clicked'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.owf_tabs_2, "method 'onTab2Clicked'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2Clicked();
      }
    });
    // Array order follows the ids, so index 0 is the first tab's indicator and index 1 the second.
    // The same order holds for tabNames below.
    target.tabIndictors = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.owf_tabs_indicator1, "field 'tabIndictors'"),
        Utils.findRequiredView(source, R.id.owf_tabs_indicator2, "field 'tabIndictors'"));
    target.tabNames = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.owf_tabs_name1, "field 'tabNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.owf_tabs_name2, "field 'tabNames'", TextView.class));
  }

  @Override
  public void unbind() {
    FOrderWorkFinish target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owfTabsViewpager = null;
    target.owfActionButton = null;
    target.toolbar = null;
    target.tabIndictors = null;
    target.tabNames = null;

    // Listeners are removed through this class's own references, since the tab views were never
    // stored on the fragment.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}
