/*
 * Debounced click handler that passes a tap on the forum button to the support fragment, which
 * opens the knowledge-base link from settings.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForumClickListener extends DebouncingOnClickListener {
  final FSupport_ViewBinding binding;
  final FSupport target;

  ForumClickListener(FSupport_ViewBinding binding, FSupport target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.forumClicked();
  }
}
