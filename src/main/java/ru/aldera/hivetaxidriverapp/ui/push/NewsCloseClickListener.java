/*
 * Forwards a click on its view to FModelObjPushNews.onClose() through ButterKnife's
 * DebouncingOnClickListener, which drops further clicks that arrive before its debounce resets.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsCloseClickListener extends DebouncingOnClickListener {
  final FModelObjPushNews news;
  final FModelObjPushNews_ViewBinding binding;

  NewsCloseClickListener(FModelObjPushNews_ViewBinding binding,
      FModelObjPushNews news) {
    super();
    this.binding = binding;
    this.news = news;
  }

  @java.lang.Override
  public void doClick(View p0) {
    news.onClose();
  }
}
