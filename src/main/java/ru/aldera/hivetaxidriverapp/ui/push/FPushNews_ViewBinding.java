/*
 * Binds the push and news screen. A NoSwipeViewPager, two counter labels and two tab item views
 * become fields. The tab_push, tab_news and home_left views only get debounced click listeners
 * that call onTabPush, onTabNews and homeLeft. These three click-only views are kept privately so
 * that unbind can detach their listeners after clearing the fields.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FPushNews_ViewBinding implements Unbinder {
  private FPushNews target;

  /**
   * These click-only views have no field on the target, so these references are the only way
   * unbind can reach them.
   */
  private View tabPushView;

  private View tabNewsView;

  private View homeLeftView;

  @UiThread
  public FPushNews_ViewBinding(final FPushNews target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout view is missing or is not a NoSwipeViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoSwipeViewPager.class);
    target.countNewPush = Utils.findRequiredViewAsType(source, R.id.count_new_push, "field 'countNewPush'", TextView.class);
    target.countNewNews = Utils.findRequiredViewAsType(source, R.id.count_new_news, "field 'countNewNews'", TextView.class);
    // Typed as a plain View, so no cast is made.
    target.itemPush = Utils.findRequiredView(source, R.id.item_push, "field 'itemPush'");
    target.itemNews = Utils.findRequiredView(source, R.id.item_news, "field 'itemNews'");
    view = Utils.findRequiredView(source, R.id.tab_push, "method 'onTabPush'");
    tabPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_news, "method 'onTabNews'");
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_left, "method 'homeLeft'");
    homeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.homeLeft();
      }
    });
  }

  @Override
  public void unbind() {
    FPushNews target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.countNewPush = null;
    target.countNewNews = null;
    target.itemPush = null;
    target.itemNews = null;

    // Removing the listeners stops clicks from reaching a fragment whose fields are already null.
    tabPushView.setOnClickListener(null);
    tabPushView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
    homeLeftView.setOnClickListener(null);
    homeLeftView = null;
  }
}
