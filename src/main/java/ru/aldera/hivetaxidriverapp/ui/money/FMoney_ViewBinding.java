/*
 * Connects FMoney to its layout. The constructor finds the view pager, the toolbar, three tab
 * buttons, three indicators and three tab names, stores them in the fragment and wires their
 * events. Page selection on the pager reaches tabsOnPageChangeListener with the new page index,
 * and taps on the three tab buttons reach onTab1Clicked to onTab3Clicked. unbind clears the
 * fragment's fields, removes the pager listener and the click listeners, and throws if it runs
 * twice.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FMoney_ViewBinding implements Unbinder {
  private FMoney target;

  private View viewPagerView;

  /**
   * Kept so unbind can remove exactly this listener instance from the pager.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  public FMoney_ViewBinding(final FMoney target, View source) {
    this.target = target;

    View view;
    // The pager lookup serves both the statTabsViewpager field and the page listener; a missing id
    // makes it throw.
    view = Utils.findRequiredView(source, R.id.stat_tabs_viewpager, "field 'statTabsViewpager' and method 'tabsOnPageChangeListener'");
    target.statTabsViewpager = Utils.castView(view, R.id.stat_tabs_viewpager, "field 'statTabsViewpager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded to the fragment. Scroll progress and scroll-state changes
    // are ignored here.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.tabsOnPageChangeListener(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.money_toolbar, "field 'toolbar'", ToolbarV1.class);
    // Tab buttons are bound only as click targets, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.stat_tabs_1, "method 'onTab1Clicked'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stat_tabs_2, "method 'onTab2Clicked'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stat_tabs_3, "method 'onTab3Clicked'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab3Clicked();
      }
    });
    // Indicators and names are stored as arrays in tab order, so index 0 belongs to tab 1; the
    // order of the lookups sets that mapping, matching the page index passed to
    // tabsOnPageChangeListener.
    target.tabIndictors = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.stat_tabs_indicator1, "field 'tabIndictors'"),
        Utils.findRequiredView(source, R.id.stat_tabs_indicator2, "field 'tabIndictors'"),
        Utils.findRequiredView(source, R.id.stat_tabs_indicator3, "field 'tabIndictors'")
    );
    target.tabNames = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.stat_tabs_name1, "field 'tabNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.stat_tabs_name2, "field 'tabNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.stat_tabs_name3, "field 'tabNames'", TextView.class)
    );
  }

  @Override
  public void unbind() {
    FMoney target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statTabsViewpager = null;
    target.toolbar = null;
    target.tabIndictors = null;
    target.tabNames = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
