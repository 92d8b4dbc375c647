/*
 * Supplies the two ViewPager pages: FPageFragmentPush at index 0 and FPageFragmentSwipe at index
 * 1, each titled from the titles array.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PushPagerAdapter extends FragmentPagerAdapter {

	private String[] titles = {"уведомления", "новости"};

	public PushPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public int getCount() {
		return titles.length;
	}

	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return FPageFragmentPush.newInstance(1);
			case 1:
				return FPageFragmentSwipe.newInstance(0);
		}
		// Any other position yields null; getCount keeps positions at 0 or 1 while titles has two
		// entries.
		return null;
	}

	public CharSequence getPageTitle(int position) {
		return getTitleAt(position);
	}

	public String getTitleAt(int position) {
		return titles[position];
	}
}
