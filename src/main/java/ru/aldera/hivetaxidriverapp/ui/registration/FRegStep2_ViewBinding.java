/*
 * Binds the step-two registration fragment's views to its fields, routes their clicks to its
 * methods, and undoes both on unbind. The constructor looks up each view by id in the inflated
 * layout and casts it to the type of the matching FRegStep2 field. For each clickable view it also
 * installs a DebouncingOnClickListener that calls a method on the fragment. Views that carry
 * listeners are kept in this object's own fields so unbind can detach them later. The binding is
 * usable once: unbind clears the fragment's view fields and these references, and a second call
 * throws.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FRegStep2_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private FRegStep2 target;

    /**
     * Views that carry click listeners, held only so unbind can remove them; the four frame views
     * among them have no matching fragment field.
     */
    private View blokEditClickView;
    private View imageFlagView;
    private View stepTwoRegNumView;
    private View sendStepTwoButtonView;
    private View textStepTwoRegNumView;
    private View activityImageFlagView;
    private View activityRegNumImageView;
    private View stepTwoBrandsFrameView;
    private View stepTwoModelsFrameView;
    private View stepTwoColorsFrameView;
    private View stepTwoBodyTypesFrameView;

    public FRegStep2_ViewBinding(final FRegStep2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view has another type, so a layout change that drops or retypes a
        // view fails here at bind time.
        target.activityKeyboardview = Utils.findRequiredViewAsType(source, R.id.activity_keyboardview, "field 'activityKeyboardview'", LinearLayout.class);
        // Looked up untyped first because the same view is both assigned to a field and given a
        // click listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.blok_edit_click, "field 'blokEditClick' and method 'setNewMask'");
        target.blokEditClick = Utils.castView(view, R.id.blok_edit_click, "field 'blokEditClick'", LinearLayout.class);
        blokEditClickView = view;
        // The debouncing listener filters rapid repeat taps, so a quick double tap does not run
        // setNewMask twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setNewMask();
            }
        });
        // This view, the edit block, the activity flag and the registration-number image all call
        // the same setNewMask, so tapping any of them has the same effect.
        view = Utils.findRequiredView(source, R.id.image_flag, "field 'image_flag' and method 'setNewMask'");
        target.image_flag = Utils.castView(view, R.id.image_flag, "field 'image_flag'", ImageView.class);
        imageFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setNewMask();
            }
        });
        // The year spinner and the brand, model and color TextViews are only assigned; their
        // clicks are handled through the separate frame views bound below.
        target.stepTwoYear = Utils.findRequiredViewAsType(source, R.id.step_two_year, "field 'stepTwoYear'", Spinner.class);
        target.stepTwoBrands = Utils.findRequiredViewAsType(source, R.id.step_two_brands, "field 'stepTwoBrands'", TextView.class);
        target.stepTwoModels = Utils.findRequiredViewAsType(source, R.id.step_two_models, "field 'stepTwoModels'", TextView.class);
        target.stepTwoColors = Utils.findRequiredViewAsType(source, R.id.step_two_colors, "field 'stepTwoColors'", TextView.class);
        // Taps on the registration-number field go to initEdit, while taps on its caption go to
        // focusEdit.
        view = Utils.findRequiredView(source, R.id.step_two_reg_num, "field 'stepTwoRegNum' and method 'initEdit'");
        target.stepTwoRegNum = Utils.castView(view, R.id.step_two_reg_num, "field 'stepTwoRegNum'", EditText.class);
        stepTwoRegNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initEdit();
            }
        });
        target.stepTwoBodyTypes = Utils.findRequiredViewAsType(source, R.id.step_two_body_types, "field 'stepTwoBodyTypes'", TextView.class);
        // The submit button and the fragment method share a name: the listener calls the method,
        // and the field holds the Button.
        view = Utils.findRequiredView(source, R.id.send_step_two_button, "field 'sendStepTwoButton' and method 'sendStepTwoButton'");
        target.sendStepTwoButton = Utils.castView(view, R.id.send_step_two_button, "field 'sendStepTwoButton'", Button.class);
        sendStepTwoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendStepTwoButton();
            }
        });
        target.stepTwoScroll = Utils.findRequiredViewAsType(source, R.id.step_two_scroll, "field 'stepTwoScroll'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.text_step_two_reg_num, "field 'textStepTwoRegNum' and method 'focusEdit'");
        target.textStepTwoRegNum = Utils.castView(view, R.id.text_step_two_reg_num, "field 'textStepTwoRegNum'", TextView.class);
        textStepTwoRegNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_image_flag, "field 'activityImageFlag' and method 'setNewMask'");
        target.activityImageFlag = Utils.castView(view, R.id.activity_image_flag, "field 'activityImageFlag'", ImageView.class);
        activityImageFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setNewMask();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_reg_num_image, "field 'activityRegNumImage' and method 'setNewMask'");
        target.activityRegNumImage = Utils.castView(view, R.id.activity_reg_num_image, "field 'activityRegNumImage'", ImageView.class);
        activityRegNumImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setNewMask();
            }
        });
        // The brand, model, color and body-type frames are bound for clicks only; their text is
        // shown through the stepTwo* TextView fields.
        view = Utils.findRequiredView(source, R.id.step_two_brands_frame, "method 'onStepTwoBrandsFrame'");
        stepTwoBrandsFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStepTwoBrandsFrame();
            }
        });
        view = Utils.findRequiredView(source, R.id.step_two_models_frame, "method 'onStepTwoModelsFrame'");
        stepTwoModelsFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStepTwoModelsFrame();
            }
        });
        view = Utils.findRequiredView(source, R.id.step_two_colors_frame, "method 'onStepTwoColorsFrame'");
        stepTwoColorsFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStepTwoColorsFrame();
            }
        });
        view = Utils.findRequiredView(source, R.id.step_two_body_types_frame, "method 'onStepTwoBodyTypesFrame'");
        stepTwoBodyTypesFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStepTwoBodyTypesFrame();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is nulled, so the clearing below
        // still has it.
        FRegStep2 target = this.target;
        // Unbind is allowed once per binding; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view references lets the destroyed view hierarchy be collected
        // while the fragment instance lives on.
        target.activityKeyboardview = null;
        target.blokEditClick = null;
        target.image_flag = null;
        target.stepTwoYear = null;
        target.stepTwoBrands = null;
        target.stepTwoModels = null;
        target.stepTwoColors = null;
        target.stepTwoRegNum = null;
        target.stepTwoBodyTypes = null;
        target.sendStepTwoButton = null;
        target.stepTwoScroll = null;
        target.textStepTwoRegNum = null;
        target.activityImageFlag = null;
        target.activityRegNumImage = null;

        // Each listener closes over the fragment, so it is detached before the view reference is
        // dropped; a view still referenced elsewhere can then no longer call into the fragment.
        blokEditClickView.setOnClickListener(null);
        blokEditClickView = null;
        imageFlagView.setOnClickListener(null);
        imageFlagView = null;
        stepTwoRegNumView.setOnClickListener(null);
        stepTwoRegNumView = null;
        sendStepTwoButtonView.setOnClickListener(null);
        sendStepTwoButtonView = null;
        textStepTwoRegNumView.setOnClickListener(null);
        textStepTwoRegNumView = null;
        activityImageFlagView.setOnClickListener(null);
        activityImageFlagView = null;
        activityRegNumImageView.setOnClickListener(null);
        activityRegNumImageView = null;
        stepTwoBrandsFrameView.setOnClickListener(null);
        stepTwoBrandsFrameView = null;
        stepTwoModelsFrameView.setOnClickListener(null);
        stepTwoModelsFrameView = null;
        stepTwoColorsFrameView.setOnClickListener(null);
        stepTwoColorsFrameView = null;
        stepTwoBodyTypesFrameView.setOnClickListener(null);
        stepTwoBodyTypesFrameView = null;
    }
}
