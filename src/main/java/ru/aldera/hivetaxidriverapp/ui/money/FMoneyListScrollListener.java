/*
 * Shows the list's copy of the money filter once the list is scrolled past its first row, and
 * hides it when row 0 is at the top. Scroll-state changes are ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.AbsListView;

class FMoneyListScrollListener implements AbsListView.OnScrollListener {
    final FMoneyList list;

    FMoneyListScrollListener(FMoneyList list) {
      this.list = list;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      list.moneyListFilterCopy.setVisibility(firstVisibleItem > 0
              ? View.VISIBLE
              : View.GONE);
    }
  }
