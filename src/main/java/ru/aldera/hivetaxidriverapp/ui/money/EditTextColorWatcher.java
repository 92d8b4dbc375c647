/*
 * Listens to text edits on one EditText and, after every change, restyles that same field with the
 * color given at construction and a 40sp text size. The before and during callbacks do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

public class EditTextColorWatcher implements TextWatcher {

    private EditText editText;
    private int textColor;
    private boolean updating = false;
    private boolean active = true;

    public EditTextColorWatcher(EditText editText, int color) {
        this.editText = editText;
        this.textColor = color;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
       // The updating flag stops a nested call from running the restyle again while one is already
       // in progress.
       if(!updating){
           updating = true;

           editText.setTextColor(textColor);
           editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

           updating = false;
       }
    }
}
