/*
 * Forwards a debounced click on the close view to ANews.onCloseNews, which finishes the activity.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final ANews_ViewBinding binding;

  final ANews news;

  CloseClickListener(ANews_ViewBinding binding, ANews news) {
    this.binding = binding;
    this.news = news;
  }

  @Override
  public void doClick(View view) {
      news.onCloseNews();
  }
}
