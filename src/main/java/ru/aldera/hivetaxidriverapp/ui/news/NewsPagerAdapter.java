/*
 * Supplies one fragment per entry in ANews.pageLayouts to the news ViewPager.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    final ANews news;

    public NewsPagerAdapter(ANews news, FragmentManager fm) {
        super(fm);
        this.news = news;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return NewsPageFragment.create(position);
    }

    @Override
    public int getCount() {
        return ANews.pageLayouts.length;
    }
}
