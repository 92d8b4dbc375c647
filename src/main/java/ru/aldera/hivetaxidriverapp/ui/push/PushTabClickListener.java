/*
 * Forwards a click on its view to FPushNews.onTabPush() through ButterKnife's
 * DebouncingOnClickListener, which drops further clicks that arrive before its debounce resets.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushTabClickListener extends DebouncingOnClickListener {
  final FPushNews pushNews;
  final FPushNews_ViewBinding binding;

  PushTabClickListener(FPushNews_ViewBinding binding,
      FPushNews pushNews) {
    super();
    this.binding = binding;
    this.pushNews = pushNews;
  }

  @java.lang.Override
  public void doClick(View p0) {
    pushNews.onTabPush();
  }
}
