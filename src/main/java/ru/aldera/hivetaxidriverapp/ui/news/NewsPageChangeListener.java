/*
 * Passes only page-selected events from the news ViewPager to ANews.onPageSelected. Scroll
 * progress and scroll-state changes are ignored, so the indicator changes on selection, not while
 * dragging.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
  final ANews_ViewBinding binding;

  final ANews news;

  NewsPageChangeListener(ANews_ViewBinding binding, ANews news) {
    this.binding = binding;
    this.news = news;
  }

  @Override
  public void onPageSelected(int index) {
    news.onPageSelected(index);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
