/*
 * Forwards a debounced click on the help button to ANews.onButtonHelp00, which opens a YouTube
 * link taken from resources.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpClickListener extends DebouncingOnClickListener {
  final ANews_ViewBinding binding;

  final ANews news;

  HelpClickListener(ANews_ViewBinding binding, ANews news) {
    this.binding = binding;
    this.news = news;
  }

  @Override
  public void doClick(View view) {
      news.onButtonHelp00();
  }
}
