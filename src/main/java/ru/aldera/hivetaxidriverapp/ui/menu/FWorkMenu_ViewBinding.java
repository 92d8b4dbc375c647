/*
 * Binds FWorkMenu's container, banner, pager, indicator row and version label. It wires click
 * listeners for the banner and the close view, plus a page-change listener for the pager. unbind
 * nulls the five fields, detaches all three listeners and throws IllegalStateException on a second
 * call.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FWorkMenu_ViewBinding implements Unbinder {
  private FWorkMenu target;

  private View closeView;
  private View newVersionView;
  private View viewPagerView;
  /**
   * Kept so unbind can remove this exact listener: addOnPageChangeListener allows several
   * listeners, so removal needs the same instance.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  public FWorkMenu_ViewBinding(final FWorkMenu target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.f_w_m_container, "field 'mContainer'", FrameLayout.class);
    // cont_nv is both the contNv field and the onContNv click target, so it is found once and cast
    // to FrameLayout.
    view = Utils.findRequiredView(source, R.id.cont_nv, "field 'contNv' and method 'onContNv'");
    target.contNv = Utils.castView(view, R.id.cont_nv, "field 'contNv'", FrameLayout.class);
    newVersionView = view;
    view.setOnClickListener(new ContNvClickListener(this, target));
    // The pager is found as a plain View and cast to ViewPager. It is also kept in viewPagerView,
    // so unbind can cast it again after target's field has been cleared.
    view = Utils.findRequiredView(source, R.id.f_w_m_viewpager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.f_w_m_viewpager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    pageChangeListener = new MenuPageChangeListener(this, target);
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.contPos = Utils.findRequiredViewAsType(source, R.id.f_w_m_cont_pos, "field 'contPos'", LinearLayout.class);
    target.newversionVersion = Utils.findRequiredViewAsType(source, R.id.nd_newversion_version, "field 'newversionVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_w_m_close, "method 'onCloseMenu'");
    closeView = view;
    view.setOnClickListener(new CloseMenuClickListener(this, target));
  }

  @Override
  public void unbind() {
    FWorkMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.contNv = null;
    target.mViewPager = null;
    target.contPos = null;
    target.newversionVersion = null;

    newVersionView.setOnClickListener(null);
    newVersionView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
