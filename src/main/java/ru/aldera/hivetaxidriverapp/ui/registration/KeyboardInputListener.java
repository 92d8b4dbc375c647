/*
 * Applies key presses from an on-screen keyboard to whichever AppCompatEditText currently has
 * focus in the host activity, and reports each change to host.fragment. Each onKey call reads the
 * focused view, edits its Editable at the cursor (cancel, delete, clear, or insert a character),
 * and then passes the full text to onInputChanged. Two branches return before that call. The mask
 * string decides when to call moveToNextField: the text has just reached a position where the mask
 * holds a hyphen or a space. The selected registration-number option in host.activity.state can
 * suppress that move or change how delete behaves.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class KeyboardInputListener implements KeyboardView.OnKeyboardActionListener {
    final KeyboardHelper host;
    final String mask;

    KeyboardInputListener(KeyboardHelper host, String mask) {
        this.host = host;
        this.mask = mask;
    }

    @Override
    public void onKey(int i, int[] ints) {

        View focusedView = host.activity.getWindow().getCurrentFocus();
        if (focusedView == null)
            return;

        // The comparison is on the exact class, so a subclass of AppCompatEditText is ignored just
        // like any other view.
        if (focusedView.getClass() != AppCompatEditText.class) {
            return;
        } else {
            EditText mCurrentEditText = (EditText) focusedView;
            Editable editable = mCurrentEditText.getText();
            // Inserts and single-character deletes happen at the cursor's start position, not at
            // the end of the text.
            int start = mCurrentEditText.getSelectionStart();
            int lenEditable;
            int lenMask;
            switch (i) {
                // After disabling the keyboard and notifying the fragment, execution still reaches
                // onInputChanged below.
                case Keyboard.KEYCODE_CANCEL:
                    host.disable();
                    host.fragment.onKeyboardDone();
                    break;
                case Keyboard.KEYCODE_DELETE:

                    if (editable != null && start > 0) {
                        boolean gReg = host.activity.state.selectedRegNumber.lookup == 974L;
                        int lenLimit = mCurrentEditText.getText().length(); // len of the edit text field
                        // For lookup 974, delete on a 7-character field empties the whole field.
                        // It then returns without calling onInputChanged.
                        if (gReg && lenLimit == 7) { // do not allow to edit from left
                            editable.clear();
                            host.fragment.onInputCleared();
                            return;
                        }
                        /*
                            Remove symbol
                         */
                        editable.delete(start - 1, start); // just remove character from an any position
                        // The reported length is taken before any trailing hyphen is removed
                        // below.
                        lenEditable = editable.length();
                        if (lenEditable > 0) {
                            host.fragment.onInputLengthChanged(lenEditable);
                        } else if (lenEditable == 0) {
                            host.fragment.onInputCleared();
                        }

                        // remove hyphen in case we removed adjacent digit
                        if (lenEditable > 0 && "-".equals(String.valueOf(editable.charAt(lenEditable - 1)))) {
                            // For example, with "12-3" and the cursor at the end, delete leaves
                            // "12-" and this step drops the hyphen, leaving "12".
                            editable.delete(lenEditable - 1, lenEditable); // and again remove character
                        }
                        // The trimmed text is set back and the cursor is moved to the end, so a
                        // delete in the middle leaves the cursor at the end.
                        mCurrentEditText.setText(editable.toString().trim());
                        mCurrentEditText.setSelection(mCurrentEditText.getText().length());
                    } else {
                        // Reached when the cursor is at position 0, even if the field holds text,
                        // so the field is emptied rather than left unchanged.
                        mCurrentEditText.setText("");
                        mCurrentEditText.setSelection(mCurrentEditText.getText().length());
                    }

                    break;
                // This custom key code empties the field and tells the fragment.
                case 55006: // clear key
                    if (editable != null) {
                        editable.clear();
                        host.fragment.onInputCleared();
                    }
                    break;
                default:
                    // Any other key code is treated as a character code. Unlike the other
                    // branches, there is no null check on editable here.
                    editable.insert(start, Character.toString((char) i)); // this is where we input symbol
                    lenEditable = editable.length();
                    lenMask = mask.length();
                    // The mask character at index lenEditable is the next position to fill. With
                    // mask "##-###", typing the second character gives length 2, mask.charAt(2) is
                    // '-', and focus moves on.
                    if (lenEditable < lenMask && "-".equals(String.valueOf(mask.charAt(lenEditable)))) {
                        host.fragment.moveToNextField();
                    } else if (lenEditable < lenMask && " ".equals(String.valueOf(mask.charAt(lenEditable)))) {
                        Log.d("reverssss", "lenEditable = " + String.valueOf(lenEditable));
                        // For lookup 417 with either of the two description patterns, a space
                        // reached before length 4 returns early. Focus does not move and
                        // onInputChanged is not called.
                        boolean gReg = host.activity.state.selectedRegNumber.lookup == 417L;
                        boolean isUzf = "## ### UU".equals(host.activity.state.selectedRegNumber.description) || "## ### UUU".equals(host.activity.state.selectedRegNumber.description); // check pattern
                        // do not move on before the leading part of such a plate number is complete
                        if (gReg && lenEditable < 4 && isUzf)
                            return;
                        // The move is also suppressed for lookup 860 at length 2 with a
                        // 10-character mask, and for lookup 980 at length 3 with a 9-character
                        // mask.
                        boolean gKg = lenEditable == 2 && lenMask == 10 && host.activity.state.selectedRegNumber.lookup == 860L;
                        boolean gmd = lenEditable == 3 && lenMask == 9 && host.activity.state.selectedRegNumber.lookup == 980L;
                        if (!gKg && !gmd) {
                            host.fragment.moveToNextField(); // proceed to the next field
                        }
                    }
                    break;
            }
            String currentText = mCurrentEditText.getText().toString();
            host.fragment.onInputChanged(currentText);
        }
    }

    /**
     * The remaining listener callbacks do nothing; all input arrives through onKey.
     */
    @Override
    public void onPress(int i) {
    }

    @Override
    public void onRelease(int i) {
    }

    @Override
    public void onText(CharSequence charSequence) {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeUp() {

    }
}
