/*
 * Wires ANews's views and click handlers at construction and undoes them in unbind. It looks up
 * each required view, assigns it to the activity's field and attaches a listener object that
 * forwards to the matching activity method. Each view and listener is kept so unbind can detach
 * them.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ANews_ViewBinding implements Unbinder {
  private ANews target;

  private View pageView;
  private ViewPager.OnPageChangeListener pageListener;
  private View infoView;
  private View helpView;
  private View closeView;

  public ANews_ViewBinding(ANews target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error.
    view = Utils.findRequiredView(source, R.id.news_viewpager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.news_viewpager, "field 'mViewPager'", ViewPager.class);
    pageView = view;
    pageListener = new NewsPageChangeListener(this, target);
    ((ViewPager) view).addOnPageChangeListener(pageListener);
    view = Utils.findRequiredView(source, R.id.news_text_info, "field 'newsButton' and method 'onNewsTextInfo'");
    target.newsButton = view;
    infoView = view;
    view.setOnClickListener(new NewsInfoClickListener(this, target));
    target.contPos = Utils.findRequiredViewAsType(source, R.id.cont_pos, "field 'contPos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_help_00, "field 'buttonHelp00' and method 'onButtonHelp00'");
    target.buttonHelp00 = Utils.castView(view, R.id.button_help_00, "field 'buttonHelp00'", FrameLayout.class);
    helpView = view;
    view.setOnClickListener(new HelpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.close_news, "method 'onCloseNews'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    ANews target = this.target;
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer holds the views.
    target.mViewPager = null;
    target.newsButton = null;
    target.contPos = null;
    target.buttonHelp00 = null;

    ((ViewPager) pageView).removeOnPageChangeListener(pageListener);
    pageListener = null;
    pageView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
