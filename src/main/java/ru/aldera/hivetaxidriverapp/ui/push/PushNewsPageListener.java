package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v4.view.bm;

class PushNewsPageListener implements bm {
  final FPushNews pushNews;

  PushNewsPageListener(FPushNews pushNews) {
    this.pushNews = pushNews;
  }

  @java.lang.Override
  public void a(int p0) {
  }

  @java.lang.Override
  public void a(int p0, float p1, int p2) {
  }

  @java.lang.Override
  public void b(int p0) {
    // mode is stored first so FPushNews keeps the same index it redraws its tabs from.
    pushNews.mode = p0;
    pushNews.updateTabs(pushNews.mode);
  }
}
