/*
 * Forwards a debounced click on the info view to ANews.onNewsTextInfo, which opens a page-specific
 * URL on pages 3 and 4.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsInfoClickListener extends DebouncingOnClickListener {
  final ANews_ViewBinding binding;

  final ANews news;

  NewsInfoClickListener(ANews_ViewBinding binding, ANews news) {
    this.binding = binding;
    this.news = news;
  }

  @Override
  public void doClick(View view) {
      news.onNewsTextInfo();
  }
}
