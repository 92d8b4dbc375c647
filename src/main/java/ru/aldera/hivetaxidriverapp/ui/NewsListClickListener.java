/*
 * Sends a debounced click on the bound view to NewNewsFragment.onShowListNews, so a fast double
 * tap reaches the fragment only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsListClickListener extends DebouncingOnClickListener {
    final NewNewsFragment_ViewBinding binding;
    final NewNewsFragment fragment;

    NewsListClickListener(NewNewsFragment_ViewBinding view, NewNewsFragment fragment) {
        this.binding = view;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onShowListNews();
    }
}
