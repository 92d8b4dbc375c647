/*
 * Feeds the FOrderWorkFinish pager with total and details fragments built from finish.ride, in
 * alternation.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OrderPagerAdapter extends FragmentPagerAdapter {



  final private FOrderWorkFinish finish;

  public OrderPagerAdapter(FOrderWorkFinish finish, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.finish = finish;
  }

  @Override
  public Fragment getItem(int position) {
    // Even positions give a total page and odd positions give details; for example, position 4
    // gives FOrderWorkFinishTotal and position 5 gives FOrderWorkFinishDetails.
    if (position % 2 == 0)
      return FOrderWorkFinishTotal.newInstance(finish.ride);
    else
      return FOrderWorkFinishDetails.newInstance(finish.ride);
  }

  @Override
  public int getCount() {
    // A count of 1000000 lets the two alternating pages keep repeating over a very long run of
    // swipes.
    return 1000000;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return "";
  }
}
