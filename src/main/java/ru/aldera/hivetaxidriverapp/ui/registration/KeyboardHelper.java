/*
 * Puts a custom KeyboardView in place of the system soft keyboard for a registration step
 * fragment. The constructor loads the keyboard layout, attaches a KeyboardInputListener built with
 * the given mask, and keeps the system keyboard hidden. attachEditText hooks focus, click and
 * touch listeners that receive this helper, and the static access$5000 forwards to finishInput.
 * finishInput shows the custom keyboard and dismisses any system one, while disable hides and
 * disables it again.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardHelper {

    FRegStep2 fragment;
    ActivityRegistration activity;
    private KeyboardView keyboard;

    // entry point for the field listeners
    static void access$5000(final KeyboardHelper helper, final View view) {
        helper.finishInput(view);
    }

    public KeyboardHelper(final FRegStep2 fragment, final int keyboardResId, final int keyboardLayoutResId, final String mask) {
        this.fragment = fragment;
        // The cast requires the fragment to be attached to an ActivityRegistration; getActivity
        // must be non-null here, so build the helper only after attachment.
        activity = (ActivityRegistration)fragment.getActivity();
        keyboard = (KeyboardView)activity.findViewById(keyboardResId);
        keyboard.setKeyboard(new Keyboard(activity,  keyboardLayoutResId));
        keyboard.setPreviewEnabled(false);
        keyboard.setOnKeyboardActionListener(new KeyboardInputListener(KeyboardHelper.this, mask));
        // Keeps the system soft keyboard from opening over the custom one when a field gains
        // focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The view is needed only to find the window token for hiding a system keyboard, so a null
     * view still shows the custom keyboard but skips that step.
     */
    void finishInput(final View view) {
        fragment.prepareKeyboardInput();
        fragment.showKeyboard();
        keyboard.setEnabled(true);
        if ( view != null ) {
            final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void disable() {
        fragment.hideKeyboard();
        keyboard.setEnabled(false);
    }

    public void attachEditText(final int fieldResId) {
        final EditText editText = (EditText)activity.findViewById(fieldResId);
        editText.setOnFocusChangeListener(new RegFieldFocusListener(KeyboardHelper.this));
        editText.setOnClickListener(new RegFieldClickListener(KeyboardHelper.this));
        editText.setOnTouchListener(new RegFieldTouchListener(KeyboardHelper.this));
        // The no-suggestions flag is ORed onto the existing input type, so the field's own type
        // bits, such as a numeric class, are kept.
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
