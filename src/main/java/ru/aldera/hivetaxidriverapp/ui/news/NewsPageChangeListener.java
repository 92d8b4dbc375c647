package ru.aldera.hivetaxidriverapp.ui.news;

import android.support.v4.view.bm;

/**
 * Forwards b(int) to ANews.onPageSelected. Both a(...) callbacks do nothing.
 */
class NewsPageChangeListener implements bm {
  final ANews_ViewBinding binding;

  final ANews news;

  NewsPageChangeListener(ANews_ViewBinding binding, ANews news) {
    this.binding = binding;
    this.news = news;
  }

  @Override
  public void b(int index) {
    news.onPageSelected(index);
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void a(int state) {
  }
}
