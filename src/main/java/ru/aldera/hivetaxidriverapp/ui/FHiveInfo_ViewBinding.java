/*
 * Binds the about screen's toolbar, text fields and organization container to the layout, and
 * routes debounced clicks on the three link views to their handlers. Every lookup is required, so
 * a missing id throws, with the description string naming the field and method. unbind nulls all
 * seven fields, detaches the three listeners and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FHiveInfo_ViewBinding implements Unbinder {
  private FHiveInfo target;

  private View ownerUrlView;

  private View ownerPrivacyPolicyView;

  private View ownerUserAgreementView;

  public FHiveInfo_ViewBinding(final FHiveInfo target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.supportVersion = Utils.findRequiredViewAsType(source, R.id.support_version, "field 'supportVersion'", TextView.class);
    target.ownerSwName = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerSwName'", TextView.class);
    // Each link view is found once as a plain view and then cast, so one lookup serves both the
    // typed field and the click listener. A view of the wrong type fails in castView.
    view = Utils.findRequiredView(source, R.id.owner_url, "field 'ownerUrl' and method 'onOwnerUrl'");
    target.ownerUrl = Utils.castView(view, R.id.owner_url, "field 'ownerUrl'", TextView.class);
    // Kept apart from the field so that unbind can still detach the listener after the field is
    // nulled.
    ownerUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_privacy_policy, "field 'ownerPrivacyPolicy' and method 'onOwnerPrivacyPolicy'");
    target.ownerPrivacyPolicy = Utils.castView(view, R.id.owner_privacy_policy, "field 'ownerPrivacyPolicy'", TextView.class);
    ownerPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_user_agreement, "field 'ownerUserAgreement' and method 'onOwnerUserAgreement'");
    target.ownerUserAgreement = Utils.castView(view, R.id.owner_user_agreement, "field 'ownerUserAgreement'", TextView.class);
    ownerUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerUserAgreement();
      }
    });
    // contON needs no cast, since only its visibility is changed.
    target.contON = Utils.findRequiredView(source, R.id.cont_o_n, "field 'contON'");
  }

  @Override
  public void unbind() {
    FHiveInfo target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of acting on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.supportVersion = null;
    target.ownerSwName = null;
    target.ownerUrl = null;
    target.ownerPrivacyPolicy = null;
    target.ownerUserAgreement = null;
    target.contON = null;

    ownerUrlView.setOnClickListener(null);
    ownerUrlView = null;
    ownerPrivacyPolicyView.setOnClickListener(null);
    ownerPrivacyPolicyView = null;
    ownerUserAgreementView.setOnClickListener(null);
    ownerUserAgreementView = null;
  }
}
