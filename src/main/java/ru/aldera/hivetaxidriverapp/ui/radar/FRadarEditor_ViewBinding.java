/*
 * Connects an FRadarEditor to its inflated layout. The constructor looks up each required view by
 * id, stores typed references in the editor's fields and attaches listener objects that forward
 * clicks or touches to editor methods. unbind reverses all of this. The constructor must run
 * before editor code reads those fields. unbind can succeed once; after it, the editor's view
 * fields are null. A missing id or a view of the wrong type makes Utils throw, with the quoted
 * description naming the field or method involved.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

public class FRadarEditor_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null marks the binding as cleared, which is how a second unbind call is
     * detected.
     */
    private FRadarEditor target;

    /**
     * Only views that get a listener are remembered here, so that unbind can detach them. Views
     * stored only in editor fields carry no listener and need no entry.
     */
    private View editButtonView;
    private View editorSeekBarView;
    private View editorKmMinusView;
    private View editorKmPlusView;
    private View editorCostMinusView;
    private View editorCostPlusView;
    private View radarKmSwitcherView;
    private View radarCostSwitcherView;
    private View radarSoundSwitcherView;
    private View editNameView;
    private View editorShowKmView;
    private View editorShowCostView;
    private View backView;

    /**
     * The annotation silences the lint check raised when the seek bar gets a touch listener
     * without a matching performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public FRadarEditor_ViewBinding(FRadarEditor target, View source) {
        this.target = target;

        // Reused for each lookup that needs both a typed editor field and a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent. A layout that lacks any of these ids therefore fails here, not later with a null
        // reference.
        target.statusSoundInfo = Utils.findRequiredViewAsType(source, R.id.radar_sound_new_order_info, "field 'statusSoundInfo'"
                , TextView.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'"
                , TextView.class);
        // For views that also get a listener, the raw view is fetched first and then cast for the
        // field. The same instance is both stored in the editor and kept for unbind.
        view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'sendMemory'");
        target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'"
                , Button.class);
        editButtonView = view;
        // Each listener gets the editor directly. Clicks pass through ButterKnife's debouncing
        // before sendMemory is called.
        view.setOnClickListener(new SendMemoryClickListener(this, target));
        target.editorEditHide = Utils.findRequiredViewAsType(source, R.id.editor_edit_hide, "field 'editorEditHide'"
                , EditText.class);
        target.editorEditName = Utils.findRequiredViewAsType(source, R.id.editor_edit_name, "field 'editorEditName'"
                , EditText.class);
        target.editorKmEditText = Utils.findRequiredViewAsType(source, R.id.editor_km_edit_text, "field 'editorKmEditText'"
                , EditText.class);
        target.editorCostEditText = Utils.findRequiredViewAsType(source, R.id.editor_cost_edit_text, "field 'editorCostEditText'"
                , EditText.class);
        // The seek bar gets a touch listener instead of a click listener. The boolean from
        // editor.onTouch decides whether the seek bar's own touch handling still runs.
        view = Utils.findRequiredView(source, R.id.editor_seek_bar, "field 'editorSeekBar' and method 'onTouch'");
        target.editorSeekBar = Utils.castView(view, R.id.editor_seek_bar, "field 'editorSeekBar'"
                , SeekBar.class);
        editorSeekBarView = view;
        view.setOnTouchListener(new EditorTouchListener(this, target));
        // The km minus and plus buttons share onClickPlusAndMinusKm. The clicked view passed
        // through is the only thing that differs between the two calls.
        view = Utils.findRequiredView(source, R.id.editor_minus_b, "field 'editorKmMinus' and method 'onClickPlusAndMinusKm'");
        target.editorKmMinus = Utils.castView(view, R.id.editor_minus_b, "field 'editorKmMinus'"
                , ImageView.class);
        editorKmMinusView = view;
        view.setOnClickListener(new KmMinusClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.editor_plus_b, "field 'editorKmPlus' and method 'onClickPlusAndMinusKm'");
        target.editorKmPlus = Utils.castView(view, R.id.editor_plus_b, "field 'editorKmPlus'"
                , ImageView.class);
        editorKmPlusView = view;
        view.setOnClickListener(new KmPlusClickListener(this, target));
        // The cost buttons follow the same pattern with onClickPlusAndMinusCost, one listener
        // class per button.
        view = Utils.findRequiredView(source, R.id.editor_cost_minus_b, "field 'editorCostMinus' and method 'onClickPlusAndMinusCost'");
        target.editorCostMinus = Utils.castView(view, R.id.editor_cost_minus_b, "field 'editorCostMinus'"
                , ImageView.class);
        editorCostMinusView = view;
        view.setOnClickListener(new CostMinusClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.editor_cost_plus_b, "field 'editorCostPlus' and method 'onClickPlusAndMinusCost'");
        target.editorCostPlus = Utils.castView(view, R.id.editor_cost_plus_b, "field 'editorCostPlus'"
                , ImageView.class);
        editorCostPlusView = view;
        view.setOnClickListener(new CostPlusClickListener(this, target));
        target.editorKmText = Utils.findRequiredViewAsType(source, R.id.editor_km_text, "field 'editorKmText'"
                , TextView.class);
        // editorCostText is bound to the editor_cost_rouble id, so the field name and the id name
        // differ.
        target.editorCostText = Utils.findRequiredViewAsType(source, R.id.editor_cost_rouble, "field 'editorCostText'"
                , TextView.class);
        // The three switches get click listeners that call no-argument editor methods, so the
        // clicked view is not handed on.
        view = Utils.findRequiredView(source, R.id.radar_km_switcher, "field 'radarKmSwitcher' and method 'onRadarKmSwitcher'");
        target.radarKmSwitcher = Utils.castView(view, R.id.radar_km_switcher, "field 'radarKmSwitcher'"
                , DefSwitch.class);
        radarKmSwitcherView = view;
        view.setOnClickListener(new KmSwitchClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.radar_cost_switcher, "field 'radarCostSwitcher' and method 'onCostSwitcher'");
        target.radarCostSwitcher = Utils.castView(view, R.id.radar_cost_switcher, "field 'radarCostSwitcher'"
                , DefSwitch.class);
        radarCostSwitcherView = view;
        view.setOnClickListener(new CostSwitchClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.radar_sound_switcher, "field 'radarSoundSwitcher' and method 'onRadarSoundSwitcher'");
        target.radarSoundSwitcher = Utils.castView(view, R.id.radar_sound_switcher, "field 'radarSoundSwitcher'"
                , DefSwitch.class);
        radarSoundSwitcherView = view;
        view.setOnClickListener(new SoundSwitchClickListener(this, target));
        // The radio group is only stored here; this binding attaches no listener to it. radioOne
        // is the only radio button with its own field.
        target.radiogroupCost = Utils.findRequiredViewAsType(source, R.id.editor_radio_cost_group, "field 'radiogroupCost'"
                , RadioGroup.class);
        target.radioOne = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radioOne'"
                , RadioButton.class);
        // The last four views are needed only for their clicks. No editor field is set; only a
        // local reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.editor_set_edit_name, "method 'onClickEditName'");
        editNameView = view;
        view.setOnClickListener(new EditNameClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.editor_show_km_edit, "method 'onEditorShowKm'");
        editorShowKmView = view;
        view.setOnClickListener(new ShowKmClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.editor_show_cost_edit, "method 'onEditorShowCost'");
        editorShowCostView = view;
        view.setOnClickListener(new ShowCostClickListener(this, target));
        // The back image uses the same id as the one in FRadar_ViewBinding, but each binding looks
        // it up in its own source view.
        view = Utils.findRequiredView(source, R.id.idit_image_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new EditorBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        FRadarEditor target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusSoundInfo = null;
        target.editTitle = null;
        target.editButton = null;
        target.editorEditHide = null;
        target.editorEditName = null;
        target.editorKmEditText = null;
        target.editorCostEditText = null;
        target.editorSeekBar = null;
        target.editorKmMinus = null;
        target.editorKmPlus = null;
        target.editorCostMinus = null;
        target.editorCostPlus = null;
        target.editorKmText = null;
        target.editorCostText = null;
        target.radarKmSwitcher = null;
        target.radarCostSwitcher = null;
        target.radarSoundSwitcher = null;
        target.radiogroupCost = null;
        target.radioOne = null;

        // Detaching each listener drops the view's hold on a listener object that references the
        // editor. The seek bar is cleared with setOnTouchListener, matching how it was attached.
        editButtonView.setOnClickListener(null);
        editButtonView = null;
        editorSeekBarView.setOnTouchListener(null);
        editorSeekBarView = null;
        editorKmMinusView.setOnClickListener(null);
        editorKmMinusView = null;
        editorKmPlusView.setOnClickListener(null);
        editorKmPlusView = null;
        editorCostMinusView.setOnClickListener(null);
        editorCostMinusView = null;
        editorCostPlusView.setOnClickListener(null);
        editorCostPlusView = null;
        radarKmSwitcherView.setOnClickListener(null);
        radarKmSwitcherView = null;
        radarCostSwitcherView.setOnClickListener(null);
        radarCostSwitcherView = null;
        radarSoundSwitcherView.setOnClickListener(null);
        radarSoundSwitcherView = null;
        editNameView.setOnClickListener(null);
        editNameView = null;
        editorShowKmView.setOnClickListener(null);
        editorShowKmView = null;
        editorShowCostView.setOnClickListener(null);
        editorShowCostView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
