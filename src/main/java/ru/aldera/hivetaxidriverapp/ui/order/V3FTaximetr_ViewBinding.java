/*
 * Binds the taximeter screen's views to a V3FTaximetr instance and attaches click listeners to
 * twelve views. Views the screen also needs as fields are stored on the target, while views that
 * only react to clicks are kept in this binding alone. Every lookup is required, so the layout
 * must define each id used here, and a class mismatch on a typed lookup also throws. unbind clears
 * the twenty-six fields and detaches the twelve listeners, and a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3FTaximetr_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this.
   */
  private V3FTaximetr target;

  /**
   * One reference per clickable view; contRel, buttonIdle and buttonExempt are also stored on the
   * target, the other nine only here.
   */
  private View contRelView;
  private View idleButtonView;
  private View exemptButtonView;
  private View menuButtonView;
  private View menuView;
  private View finishButtonView;
  private View naviButtonView;
  private View callButtonView;
  private View closeOptionView;
  private View workCallContView;
  private View callDispView;
  private View callClientView;

  public V3FTaximetr_ViewBinding(final V3FTaximetr target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View without a class check, like workCall, layotGpsInfo, connectInfo,
    // errorViewG, errorViewC, contTipeCost and icTimeRoute below.
    target.bonusCont = Utils.findRequiredView(source, R.id.tt_bonus_cont, "field 'bonusCont'");
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.tt_bonus_value, "field 'bonusValue'", TextView.class);
    target.pagName = Utils.findRequiredViewAsType(source, R.id.tt_app_name, "field 'pagName'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.tt_short_name, "field 'shortName'", TextView.class);
    target.timeRoute = Utils.findRequiredViewAsType(source, R.id.tt_time_route, "field 'timeRoute'", TextView.class);
    target.workCall = Utils.findRequiredView(source, R.id.tt_work_call, "field 'workCall'");
    view = Utils.findRequiredView(source, R.id.cont_rel, "field 'contRel' and method 'onContRel'");
    // contRel receives the raw found View with no cast, unlike buttonIdle and buttonExempt, which
    // go through castView to LinearLayout.
    target.contRel = view;
    contRelView = view;
    view.setOnClickListener(new TaximetrContinueReleaseClickListener(this, target));
    target.adressStart = Utils.findRequiredViewAsType(source, R.id.adress_start, "field 'adressStart'", TextView.class);
    target.kmRoute = Utils.findRequiredViewAsType(source, R.id.tt_km_route, "field 'kmRoute'", TextView.class);
    target.speedRoute = Utils.findRequiredViewAsType(source, R.id.tt_speede_route, "field 'speedRoute'", TextView.class);
    target.rub = Utils.findRequiredViewAsType(source, R.id.tt_rub, "field 'rub'", TextView.class);
    target.kop = Utils.findRequiredViewAsType(source, R.id.tt_kop, "field 'kop'", TextView.class);
    // This ImageView id is separate from the tt_button_idle container bound next, and both are
    // stored on the target.
    target.buttonStatusIdle = Utils.findRequiredViewAsType(source, R.id.tt_button_ic_status, "field 'buttonStatusIdle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tt_button_idle, "field 'buttonIdle' and method 'onIdleButtonClicked'");
    target.buttonIdle = Utils.castView(view, R.id.tt_button_idle, "field 'buttonIdle'", LinearLayout.class);
    idleButtonView = view;
    view.setOnClickListener(new TaximetrIdleClickListener(this, target));
    target.ttIdleTimeOnValue = Utils.findRequiredViewAsType(source, R.id.tt_idle_time_value, "field 'ttIdleTimeOnValue'", TextView.class);
    target.ttIdleTime = Utils.findRequiredViewAsType(source, R.id.tt_idle_time, "field 'ttIdleTime'", TextView.class);
    target.layotGpsInfo = Utils.findRequiredView(source, R.id.layot_gps_info, "field 'layotGpsInfo'");
    target.connectInfo = Utils.findRequiredView(source, R.id.layot_connect_info, "field 'connectInfo'");
    target.errorViewG = Utils.findRequiredView(source, R.id.error_view_gps, "field 'errorViewG'");
    target.errorViewC = Utils.findRequiredView(source, R.id.error_view_con, "field 'errorViewC'");
    target.textTipeCost = Utils.findRequiredViewAsType(source, R.id.tt_text_tipe_cost, "field 'textTipeCost'", TextView.class);
    target.contTipeCost = Utils.findRequiredView(source, R.id.tt_cont_tipe_cost, "field 'contTipeCost'");
    target.iconTipeCost = Utils.findRequiredViewAsType(source, R.id.tt_icon_tipe_cost, "field 'iconTipeCost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tt_button_exempt, "field 'buttonExempt' and method 'onExemptClicked'");
    target.buttonExempt = Utils.castView(view, R.id.tt_button_exempt, "field 'buttonExempt'", LinearLayout.class);
    exemptButtonView = view;
    view.setOnClickListener(new TaximetrExemptClickListener(this, target));
    target.infoWait = Utils.findRequiredViewAsType(source, R.id.tt_info_wait, "field 'infoWait'", TextView.class);
    target.icTimeRoute = Utils.findRequiredView(source, R.id.tt_ic_time_route, "field 'icTimeRoute'");
    // The ic_tt_menu id is also used by V3FTaximetrOrderDetalies for its own menu listener; each
    // binding looks it up only inside its own source root.
    view = Utils.findRequiredView(source, R.id.ic_tt_menu, "method 'onOpenSlideMenuClicked'");
    menuButtonView = view;
    view.setOnClickListener(new SlideMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tt_menu, "method 'onMenuClicked'");
    menuView = view;
    view.setOnClickListener(new MenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tt_button_finish, "method 'onFinishClicked'");
    finishButtonView = view;
    view.setOnClickListener(new FinishClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tt_button_navi, "method 'onNaviClicked'");
    naviButtonView = view;
    view.setOnClickListener(new NaviClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ic_tt_call, "method 'onShowOptionButtonPressed'");
    callButtonView = view;
    view.setOnClickListener(new ShowOptionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tt_close_optin, "method 'onHideOptionButtonPressed'");
    closeOptionView = view;
    view.setOnClickListener(new HideOptionClickListener(this, target));
    // This container and tt_close_optin above carry the same method description
    // 'onHideOptionButtonPressed' but are given different listener classes.
    view = Utils.findRequiredView(source, R.id.tt_work_call_cont, "method 'onHideOptionButtonPressed'");
    workCallContView = view;
    view.setOnClickListener(new TaximetrHideOptionClickListener(this, target));
    // The two call options are bound last and, like the other listener-only views, have no field
    // on the target.
    view = Utils.findRequiredView(source, R.id.tt_option_call_disp, "method 'onCallDisp'");
    callDispView = view;
    view.setOnClickListener(new TaximetrCallDispatcherClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tt_option_call_client, "method 'onCallClient'");
    callClientView = view;
    view.setOnClickListener(new TaximetrCallClientClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Reads and nulls the target before clearing, so calling unbind twice fails at once with
    // IllegalStateException.
    V3FTaximetr target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonusCont = null;
    target.bonusValue = null;
    target.pagName = null;
    target.shortName = null;
    target.timeRoute = null;
    target.workCall = null;
    target.contRel = null;
    target.adressStart = null;
    target.kmRoute = null;
    target.speedRoute = null;
    target.rub = null;
    target.kop = null;
    target.buttonStatusIdle = null;
    target.buttonIdle = null;
    target.ttIdleTimeOnValue = null;
    target.ttIdleTime = null;
    target.layotGpsInfo = null;
    target.connectInfo = null;
    target.errorViewG = null;
    target.errorViewC = null;
    target.textTipeCost = null;
    target.contTipeCost = null;
    target.iconTipeCost = null;
    target.buttonExempt = null;
    target.infoWait = null;
    target.icTimeRoute = null;

    // Listeners are detached in the same order the constructor attached them, and each reference
    // is dropped right after its listener is removed.
    contRelView.setOnClickListener(null);
    contRelView = null;
    idleButtonView.setOnClickListener(null);
    idleButtonView = null;
    exemptButtonView.setOnClickListener(null);
    exemptButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    naviButtonView.setOnClickListener(null);
    naviButtonView = null;
    callButtonView.setOnClickListener(null);
    callButtonView = null;
    closeOptionView.setOnClickListener(null);
    closeOptionView = null;
    workCallContView.setOnClickListener(null);
    workCallContView = null;
    callDispView.setOnClickListener(null);
    callDispView = null;
    callClientView.setOnClickListener(null);
    callClientView = null;
  }
}
