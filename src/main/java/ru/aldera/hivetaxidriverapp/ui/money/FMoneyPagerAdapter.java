/*
 * Supplies pager pages that cycle through three FMoneyList fragments, built with 1, 7 and 30. The
 * very large count lets swiping repeat that cycle, and every page title is empty.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FMoneyPagerAdapter extends FragmentPagerAdapter {

    final FMoney money;

    public FMoneyPagerAdapter(FMoney money, FragmentManager fm) {
      super(fm);
      this.money = money;
    }

    @Override public Fragment getItem(int index) {
      // The page index is reduced modulo 3. For example, index 4 gives 4 % 3 = 1 and builds
      // newInstance(7). Remainder 2 falls past the switch to newInstance(30).
      switch (index % 3) {
        case 0:
          return FMoneyList.newInstance(1);
        case 1:
          return FMoneyList.newInstance(7);
      }

      return FMoneyList.newInstance(30);
    }

    @Override public int getCount() {
      return 1000000;
    }

    @Override public CharSequence getPageTitle(int position) {
      return "";
    }

  }
