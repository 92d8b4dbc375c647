/*
 * Text view that shows the currency symbol from the app settings in place of any text passed
 * through setText.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;

public class V3CostView extends AppCompatTextView {
    public V3CostView(Context context) {
        super(context);
        applyCostText();
    }

    private void applyCostText() {
        setText(App.instance.settings.currencySymbol);
    }

    public V3CostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCostText();
    }

    public V3CostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCostText();
    }

    /**
     * Every call with a CharSequence lands here, including the plain setText(CharSequence)
     * overload and text set from XML during construction. The argument is discarded in favour of
     * the current currency symbol, which is stored as spannable.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(App.instance.settings.currencySymbol, TextView.BufferType.SPANNABLE);
    }
}
