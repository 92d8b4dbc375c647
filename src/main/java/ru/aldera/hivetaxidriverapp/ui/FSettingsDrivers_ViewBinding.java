/*
 * Wires the FSettingsDrivers screen to its layout. The constructor looks up each view by id in the
 * source hierarchy, casts the display views and stores them in the fragment's fields, and attaches
 * a click listener to each tappable row, keeping those rows in private fields. unbind reverses
 * this by nulling the fragment's fields and detaching every listener it attached, and it may run
 * only once per binding. Each listener receives both this binding and the fragment, so clicks call
 * back into FSettingsDrivers while the binding is alive.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSettingsDrivers_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private FSettingsDrivers target;

  /**
   * Each of these View fields keeps a row that received a click listener, so unbind can detach it;
   * display-only views are not kept here because the fragment's own fields hold them.
   */
  private View boxOrderView;

  private View logGpsView;

  private View localeView;

  private View mapsView;

  private View enabledPreOrderView;

  private View profileDeleteView;

  private View nightModeView;

  private View newOrderView;

  private View preOrderView;

  private View setAutoView;

  private View thisOrderView;

  private View pushView;

  private View newsView;

  private View naviSystemView;

  /**
   * Every lookup uses Utils.findRequiredView, which throws an IllegalStateException naming the
   * quoted field or method if the id is absent from source. Utils.castView throws if the view has
   * another type. A layout missing any of these ids therefore fails here rather than later with a
   * null.
   */
  public FSettingsDrivers_ViewBinding(final FSettingsDrivers target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message, so a wrong name here misleads
    // debugging but does not change what is bound.
    view = Utils.findRequiredView(source, R.id.settings_text_night_mode, "field 'settingsTextNightMod'");
    target.settingsTextNightMod = Utils.castView(view, R.id.settings_text_night_mode, "field 'settingsTextNightMod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_new_order_value, "field 'settingsNewOrderValue'");
    target.settingsNewOrderValue = Utils.castView(view, R.id.settings_new_order_value, "field 'settingsNewOrderValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_pre_order_value, "field 'settingsPreOrderValue'");
    target.settingsPreOrderValue = Utils.castView(view, R.id.settings_pre_order_value, "field 'settingsPreOrderValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_set_auto_value, "field 'settingsSetAutoValue'");
    target.settingsSetAutoValue = Utils.castView(view, R.id.settings_set_auto_value, "field 'settingsSetAutoValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_this_order_sound, "field 'settingsThisOrderSound'");
    target.settingsThisOrderSound = Utils.castView(view, R.id.settings_this_order_sound, "field 'settingsThisOrderSound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_push_sound, "field 'settingsPushSound'");
    target.settingsPushSound = Utils.castView(view, R.id.settings_push_sound, "field 'settingsPushSound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_news_sound, "field 'settingsNewsSound'");
    target.settingsNewsSound = Utils.castView(view, R.id.settings_news_sound, "field 'settingsNewsSound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_toolbar, "field 'toolbar'");
    // The toolbar is cast to the app's ToolbarV1 type, so the layout must use that class for
    // settings_toolbar.
    target.toolbar = Utils.castView(view, R.id.settings_toolbar, "field 'toolbar'", ToolbarV1.class);
    view = Utils.findRequiredView(source, R.id.settings_navi_value, "field 'settingsNaviValue'");
    target.settingsNaviValue = Utils.castView(view, R.id.settings_navi_value, "field 'settingsNaviValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_text_enabled_pre_order, "field 'textEnabledPreOrder'");
    target.textEnabledPreOrder = Utils.castView(view, R.id.settings_text_enabled_pre_order, "field 'textEnabledPreOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_radio_button_enabled_pre_order, "field 'radioButtonEnabledPreOrder'");
    target.radioButtonEnabledPreOrder = Utils.castView(view, R.id.settings_radio_button_enabled_pre_order, "field 'radioButtonEnabledPreOrder'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.settings_radio_button_log_gps, "field 'radioButtonEnabledLogGps'");
    target.radioButtonEnabledLogGps = Utils.castView(view, R.id.settings_radio_button_log_gps, "field 'radioButtonEnabledLogGps'", RadioButton.class);
    // This row is both a field and a click target, so its description names both, and the same
    // view is kept in boxOrderView before the listener is set.
    view = Utils.findRequiredView(source, R.id.settings_box_order, "field 'settingsBoxOrder' and method 'showBoxOrderDialog'");
    target.settingsBoxOrder = Utils.castView(view, R.id.settings_box_order, "field 'settingsBoxOrder'", LinearLayout.class);
    boxOrderView = view;
    view.setOnClickListener(new BoxOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.settings_box_order_value, "field 'boxOrderValue'");
    target.boxOrderValue = Utils.castView(view, R.id.settings_box_order_value, "field 'boxOrderValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_maps_value, "field 'settingsMapsValue'");
    target.settingsMapsValue = Utils.castView(view, R.id.settings_maps_value, "field 'settingsMapsValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_box_order_image, "field 'settingsBoxOrderImage'");
    target.settingsBoxOrderImage = Utils.castView(view, R.id.settings_box_order_image, "field 'settingsBoxOrderImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settings_text_size, "field 'settingsTextSize'");
    target.settingsTextSize = Utils.castView(view, R.id.settings_text_size, "field 'settingsTextSize'", SeekBar.class);
    // Ids such as settings_set_soud are used exactly as declared in the resources; renaming one
    // means changing it here and in the layout together.
    view = Utils.findRequiredView(source, R.id.settings_set_soud, "field 'soundValueSeekBar'");
    target.soundValueSeekBar = Utils.castView(view, R.id.settings_set_soud, "field 'soundValueSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ic_set_size, "field 'icSetSize'");
    target.icSetSize = Utils.castView(view, R.id.ic_set_size, "field 'icSetSize'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settings_text_size_text, "field 'settingsTextSizeText'");
    target.settingsTextSizeText = Utils.castView(view, R.id.settings_text_size_text, "field 'settingsTextSizeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.value_seek_bar, "field 'valueSeekBar'");
    target.valueSeekBar = Utils.castView(view, R.id.value_seek_bar, "field 'valueSeekBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.value_seek_bar_set_soud, "field 'valueSoundValueSeekBar'");
    target.valueSoundValueSeekBar = Utils.castView(view, R.id.value_seek_bar_set_soud, "field 'valueSoundValueSeekBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_locale_value, "field 'localeValue'");
    target.localeValue = Utils.castView(view, R.id.settings_locale_value, "field 'localeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_language, "field 'iconLanguage'");
    target.iconLanguage = Utils.castView(view, R.id.icon_language, "field 'iconLanguage'", ImageView.class);
    // From here on the views are looked up only for clicks, so nothing is cast or written to the
    // fragment; the description names the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.settings_enabled_log_gps, "method 'onLogGps'");
    logGpsView = view;
    view.setOnClickListener(new GpsLogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.settings_locale, "method 'onSettingsLocale'");
    localeView = view;
    view.setOnClickListener(new LocaleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.settings_maps, "method 'onSettingsMaps'");
    mapsView = view;
    view.setOnClickListener(new MapsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.settings_enabled_pre_order, "method 'isEnabledPreOrder'");
    enabledPreOrderView = view;
    view.setOnClickListener(new PreOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.settings_profil_delete, "method 'onDeleteProfile'");
    profileDeleteView = view;
    view.setOnClickListener(new DeleteProfileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.settings_night_mode, "method 'setTheme'");
    nightModeView = view;
    view.setOnClickListener(new ThemeClickListener(this, target));
    // Six sound rows share the handler name onClickMenuItemSound in their descriptions, yet each
    // gets an instance of a different listener class, B through G; the binding itself treats the
    // six rows identically.
    view = Utils.findRequiredView(source, R.id.settings_new_order, "method 'onClickMenuItemSound'");
    newOrderView = view;
    view.setOnClickListener(new MenuSoundClickListenerB(this, target));
    view = Utils.findRequiredView(source, R.id.settings_pre_order, "method 'onClickMenuItemSound'");
    preOrderView = view;
    view.setOnClickListener(new MenuSoundClickListenerC(this, target));
    view = Utils.findRequiredView(source, R.id.settings_set_auto, "method 'onClickMenuItemSound'");
    setAutoView = view;
    view.setOnClickListener(new MenuSoundClickListenerD(this, target));
    view = Utils.findRequiredView(source, R.id.settings_this_order, "method 'onClickMenuItemSound'");
    thisOrderView = view;
    view.setOnClickListener(new MenuSoundClickListenerE(this, target));
    view = Utils.findRequiredView(source, R.id.settings_push, "method 'onClickMenuItemSound'");
    pushView = view;
    view.setOnClickListener(new MenuSoundClickListenerF(this, target));
    view = Utils.findRequiredView(source, R.id.settings_news, "method 'onClickMenuItemSound'");
    newsView = view;
    view.setOnClickListener(new MenuSoundClickListenerG(this, target));
    view = Utils.findRequiredView(source, R.id.settings_navi_system, "method 'onNavi'");
    naviSystemView = view;
    view.setOnClickListener(new NaviButtonClickListener(this, target));
  }

  /**
   * Must run at most once: a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    FSettingsDrivers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the field resets, so the binding counts as cleared even if a
    // later step throws.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on. Any later use of these fields then fails with a NullPointerException
    // instead of touching stale views.
    target.settingsTextNightMod = null;
    target.settingsNewOrderValue = null;
    target.settingsPreOrderValue = null;
    target.settingsSetAutoValue = null;
    target.settingsThisOrderSound = null;
    target.settingsPushSound = null;
    target.settingsNewsSound = null;
    target.toolbar = null;
    target.settingsNaviValue = null;
    target.textEnabledPreOrder = null;
    target.radioButtonEnabledPreOrder = null;
    target.radioButtonEnabledLogGps = null;
    target.settingsBoxOrder = null;
    target.boxOrderValue = null;
    target.settingsMapsValue = null;
    target.settingsBoxOrderImage = null;
    target.settingsTextSize = null;
    target.soundValueSeekBar = null;
    target.icSetSize = null;
    target.settingsTextSizeText = null;
    target.valueSeekBar = null;
    target.valueSoundValueSeekBar = null;
    target.localeValue = null;
    target.iconLanguage = null;

    // Each listener holds this binding and the fragment; removing it breaks the reference from the
    // view side, and nulling the field afterwards stops the binding from holding the view. Every
    // view kept in the constructor is handled here, so a new click binding needs a matching pair
    // of lines.
    boxOrderView.setOnClickListener(null);
    boxOrderView = null;
    logGpsView.setOnClickListener(null);
    logGpsView = null;
    localeView.setOnClickListener(null);
    localeView = null;
    mapsView.setOnClickListener(null);
    mapsView = null;
    enabledPreOrderView.setOnClickListener(null);
    enabledPreOrderView = null;
    profileDeleteView.setOnClickListener(null);
    profileDeleteView = null;
    nightModeView.setOnClickListener(null);
    nightModeView = null;
    newOrderView.setOnClickListener(null);
    newOrderView = null;
    preOrderView.setOnClickListener(null);
    preOrderView = null;
    setAutoView.setOnClickListener(null);
    setAutoView = null;
    thisOrderView.setOnClickListener(null);
    thisOrderView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    naviSystemView.setOnClickListener(null);
    naviSystemView = null;
  }
}
