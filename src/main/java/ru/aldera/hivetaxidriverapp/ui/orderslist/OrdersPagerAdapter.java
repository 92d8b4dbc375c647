/*
 * Supplies an apparently endless pager of order-list pages that cycle through three list types,
 * built by OrdersListFragment.newInstance with 1, 2 or 3. The fragment manager is kept so
 * clearFragments can remove those pages directly.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

public class OrdersPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    public OrdersPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // The remainder picks the list type: for example, position 4 gives 4 % 3 = 1 and a list
        // built with 2.
        switch (position % 3) {
            case 0:
                return OrdersListFragment.newInstance(1);
            case 1:
                return OrdersListFragment.newInstance(2);
            default:
                return OrdersListFragment.newInstance(3);
        }
    }

    @Override
    public int getCount() {
        // A count of 1000000 lets the user keep swiping, and the modulo in getItem maps every page
        // back to one of the three lists.
        return 1000000;
    }

    public void clearFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof OrdersListFragment)
                ft.remove(fragment);
        }
        // Allows the removal to commit even after the activity has saved its state, instead of
        // throwing there.
        ft.commitAllowingStateLoss();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position % 3) {
            case 0:
                return "";
            case 1:
                return "";
            default:
                return "";
        }
    }

}
