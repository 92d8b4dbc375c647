/*
 * Connects the support layout to its fragment. The constructor stores the toolbar and two link
 * labels in the fragment's fields and gives each of the three buttons a debounced listener that
 * calls the matching handler. The button views are kept in fields so that unbind can detach their
 * listeners, and unbind is allowed only once.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSupport_ViewBinding implements Unbinder {
  private FSupport target;

  private View gpView;

  private View forumView;

  private View youtubeView;

  public FSupport_ViewBinding(final FSupport target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.linkKLBase = Utils.findRequiredViewAsType(source, R.id.value_link_KLBase, "field 'linkKLBase'", TextView.class);
    target.linkYotube = Utils.findRequiredViewAsType(source, R.id.value_link_yotube, "field 'linkYotube'", TextView.class);
    // A missing id makes ButterKnife throw with this description, so a layout without one of the
    // buttons fails at bind time.
    view = Utils.findRequiredView(source, R.id.support_gp, "method 'gpClicked'");
    gpView = view;
    view.setOnClickListener(new GpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.support_forum, "method 'forumClicked'");
    forumView = view;
    view.setOnClickListener(new ForumClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.support_youtube, "method 'youtubeClicked'");
    youtubeView = view;
    view.setOnClickListener(new YoutubeClickListener(this, target));
  }

  @Override
  public void unbind() {
    FSupport target = this.target;
    // target is nulled just below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linkKLBase = null;
    target.linkYotube = null;

    gpView.setOnClickListener(null);
    gpView = null;
    forumView.setOnClickListener(null);
    forumView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
  }
}
