/*
 * Shows the driver's settings screen: when the activity is created, it fills each row from the
 * store returned by ServiceLocator.getFileStore() and wires taps to choice dialogs. Each dialog
 * shares a one-element int array with its listener objects, which receive this fragment; the
 * listeners record the tapped index and act on confirm. Both seek bars report to this fragment,
 * and onProgressChanged tells them apart by view id to save the sound volume or the text scale at
 * once. naviList must be loaded in onActivityCreated before showNaviDialog can run, and
 * textSizeBase must be read before the text-size bar is set.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.Ringtone;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.OrderManager;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviDialogHelper;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.util.AppSettings;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;

/**
 * Acting as the seek-bar listener lets both bars share one onProgressChanged. The start and stop
 * tracking callbacks are left empty because values are saved on every progress change.
 */
public class FSettingsDrivers extends BaseButterFragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.icon_language)
    ImageView iconLanguage;
    @BindView(R.id.ic_set_size)
    ImageView icSetSize;
    @BindView(R.id.settings_locale_value)
    TextView localeValue;
    @BindView(R.id.settings_maps_value)
    TextView settingsMapsValue;
    @BindView(R.id.settings_box_order)
    LinearLayout settingsBoxOrder;
    @BindView(R.id.settings_box_order_value)
    TextView boxOrderValue;
    @BindView(R.id.settings_box_order_image)
    ImageView settingsBoxOrderImage;
    @BindView(R.id.settings_new_order_value)
    TextView settingsNewOrderValue;
    @BindView(R.id.settings_radio_button_enabled_pre_order)
    RadioButton radioButtonEnabledPreOrder;
    @BindView(R.id.settings_radio_button_log_gps)
    RadioButton radioButtonEnabledLogGps;
    @BindView(R.id.settings_text_enabled_pre_order)
    TextView textEnabledPreOrder;
    @BindView(R.id.settings_pre_order_value)
    TextView settingsPreOrderValue;
    @BindView(R.id.settings_set_auto_value)
    TextView settingsSetAutoValue;
    @BindView(R.id.settings_text_night_mode)
    TextView settingsTextNightMod;
    @BindView(R.id.settings_this_order_sound)
    TextView settingsThisOrderSound;
    @BindView(R.id.settings_set_soud)
    SeekBar soundValueSeekBar;
    @BindView(R.id.settings_push_sound)
    TextView settingsPushSound;
    @BindView(R.id.settings_news_sound)
    TextView settingsNewsSound;
    @BindView(R.id.value_seek_bar_set_soud)
    TextView valueSoundValueSeekBar;
    @BindView(R.id.settings_navi_value)
    TextView settingsNaviValue;     // выбранная навигация
    @BindView(R.id.settings_text_size)
    SeekBar settingsTextSize;
    @BindView(R.id.value_seek_bar)
    TextView valueSeekBar;
    @BindView(R.id.settings_text_size_text)
    TextView settingsTextSizeText;
    @BindView(R.id.settings_toolbar)
    ToolbarV1 toolbar;

    /**
     * Navigator display names from R.array.navilist. They are indexed by the stored navi index
     * here and in showNaviDialog, so that index is clamped in onActivityCreated.
     */
    private String naviList[];
    /**
     * Read only in onPause, where it is stopped if it is non-null and playing, so a sound does not
     * keep playing after the screen pauses.
     */
    Ringtone ringtone;
    /**
     * Pixel size of the sample text before any scaling. Every scale is multiplied onto this base,
     * so repeated bar moves never compound.
     */
    private float textSizeBase;

    /**
     * The layout is passed through withViewId, and its result is what the caller gets.
     */
    public static Fragment newInstance() {
        FSettingsDrivers result = new FSettingsDrivers();
        return result.withViewId(R.layout.f_settings_drivers);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills the plain rows first; the seek bars and the navigator label are set up after the
        // index check below.
        applySettings();
        setToolbarV1(toolbar, true, getString(R.string.setings_header));

        // Loaded here and kept in a field, because showNaviDialog reads it later by the stored
        // index.
        naviList = getResources().getStringArray(R.array.navilist);
        // получаем номер выбранной навигации
        int len = naviList.length;
        int naviIndex = ServiceLocator.getFileStore().getNaviIndex();

        // Guards against a stored index past the end of the current list. For example, index 5
        // with 3 navigators resets both the store and the local value to 0 before
        // naviList[naviIndex] is read.
        if (naviIndex > len - 1) {
            ServiceLocator.getFileStore().setNaviIndex(0);
            naviIndex = 0;
        }

        applyTextSize();
        applySoundVolume();

        String currentNavi = naviList[naviIndex];
        // наименование выбранной навигации
        settingsNaviValue.setText(currentNavi);
    }

    @SuppressLint("DefaultLocale")
    private void applyTextSize() {
        settingsTextSize.setOnSeekBarChangeListener(this);
        float textSizeScale = ServiceLocator.getFileStore().getTextSizeScale();
        // Must be read before setProgress below. setProgress can call onProgressChanged, which
        // rescales this view, and a later read would then capture an already-scaled size.
        textSizeBase = settingsTextSizeText.getTextSize();
        settingsTextSizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBase * textSizeScale);
        // Inverse of the mapping in onProgressChanged. For example, a scale of 1.25 gives progress
        // 25, shown as "+25%". The result is rounded to the nearest step.
        int progress = Math.round((textSizeScale - 1) * 100);   // P = 100 * (S - 1)
        // This may fire onProgressChanged, which saves the scale again and resizes the sample
        // text.
        settingsTextSize.setProgress(progress);
        // Set here as well, because setProgress fires no callback when the value is unchanged. For
        // example, scale 1.0 gives progress 0 on a fresh bar, and nothing else would fill the
        // label.
        valueSeekBar.setText(String.format("+%d%%", progress));
    }

    private void applySoundVolume() {
        // The listener is attached before setProgress, so a changed value is echoed back through
        // onProgressChanged and saved.
        soundValueSeekBar.setOnSeekBarChangeListener(this);
        // The stored volume is a fraction from 0 to 1, rounded to the nearest step. For example,
        // 0.5 becomes progress 50.
        int progress = Math.round(ServiceLocator.getFileStore().getSoundVolume() * 100);
        soundValueSeekBar.setProgress(progress);
        // Called directly for the same reason as in applyTextSize: an unchanged progress triggers
        // no callback.
        showSoundValue(progress);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One handler for both bars. Any other id falls through the switch and nothing happens.
        switch (seekBar.getId()) {
            case R.id.settings_set_soud:
                showSoundValue(progress);
                // Stored as a fraction, the inverse of applySoundVolume; for example, progress 50
                // is saved as 0.5.
                ServiceLocator.getFileStore().setSoundVolume(progress / 100.0f);
                break;
            case R.id.settings_text_size:
                valueSeekBar.setText(String.format("+%d%%", progress));
                float textSizeScale = 1 + progress / 100.0f;  // S = 1 + P / 100
                // Saved under the "DefTextSize" key on every change, including the change that
                // setProgress causes during setup.
                ServiceLocator.getFileStore().setFloatPref("DefTextSize", textSizeScale);
                // For example, with a 40 px base and progress 25, the scale is 1.25 and the text
                // becomes 50 px.
                settingsTextSizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBase * textSizeScale);
                break;
        }
    }

    private void showSoundValue(int progress) {
        String percentProgress = String.format("%d%%", progress);
        // Values below 5 show the "off" label instead of a percentage. The stored volume is still
        // the exact fraction: progress 3 saves 0.03 but reads as off, and progress 5 shows "5%".
        if (progress < 5)
            percentProgress = this.getString(R.string.home_taximetr_off);
        valueSoundValueSeekBar.setText(percentProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Each init reads stored values and updates only its own row's views.
     */
    private void applySettings() {
        // Активация записи gps точек
        initLogGps();
        // загруженные карты
        initMaps();
        // локализация
        initLocale();
        // выбор заказов
        initBoxOrder();
        // звук нового заказа
        initNewOrderSound();
        // предварительные заказы
        initPreOrder();
        // Звук заказа
        initOrderOffer1Sound();
        // Звук заказа
        initOrderOffer2Sound();
        // push звук
        initPushSound();
        // news звук
        initNewsSound();
        // выбор дневного/ночного экрана
        initTheme();
    }

    private void initLogGps() {
        // The checkbox reflects hasRecentGpsPoint(null). onLogGps switches logging by writing the
        // GPS point time rather than a boolean.
        boolean isEnabledLog = ServiceLocator.getFileStore().hasRecentGpsPoint(null);
        radioButtonEnabledLogGps.setChecked(isEnabledLog);
    }

    @OnClick(2131297141)
    public void onLogGps() {
        // Toggles from the checkbox's current state, not from the store, and then writes the
        // matching time.
        boolean isChecked = !radioButtonEnabledLogGps.isChecked();
        radioButtonEnabledLogGps.setChecked(isChecked);
        if (isChecked) {
            // Enabling stores App.instance.getEndTime() as the GPS point time.
            ServiceLocator.getFileStore().setGpsPointTime(App.instance.getEndTime());
        } else {
            // -1L is written as the "off" time.
            ServiceLocator.getFileStore().setGpsPointTime(-1L);
        }
    }

    private void initPushSound() {
        // -1 means no sound has been chosen, so the default label is shown. Any other value is
        // passed to getRingtoneTitle for the name. The other sound rows follow the same pattern
        // with their own keys.
        int s = ServiceLocator.getFileStore().getIntPref("push_sound");
        settingsPushSound.setText(s == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getFileStore().getRingtoneTitle(s));
    }

    private void initNewsSound() {
        int s = ServiceLocator.getFileStore().getIntPref("news_sound");
        settingsNewsSound.setText(s == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getFileStore().getRingtoneTitle(s));
    }

    // setLocale - локализация
    final void initLocale() {
        final AppSettings settings = ServiceLocator.getFileStore();
        // Does nothing when the locale view is not bound.
        if (localeValue == null)
            return;
        String locale = settings.getLocaleConfig();
        String name = settings.getLocaleDisplayName(locale);
        localeValue.setText(name);
    }

    /**
     * Returns the other array itself when one array is null; otherwise it builds a new array with
     * arr1 first. For example, {"System"} plus {"English", "Русский"} gives three entries.
     */
    private String[] concatArrays(String[] arr1, String[] arr2) {
        if (arr1 == null) return arr2;
        if (arr2 == null) return arr1;
        String[] result = new String[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, result, 0, arr1.length);
        System.arraycopy(arr2, 0, result, arr1.length, arr2.length);
        return result;
    }

    // 2 setLocale - локализация
    @OnClick(R.id.settings_locale)
    public void onSettingsLocale() {
        // выбор локализации из тех, которые поддерживаются в проекте
        if (getWorkActivity().isFinishing())
            return;

        // создать список локализаций
        final ArrayMap<String, LabelEntry> curLocaleMap = buildLocaleMap();
        // A one-element array, so listeners created now and run later can share and update the
        // choice. It starts at 0, the system entry, rather than at pos.
        final int locDialogWhichItem[] = {0};

        // системная локаль на 0-й позиции, далее отсортированные наименования
        String[] localeNames = concatArrays(new String[]{this.getResources().getString(R.string.dc_system_local)},
                sortedLocaleNames(curLocaleMap));
        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);

        // Отметить пункт в списке
        int pos = selectedLocaleIndex(curLocaleMap);

        // The confirm listener receives the map and the names, so it can turn the chosen index
        // back into a locale key.
        builder.setTitle(R.string.make_choice).setSingleChoiceItems(localeNames, pos, new OptionSelectedListener(this, locDialogWhichItem)).
                setPositiveButton(R.string.ok_text, new LocaleChoiceClickListener(this, locDialogWhichItem,
                        curLocaleMap, localeNames));
        builder.show();
    }

    // Индекс выбранной локали в списке с учётом системной локали в позиции 0
    private int selectedLocaleIndex(ArrayMap<String, LabelEntry> map){
        String localeConfig = ServiceLocator.getFileStore().getLocaleConfig();

        // "sys" is the system locale, which always sits at position 0.
        if ("sys".equals(localeConfig))    // системная локаль
            return 0;

        if ("my".equals(localeConfig))    // для "my" отмечается английская локаль
            localeConfig = "en";

        // The lookup goes by display name, because the map is keyed by names, not by locale codes.
        String selName = ServiceLocator.getFileStore().getLocaleDisplayName(localeConfig);
        int selIndex = 0;
        // If the name is missing, selIndex stays 0 and becomes 1 below, which marks the first
        // sorted locale, not the system entry.
        if (map.containsKey(selName))
            selIndex = map.get(selName).position;

        // сдвиг на 1 позицию из-за системной локали
        selIndex++;

        return selIndex;
    }

    /**
     * Построить и вернуть множество локалей, упорядоченное по наименованиям
     */
    private ArrayMap<String, LabelEntry> buildLocaleMap() {
        // Загружаем доступные локализации
        String[] str = ServiceLocator.getFileStore().getLocales();
        int len = str.length;
        String[] aLocalesKeys = new String[len];

        for (int i = 0; i < len; i++) {
            aLocalesKeys[i] = ServiceLocator.getFileStore().getLocaleDisplayName(str[i]);
        }

        // ArrayMap keeps its keys ordered by hash, not by insertion or name. The sorted order
        // therefore exists only in the position field and in sortedLocaleNames.
        ArrayMap<String, LabelEntry> curLocaleMap = new ArrayMap<>();
        for (int i = 0; i < len; i++) {
            LabelEntry labelEntry = new LabelEntry(i, str[i]);
            // If two entries share a label, the later put overwrites the earlier one, so
            // duplicates collapse into one entry.
            curLocaleMap.put(labelEntry.getLabel(), labelEntry);
        }
        ArrayMap<String, LabelEntry> curLocaleMap1 = new ArrayMap<>();
        // A second map is built so that each entry's position equals its index in the
        // alphabetically sorted names, while the locale key is carried over.
        String localeNames[] = sortedLocaleNames(curLocaleMap);
        for (int i = 0; i < localeNames.length; i++) {
            LabelEntry labelEntry = curLocaleMap.get(localeNames[i]);
            curLocaleMap1.put(localeNames[i], new LabelEntry(i, labelEntry.key));
        }
        return curLocaleMap1;
    }

    /**
     * Copies the keys out of the map and sorts them by natural String order. That order compares
     * UTF-16 code units and is case-sensitive, so Latin names come before Cyrillic ones.
     */
    private String[] sortedLocaleNames(ArrayMap<String, LabelEntry> map) {
        final int len = map.size();
        String[] locNames = new String[len];
        for (int i = 0; i < len; i++)
            locNames[i] = map.keyAt(i);
        Arrays.sort(locNames);
        return locNames;
    }

    // setMaps
    final void initMaps() {
        settingsMapsValue.setText(ServiceLocator.getFileStore().getDefaultMapProvider());
    }

    // 3 выбор Карт ---------------------------------------
    @OnClick(R.id.settings_maps)
    public void onSettingsMaps() {
        if (getWorkActivity().isFinishing())
            return;
        // The shared index starts at the stored map index, so pressing OK without tapping keeps
        // the current provider. That index must be valid in mapTitleSourceArray.
        int currentIdx = ServiceLocator.getFileStore().getDefaultMapIndex();
        final int[] mapDialogWhich = {currentIdx};
        String items[] = App.instance.settings.mapTitleSourceArray;
        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);
        builder.setTitle(R.string.make_choice).setSingleChoiceItems(items, currentIdx, new OptionSelectedListener(this, mapDialogWhich))
                .setPositiveButton(R.string.ok_text, new MapsOptionSaveListener(this, mapDialogWhich));
        builder.show();
    }

    // init_box_order
    final void initBoxOrder() {
        // In modes 0 and 1 the choice is fixed: the text is greyed, the arrow is hidden and the
        // row is made unclickable, so showBoxOrderDialog cannot open. In mode 2 the driver's
        // stored flag is shown. Any other mode leaves the row unchanged.
        switch (ServiceLocator.getSettingsStore().config.getOrderNotificationMode()) {
            case 1:
                boxOrderValue.setText(R.string.enabled_box_admin);
                boxOrderValue.setTextColor(getColorCompat(R.color.text_secondary));
                settingsBoxOrder.setClickable(false);
                settingsBoxOrderImage.setVisibility(View.GONE);
                break;
            case 0:
                boxOrderValue.setText(R.string.disabled_box_admin);
                boxOrderValue.setTextColor(getColorCompat(R.color.text_secondary));
                settingsBoxOrder.setClickable(false);
                settingsBoxOrderImage.setVisibility(View.GONE);
                break;
            case 2:
                String useBoxOrderTitle = ServiceLocator.getFileStore().getBoolPrefOrFalse("is_show_box_order") ?
                        getResources().getString(R.string.enabled_box_order) :
                        getResources().getString(R.string.disabled_box_order);
                boxOrderValue.setText(useBoxOrderTitle);
                break;
        }
    }

    // 4 settings_box_order
    @OnClick(R.id.settings_box_order)
    public void showBoxOrderDialog() {
        if (getWorkActivity().isFinishing())
            return;
        // Starts at -1 rather than at pos; BoxOrderSelectListener is what updates it on a tap.
        final int[] boxOrderDialogWhich = {-1};
        String[] items = {
                getResources().getString(R.string.enabled_box_order_dialog),
                getResources().getString(R.string.disabled_box_order_dialog)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);
        // Maps the flag onto the item order "enabled, disabled". For example, true gives 1 and
        // then 1 − 1 = 0, the enabled item; false gives 0 and then 1, the disabled item.
        int pos = ServiceLocator.getFileStore().getBoolPrefOrFalse("is_show_box_order") ? 1 : 0;
        pos = 1 - pos;
        builder.setTitle(R.string.make_choice).setSingleChoiceItems(items, pos, new BoxOrderSelectListener(this, boxOrderDialogWhich))
                .setPositiveButton(R.string.ok_text, new BoxOrderSaveListener(this, boxOrderDialogWhich))
                .setNegativeButton(R.string.cancel_set_box, new CancelDialogListener(this));
        builder.show();
    }

    // 5 sound -----------------------------------------
    private void initNewOrderSound() {
        int s = ServiceLocator.getFileStore().getIntPref("got_new_order");
        settingsNewOrderValue.setText(s == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getFileStore().getRingtoneTitle(s));
    }

    // 6 Вкл/Выкл Предварительных заказов
    private void initPreOrder() {
        // The radio button itself is not clickable, so taps reach only the
        // settings_enabled_pre_order row handler. That handler changes the stored flag and the
        // views together.
        radioButtonEnabledPreOrder.setClickable(false);
        int s = ServiceLocator.getFileStore().getIntPref("pre_order");
        settingsPreOrderValue.setText(s == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getFileStore().getRingtoneTitle(s));

        boolean isEnabled = ServiceLocator.getFileStore().getBoolPref("enabled_pre_order");
        if (isEnabled) {
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColorCompat(R.color.login_separator));
        } else {
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColorCompat(R.color.bg_danger));
        }
    }

    @OnClick(R.id.settings_enabled_pre_order)
    public void isEnabledPreOrder() {
        // Decides from the radio button's shown state. It writes the flag first and then sets the
        // same texts and colours that initPreOrder uses for each state.
        if (radioButtonEnabledPreOrder.isChecked()) {
            ServiceLocator.getFileStore().setBoolPref("enabled_pre_order", false);
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColorCompat(R.color.bg_danger));
        } else {
            ServiceLocator.getFileStore().setBoolPref("enabled_pre_order", true);
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColorCompat(R.color.login_separator));
        }
    }

    // 7 Звук заказа
    private void initOrderOffer1Sound() {
        int s = ServiceLocator.getFileStore().getIntPref("order_offer1");
        settingsSetAutoValue.setText(s == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getFileStore().getRingtoneTitle(s));
    }

    // 8 Звук при заказе
    private void initOrderOffer2Sound() {
        int s = ServiceLocator.getFileStore().getIntPref("order_offer2");
        settingsThisOrderSound.setText(s == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getFileStore().getRingtoneTitle(s));
    }

    // 9 выбор режима дня/ночи
    private void initTheme(){
        int s = ServiceLocator.getFileStore().getThemeMode();
        String[] items = getResources().getStringArray(R.array.arrTheme);
        // -1 shows the default label; otherwise the mode indexes arrTheme. Automatic mode
        // overrides the label with items[2], so arrTheme needs at least three entries.
        settingsTextNightMod.setText(s == -1 ? getResources().getString(R.string.default_settings) : items[s]);
        // в автоматическом режиме показываем третий пункт
        if (ServiceLocator.getFileStore().isAutoScreen()) {
			settingsTextNightMod.setText(items[2]);
        }
    }

    /**
     * Each call starts a new plain thread. SettingsWorker therefore runs off the main thread and
     * must not touch views directly.
     */
    final void startWorker() {
        Runnable worker = new SettingsWorker(this);
        new Thread(worker).start();
    }

    /**
     * Удалить профиль
     */
    @OnClick(2131297156)
    public void onDeleteProfile() {
        if (getWorkActivity().isFinishing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);

        final int[] deleteProfileDialogWhich = new int[1];
        deleteProfileDialogWhich[0] = ServiceLocator.getFileStore().getNaviIndex();

        // Only confirming goes on to LogoutConfirmListener; the negative button is handled by
        // CloseDialogListener.
        builder.setTitle(getString(R.string.warning))
                .setMessage(R.string.delete_profile_message)
                .setPositiveButton(R.string.ok_text, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.f_transfer_cancel, new CloseDialogListener(this));
        builder.show();
    }

    // 9 Устанавливаем тему
    @OnClick(2131297153)
    public void setTheme() {
        String mode = getResources().getString(R.string.settings_set_mode);
        // "theme_drivers_screen_item" is the only type for which showChoiceDialog marks the
        // current item.
        showChoiceDialog(mode, this.getResources().getStringArray(R.array.arrTheme), "theme_drivers_screen_item");
    }

    // Обработчик нажатий звуки
    @OnClick({ R.id.settings_new_order,
            R.id.settings_push,
            R.id.settings_news,
            R.id.settings_pre_order,
            R.id.settings_set_auto,
            R.id.settings_this_order   })
    public void onClickMenuItemSound(View v) {
        // Each of the six ids bound above has its own case, so type is always set before the
        // dialog is built.
        String type = null;     // название настройки
        switch (v.getId()) {
            case R.id.settings_new_order:
                type = "got_new_order";
                break;
            case R.id.settings_pre_order:
                type = "pre_order";
                break;
            case R.id.settings_set_auto:
                type = "order_offer1";
                break;
            case R.id.settings_this_order:
                type = "order_offer2";
                break;
            case R.id.settings_push:
                type = "push_sound";
                break;
            case R.id.settings_news:
                type = "news_sound";
                break;
        }
        String set_sound_title = this.getResources().getString(R.string.set_sound);

        // Every sound row offers the same list of ringtone titles; only the setting key differs.
        String rT[] = ServiceLocator.getFileStore().getRingtoneTitles();

        showChoiceDialog(set_sound_title, rT, type);
    }

    /**
     * Выбрать навигатор
     */
    @OnClick(R.id.settings_navi)
    public void onNavi() {
        showNaviDialog();
    }

    private void showNaviDialog() {
        // These two arrays are parallel: listNaviId[i] is the package checked for name i, so
        // listNaviId must be at least as long as listNaviKeys.
        String[] listNaviKeys = getResources().getStringArray(R.array.navilist);
        String[] listNaviId = getResources().getStringArray(R.array.navilistId);

        // Relies on naviList and on the index clamp done in onActivityCreated.
        String curNavi = naviList[ServiceLocator.getFileStore().getNaviIndex()];

        int len = listNaviKeys.length;
        ArrayList<String> loadList = new ArrayList<>();
        ArrayList<String> notLoadList = new ArrayList<>();

        // Navigators whose package is installed go into loadList; the rest go into notLoadList.
        // Each keeps its order from the resource array.
        for (int i = 0; i < len; i++) {
            if (NaviDialogHelper.isPackageInstalled(listNaviId[i]))
                loadList.add(listNaviKeys[i]);
            else
                notLoadList.add(listNaviKeys[i]);
        }

        final Dialog settingsNaviDialog = new Dialog(getWorkActivity());
        settingsNaviDialog.setOwnerActivity(getWorkActivity());
        LayoutInflater inflater = settingsNaviDialog.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_set_navi, null);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);

        TextView naviCancel = (TextView) dialogView.findViewById(R.id.dialog_navi_cancel);
        naviCancel.setOnClickListener(new DialogDismissClickListener(this, settingsNaviDialog));

        title.setText(getString(R.string.set_navi));
        LinearLayout naviListItem = (LinearLayout) dialogView.findViewById(R.id.navi_list_item);
        naviListItem.removeAllViews();

        //Выводит все установленные навигации
        for (final String name : loadList) {
            LayoutInflater item_inflater = LayoutInflater.from(naviListItem.getContext());
            View view = item_inflater.inflate(R.layout.dialog_navi_row, naviListItem, false);
            TextView select = (TextView) view.findViewById(R.id.dialog_navi_name);
            RadioButton rb = (RadioButton) view.findViewById(R.id.dialog_navi_name_radio);
            rb.setVisibility(View.VISIBLE);
            select.setText(name);
            // Only installed rows show a radio button, and the current navigator's row is checked
            // by comparing display names.
            if (curNavi.equals(name))
                rb.setChecked(true);
            naviListItem.addView(view);
            view.setOnClickListener(new NaviValueClickListener(this,  settingsNaviDialog, name, listNaviKeys));
        }

        // Вывод неустановленных навигаций
        if (notLoadList.size() != 0) {
            // Разделитель заголовок
            LayoutInflater item_inflater = LayoutInflater.from(naviListItem.getContext());
            View view = item_inflater.inflate(R.layout.dialog_navi_title, naviListItem, false);
            naviListItem.addView(view);
        }

        for (String name : notLoadList) {
            LayoutInflater item_inflater = LayoutInflater.from(naviListItem.getContext());
            View view = item_inflater.inflate(R.layout.dialog_navi_row, naviListItem, false);
            TextView select = (TextView) view.findViewById(R.id.dialog_navi_name);
            LinearLayout imgLoad = (LinearLayout) view.findViewById(R.id.dialog_navi_name_load);

            imgLoad.setVisibility(View.VISIBLE);
            select.setText(name);
            naviListItem.addView(view);
            // Rows for navigators that are not installed show the load marker, and their listener
            // also receives listNaviId.
            view.setOnClickListener(new NaviWithContextClickListener(this, settingsNaviDialog, name, listNaviId, listNaviKeys));

        }

        // requestWindowFeature must come before setContentView, or Android rejects the feature
        // request.
        settingsNaviDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = settingsNaviDialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        settingsNaviDialog.setContentView(dialogView);
        settingsNaviDialog.show();
    }

    /**
     * Диалоговое окно выбора звука или темы
     *
     * @param title заголовок
     * @param list  список пунктов
     * @param type  название настройки
     */
    private void showChoiceDialog(String title, String[] list, String type) {
        if (getWorkActivity().isFinishing())
            return;
        // Starts at -1 until ThemeOptionSelectListener records a tap.
        final int[] notificationsDialogWhich = {-1};
        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);

        int currentIdx;
        // если авто, то отмечаем третий пункт
        if (ServiceLocator.getFileStore().isAutoScreen()){
            currentIdx = 2;
        } else {
            // Если установлен ручной режим
            currentIdx = ServiceLocator.getFileStore().getThemeMode();
        }

        // Текущий пункт отмечается только для темы
        if (!"theme_drivers_screen_item".equals(type)) {
            currentIdx = -1;
        }

        // Besides OK, the dialog's negative button resets the given setting through
        // ThemeSelectionResetListener, for sounds as well as for the theme.
        builder.setTitle(title)
                .setSingleChoiceItems(list, currentIdx, new ThemeOptionSelectListener(this, notificationsDialogWhich,
                        type))
                .setPositiveButton(R.string.ok_text, new ThemeOptionConfirmListener(this, notificationsDialogWhich,
                        type))
                .setNegativeButton(R.string.by_default, new ThemeSelectionResetListener(this, type));
        builder.show();
    }


    final boolean hasActiveJob() {
        OrderManager orderManager = ServiceLocator.getSettingsStore().orderRepository;
        // Returns false when no order repository exists, instead of calling into it.
        return orderManager != null && orderManager.hasInProgressOrder();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so the view passed in is still part of this fragment's
        // hierarchy. It is skipped while the activity is finishing.
        if (!getWorkActivity().isFinishing())
            DeviceInfo.hideKeyboard(getWorkActivity(), settingsTextNightMod);
        super.onDestroyView();
    }




}
