/*
 * Builds one MenuFragment per layout id in pageIds, the page index becoming its "pos" argument, so
 * the page count equals the array length.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class MenuPagerAdapter extends FragmentPagerAdapter {
    private int[] pageIds;
    private FragmentManager fragmentManager;

    public MenuPagerAdapter(FragmentManager fm, int[] pageIds) {
        super(fm);
        fragmentManager = fm;
        this.pageIds = pageIds;
    }

    public void removeMenuFragments() {
        // Removes every MenuFragment the manager holds in one transaction; commitAllowingStateLoss
        // lets this run after state is saved without throwing, though the removal may be missing
        // from saved state.
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final List<Fragment> fragments = fragmentManager.getFragments();
        for (final Fragment fragment : fragments) {
            if (fragment instanceof MenuFragment) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return MenuFragment.newInstance(pageIds[position], position);
    }

    @Override
    public int getCount() {
        return pageIds.length;
    }
}
