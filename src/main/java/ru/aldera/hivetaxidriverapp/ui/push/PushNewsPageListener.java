/*
 * Keeps FPushNews.mode equal to the selected pager page index, then calls updateTabs with it;
 * scroll state and scroll offset events are ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v4.view.ViewPager;

class PushNewsPageListener implements ViewPager.OnPageChangeListener {
  final FPushNews pushNews;

  PushNewsPageListener(FPushNews pushNews) {
    this.pushNews = pushNews;
  }

  @java.lang.Override
  public void onPageScrollStateChanged(int p0) {
  }

  @java.lang.Override
  public void onPageScrolled(int p0, float p1, int p2) {
  }

  @java.lang.Override
  public void onPageSelected(int p0) {
    pushNews.mode = p0;
    pushNews.updateTabs(pushNews.mode);
  }
}
