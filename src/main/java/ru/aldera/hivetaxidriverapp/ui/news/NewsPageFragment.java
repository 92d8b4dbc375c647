/*
 * Creates a news page from the pageLayouts entry at the index; an out-of-range index throws.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class NewsPageFragment extends BaseButterFragment {

    public static BaseButterFragment create(int index) {
        return new NewsPageFragment().withViewId(ANews.pageLayouts[index]);
    }
}
