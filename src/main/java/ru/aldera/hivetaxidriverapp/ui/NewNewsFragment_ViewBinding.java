/*
 * Connects NewNewsFragment to its layout. The text views are looked up by id, cast and stored in
 * the fragment, and the next, list and close views get click listeners that call onUpdate,
 * onShowListNews and onClose. unbind, allowed only once, nulls the fragment's fields and detaches
 * those three listeners.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class NewNewsFragment_ViewBinding implements Unbinder {
  private NewNewsFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View showListNewsView;

  private View nextView;

  private View closeView;

  public NewNewsFragment_ViewBinding(final NewNewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw, naming the quoted field or method, if an id is missing
    // or has another type.
    view = Utils.findRequiredView(source, R.id.new_news_time, "field 'timeTextView'");
    target.timeTextView = Utils.castView(view, R.id.new_news_time, "field 'timeTextView'", TextView.class);
    // new_news_next is both the newsnext field and the onUpdate target, so it is also kept in
    // nextView.
    view = Utils.findRequiredView(source, R.id.new_news_next, "field 'newsnext' and method 'onUpdate'");
    target.newsnext = Utils.castView(view, R.id.new_news_next, "field 'newsnext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new NewsUpdateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.new_news_title, "field 'titleTextView'");
    target.titleTextView = Utils.castView(view, R.id.new_news_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_news_message, "field 'messageTextView'");
    target.messageTextView = Utils.castView(view, R.id.new_news_message, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_news_count, "field 'newNewsCount'");
    target.newNewsCount = Utils.castView(view, R.id.new_news_count, "field 'newNewsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_list_news, "method 'onShowListNews'");
    showListNewsView = view;
    view.setOnClickListener(new NewsListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.new_news_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new NewsCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    NewNewsFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.newsnext = null;
    target.titleTextView = null;
    target.messageTextView = null;
    target.newNewsCount = null;

    // Removing the listeners drops the views' references to this binding and the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
    showListNewsView.setOnClickListener(null);
    showListNewsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
