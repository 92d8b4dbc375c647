package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The total amount field of the finish screen; its text can be shrunk to fit a width.
 */
public class EditOwftMoney extends AppCompatEditText {

    public EditOwftMoney(Context context) {
        super(context);
    }

    public EditOwftMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditOwftMoney(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lowers the text size until the current text is no wider than width pixels.
     */
    public void fitTextToWidth(float width) {
        float size = getTextSize();
        String text = getText().toString();
        while (size > 1 && getPaint().measureText(text) > width) {
            size--;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
