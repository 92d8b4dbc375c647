/*
 * Text view whose size is multiplied once, at construction, by a user scale from the file store.
 * Each constructor calls applyTextScale after the superclass has applied the XML or default size.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class CustomPreferensesTextSize  extends AppCompatTextView {

    public CustomPreferensesTextSize(Context context) {
        super(context);
        applyTextScale();
    }

    public CustomPreferensesTextSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextScale();
    }

    public CustomPreferensesTextSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextScale();
    }

    private void applyTextScale() {
        float textScaleValue = ServiceLocator.getFileStore().getTextSizeScale();
        // getTextSize returns pixels and the result is set back in pixels, so no second density
        // conversion happens. For example, 14px at scale 1.2 becomes 16.8px.
        float textSize = getTextSize() * textScaleValue;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

}
