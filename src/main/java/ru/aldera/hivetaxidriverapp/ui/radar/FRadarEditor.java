/*
 * Edits one radar template, or builds a new one when the index argument is -1, from two optional
 * filters (distance and cost), a name and a sound switch. onActivityCreated resets both filters,
 * copies a stored template's values into the views when editing, then attaches listeners and syncs
 * the three switches. The plus/minus buttons change the field texts, and setKmEnabled and
 * setCostEnabled restyle the controls and write default texts. saveTemplate checks the fields,
 * builds or updates a RadarTemplate, saves the settings and returns to the radar list. The edit
 * button saves a new template or asks whether to delete an existing one.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.app.AlertDialog;
import android.app.Service;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RadarSettings;
import ru.aldera.hivetaxidriverapp.data.RadarSettingsStorage;
import ru.aldera.hivetaxidriverapp.network.WSAutoOfferSetMaxRadius;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.util.RadarTemplate;

public class FRadarEditor extends BaseButterFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.editor_seek_bar) SeekBar editorSeekBar;
    @BindView(R.id.editor_km_edit_text) EditText editorKmEditText;
    @BindView(R.id.editor_minus_b) ImageView editorKmMinus;
    @BindView(R.id.editor_plus_b) ImageView editorKmPlus;
    @BindView(R.id.editor_km_text) TextView editorKmText;
    @BindView(R.id.editor_cost_edit_text) EditText editorCostEditText;
    @BindView(R.id.editor_cost_rouble) TextView editorCostText;
    @BindView(R.id.editor_cost_minus_b) ImageView editorCostMinus;
    @BindView(R.id.editor_cost_plus_b) ImageView editorCostPlus;
    @BindView(R.id.editor_edit_name) EditText editorEditName;
    @BindView(R.id.editor_edit_hide) EditText editorEditHide;

    @BindView(R.id.edit_title) TextView editTitle;
    @BindView(R.id.edit_button) Button editButton;

    @BindView(R.id.radar_km_switcher) DefSwitch radarKmSwitcher;
    @BindView(R.id.radar_cost_switcher) DefSwitch radarCostSwitcher;
    @BindView(R.id.radar_sound_switcher) DefSwitch radarSoundSwitcher;

    @BindView(R.id.editor_radio_cost_group) RadioGroup radiogroupCost;
    @BindView(R.id.radio_1) RadioButton radioOne;

    @BindView(R.id.radar_sound_new_order_info) TextView statusSoundInfo;

    /**
     * Follow the km and cost switches; setKmEnabled and setCostEnabled write them, and
     * onEditorShowKm, onEditorShowCost and onTouch read them to decide whether input is allowed.
     */
    private boolean kmEnabled = false;
    private boolean costEnabled = false;
    private boolean soundEnabled = true;

    RadarSettingsStorage radarManager;
    /**
     * Position of the edited template in the settings list, or -1 for a new one. It decides
     * between save and delete on the edit button and between saving and plain exit when leaving.
     */
    int index;

    int selectedRadioId = R.id.radio_1;

    public static BaseButterFragment newInstance(int index) {
        return new FRadarEditor().withInt("index", index).withViewId(R.layout.f_radar_editor);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments no index is known, so the views stay unconfigured and no listeners are
        // attached.
        if (getArguments() == null) {
            return;
        }

        index = getArguments().getInt("index");
        radarManager = ServiceLocator.getSettingsStore().stateStore;

        setupSwitchers();

        // Both calls write their default texts (100 and 50) and reset the seek bar, so stored
        // values must be written after them, as the block below does.
        setKmEnabled(false);
        setCostEnabled(false);

        if (index != -1) {
            RadarTemplate template = radarManager.loadSettings().templates.get(index);

            setKmEnabled(template.vibrate);
            if (template.vibrate) {
                kmEnabled = true;
                // The stored ratio is distance/1000, so a ratio of 2.5 becomes progress and text
                // 2500.
                int progress = (int) (template.ratio * 1000);
                editorSeekBar.setProgress(progress);
                editorKmEditText.setText(String.valueOf(progress));
            }

            setCostEnabled(template.showHint);
            if (template.showHint) {
                costEnabled = true;
                int cost = template.level;
                editorCostEditText.setText(String.valueOf(cost));
            }

            // Sound state comes from active; the sound switch is set from it at the end of this
            // method.
            soundEnabled = template.active;

            editorEditName.setText(template.resolveTemplateName(getContext()));
            // In edit mode the title changes and the edit button becomes a red delete button.
            editTitle.setText(R.string.radar_redactor);
            editButton.setText(R.string.del_template);
            editButton.setBackgroundResource(R.drawable.button_red);
        }

        editorKmEditText.setOnEditorActionListener(this);
        editorEditName.setOnEditorActionListener(this);
        editorKmEditText.addTextChangedListener(new MaxValueWatcher("10000000"));

        // Switch states are applied again after the listeners are attached, so they match
        // kmEnabled and costEnabled as set above.
        radarKmSwitcher.setEnabled(true);
        radarKmSwitcher.setState(kmEnabled);

        editorSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this));
        editorCostEditText.setHint("0");
        editorCostEditText.setOnEditorActionListener(this);
        editorCostEditText.addTextChangedListener(new MaxValueWatcher("1000000"));

        radarCostSwitcher.setEnabled(true);
        radarCostSwitcher.setState(costEnabled);
        radiogroupCost.setOnCheckedChangeListener(new EditorRadioListener(this));

        radarSoundSwitcher.setEnabled(true);
        radarSoundSwitcher.setState(soundEnabled);
    }

    /**
     * Checked and unchecked backgrounds are the same drawable, so a switch's background does not
     * change with its state.
     */
    private void setupSwitchers() {
        radarKmSwitcher.setCheckedBackground(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setCheckedBackground(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setCheckedBackground(R.drawable.bg_switcher_button_primary);

        radarKmSwitcher.setUncheckedBackground(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setUncheckedBackground(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setUncheckedBackground(R.drawable.bg_switcher_button_primary);
    }

    private void showDeleteDialog(String title, String msg) {
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Settings are loaded when the dialog is built and handed to DeleteConfirmListener with
        // this fragment.
        RadarSettings settings = radarManager.loadSettings();

        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.delete, new DeleteConfirmListener(this, settings))
                .setNegativeButton(R.string.cancel_button_radar, new DialogDismissListener(this));

        builder.show();
    }

    /**
     * Checks run in order: name not empty, at least one filter on, distance at least 100. The
     * first failure shows a toast and returns without saving or leaving the editor.
     */
    private void saveTemplate() {
        String title = editorEditName.getText().toString();
        boolean showKm = radarKmSwitcher.state;
        boolean showCost = radarCostSwitcher.state;
        boolean active = radarSoundSwitcher.state;

        float ratio;
        int level;

        if(title.equals("")){
            postShowToast(getString(R.string.set_name_template));
            return;
        }

        if(!showKm && !showCost){
            postShowToast(getString(R.string.alert_error_cost_and_km));
            return;
        }

        if (showKm) {
            String kmText = editorKmEditText.getText().toString();
            // An empty field counts as 0 and so fails the minimum. For example, text 2500 gives
            // ratio 2.5, and text 50 is rejected because 50 < 100.
            float km = Float.parseFloat("".equals(kmText) ? "0" : kmText);
            ratio = km/1000;
            if(km < 100){
                postShowToast(getString(R.string.error_min_km));
                return;
            }
        } else {
            // -1 marks a disabled filter, for ratio here and for level below.
            ratio = -1;
        }

        if (showCost) {
            String costText = editorCostEditText.getText().toString();
            // An empty cost field is stored as 0.
            level = Integer.parseInt("".equals(costText) ? "0" : costText);
        } else {
            level = -1;
        }

        RadarSettings settings = radarManager.loadSettings();
        ArrayList<RadarTemplate> templates = settings.templates;

        // An existing template is changed in place on the freshly loaded list. A new one is
        // appended at the end, with false as its sixth constructor argument.
        if (index != -1) {
            RadarTemplate currentRadar = templates.get(index);
            currentRadar.template = title;
            currentRadar.vibrate = showKm;
            currentRadar.showHint = showCost;
            currentRadar.ratio = ratio;
            currentRadar.level = level;
            currentRadar.active = active;
            templates.set(index, currentRadar);
        } else {
            templates.add(new RadarTemplate(level, ratio, showCost, showKm, title, false, active));
        }
        settings.templates = templates;

        // The whole settings object is saved before the radar list is opened.
        radarManager.saveSettings(settings);

        getWorkActivity().openRadar();
    }

    private int getSelectedCost() {
        int checkedRadioButtonId = radiogroupCost.getCheckedRadioButtonId();
        // The step is parsed from the label of the checked cost radio button, so each label must
        // be an integer.
        return Integer.parseInt(((RadioButton) getView().findViewById(checkedRadioButtonId)).getText().toString());
    }

    private void setRadioButtonsEnabled(boolean enabled) {
        final int[] radioButton = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5};
        for (int id : radioButton) {
            RadioButton item = (RadioButton) getView().findViewById(id);
            item.setEnabled(enabled);
        }
    }

    private void setTableLinesEnabled(boolean enabled) {
        final int[] tableLines = {
                R.id.editor_table_line1, R.id.editor_table_line2, R.id.editor_table_line3,
                R.id.editor_table_line4, R.id.editor_table_line5, R.id.editor_table_line6,
                R.id.editor_table_line7, R.id.editor_table_line8
        };

        // Inactive lines take a theme-dependent secondary color; active lines always use
        // text_comment.
        int inactiveLine = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        int activeLine = getColorCompat(R.color.text_comment);

        for (int id : tableLines) {
            View line = getView().findViewById(id);
            int color = enabled ? activeLine : inactiveLine;
            line.setBackgroundColor(color);
        }
    }

    /**
     * Turning cost off resets the step choice to the first radio. Both paths rewrite the cost text
     * to 50, so toggling the switch discards a typed amount.
     */
    private void setCostEnabled(boolean val){
        this.costEnabled = val;
        if (!val) {
            radioOne.setChecked(true);
        }
        setTableLinesEnabled(val);
        setRadioButtonsEnabled(val);
        radarCostSwitcher.setState(val);

        int active = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main));
        int inactive = getColorCompat(
                ServiceLocator.getFileStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));

        int currentStatus;
        if (val) {
            radioOne.setBackgroundResource(R.drawable.radar_editor_cost_bg);
            currentStatus = active;
        } else {
            radioOne.setBackgroundColor(inactive);
            currentStatus = inactive;
        }
        editorCostEditText.setHintTextColor(currentStatus);
        editorCostEditText.setTextColor(currentStatus);
        editorCostEditText.setText("50");
        editorCostEditText.setEnabled(val);
        editorCostText.setTextColor(currentStatus);
        editorCostMinus.setEnabled(val);
        editorCostPlus.setEnabled(val);
    }

    /**
     * Like setCostEnabled, this always sets the text to 100 and the seek bar progress to 100, so
     * toggling discards a typed distance. It also updates kmEnabled and swaps the thumb drawable.
     */
    private void setKmEnabled(boolean val) {
        radarKmSwitcher.setState(val);

        int activeStatus = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main));
        int inactiveStatus = getColorCompat(
                ServiceLocator.getFileStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        int showTo = val ? activeStatus : inactiveStatus;

        editorKmEditText.setHintTextColor(showTo);
        editorKmEditText.setTextColor(showTo);
        editorKmEditText.setText("100");
        editorKmEditText.setEnabled(val);

        editorKmText.setTextColor(showTo);
        editorKmMinus.setEnabled(val);
        editorKmPlus.setEnabled(val);

        kmEnabled = val;

        Drawable thumb = getIcon(val ? R.drawable.editor_thumb_enabled : R.drawable.editor_thumb_disabled);
        editorSeekBar.setThumb(thumb);
        editorSeekBar.setProgress(100);
    }

    @OnClick(R.id.edit_button)
    public void sendMemory() {
        // A new template is saved by this button; an existing one gets a delete confirmation
        // instead.
        if (index == -1) {
            saveTemplate();
        } else {
            showDeleteDialog(getString(R.string.title_dialog_radar), getString(R.string.delete_template));
        }
    }

    @OnClick(R.id.editor_edit_name)
    public void onClickEditName() {
        showKeyboard();
        editorEditName.requestFocus();
        editorEditName.selectAll();
    }

    @OnClick(R.id.editor_show_km_container)
    public void onEditorShowKm() {
        if (kmEnabled) {
            showKeyboard();
            editorKmEditText.requestFocus();
            editorKmEditText.selectAll();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager)getWorkActivity().getSystemService(
                Service.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so if the keyboard is already shown this call
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @OnClick(R.id.editor_show_cost)
    public void onEditorShowCost() {
        if (costEnabled){
            showKeyboard();
            editorCostEditText.requestFocus();
            editorCostEditText.selectAll();
        }
    }

    @OnClick(R.id.radar_close)
    public void onBack() {
        exitEditor();
    }

    @Override
    public boolean consumesBackPress() {
        exitEditor();
        return true;
    }

    private void exitEditor() {
        WSSetOrdersViewApply.request("driver.current");
        WSAutoOfferSetMaxRadius.request();
        // Leaving an existing template saves it, so failed checks keep the user in the editor.
        // Leaving a new template drops the input and opens the list. The two requests above are
        // sent in either case.
        if (index != -1) {
            saveTemplate();
        } else {
            getWorkActivity().openRadar();
        }
    }

    @OnClick({R.id.editor_plus_b, R.id.editor_minus_b})
    public void onClickPlusAndMinusKm(View v) {
        String editText = editorKmEditText.getText().toString();
        if ("".equals(editText)) {
            editText = "0";
        }

        int plus = Integer.parseInt(editText);
        if(v.getId() == R.id.editor_plus_b) {
            // Steps of 100 are allowed only while the value is below 10000, so 9950 can still
            // reach 10050. The seek bar is set to the same number as the text.
            if(plus < 10000) {
                editorKmEditText.setText(String.valueOf(plus + 100));
                editorSeekBar.setProgress(plus + 100);
            }
        } else {
            editorKmEditText.setText(String.valueOf(plus - 100));
            editorSeekBar.setProgress(plus - 100);
        }
    }

    @OnClick({R.id.editor_cost_plus_b, R.id.editor_cost_minus_b})
    public void onClickPlusAndMinusCost(View v) {
        String editText = editorCostEditText.getText().toString();
        if("".equals(editText)){
            editText = "0";
        }
        int plus = Integer.parseInt(editText);
        if(v.getId() == R.id.editor_cost_plus_b) {
            int delta = getSelectedCost();
            editorCostEditText.setText(String.valueOf(plus + delta));
        } else {
            int delta = getSelectedCost();
            // The step comes from the checked radio and the result is clamped at 0. For example,
            // 30 minus a step of 50 gives 0.
            editorCostEditText.setText(String.valueOf(Math.max(0, plus - delta)));
        }
    }

    @OnClick(R.id.radar_km_switcher)
    public void onRadarKmSwitcher() {
        // Reads the switch's own state, not kmEnabled; setKmEnabled then sets both.
        if (radarKmSwitcher.state) {
            setKmEnabled(false);
        } else {
            setKmEnabled(true);
        }
    }

    // Consumes touches on the seek bar while the distance filter is off.
    @OnTouch(R.id.editor_seek_bar)
    public boolean onTouch(View view, MotionEvent event) {
        // performClick is called so the view still reports a click for this touch.
        view.performClick();
        return ! kmEnabled;
    }

    @OnClick(R.id.radar_cost_switcher)
    public void onCostSwitcher() {
        if (radarCostSwitcher.state) {
            setCostEnabled(false);
        } else {
            setCostEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on resume so the text matches the sound switch state set in onActivityCreated.
        updateSoundInfo();
    }

    @OnClick(R.id.radar_sound_switcher)
    public void onRadarSoundSwitcher() {
        // The sound switch is flipped directly, since no other controls depend on it; the info
        // text is then updated to match.
        radarSoundSwitcher.setState( ! radarSoundSwitcher.state);
        updateSoundInfo();
    }

    private void updateSoundInfo() {
        int infoTextId = radarSoundSwitcher.state ? R.string.enabled_sound_new_order : R.string.radar_sound_new_order;
        statusSoundInfo.setText(getString(infoTextId));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On Done, focus moves to the hidden edit field so no visible field keeps it, and
        // showKeyboard toggles the keyboard. Returning false lets the default handling of the
        // action run as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editorEditHide.requestFocus();
            showKeyboard();
        }
        return false;
    }
}
