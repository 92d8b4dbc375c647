/*
 * Text view that always shows the currency symbol from the app settings. Every constructor sets
 * it, and the overridden setText discards whatever text it receives and substitutes the symbol.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ru.aldera.hivetaxidriverapp.App;

public class CostView extends AppCompatTextView {
    public CostView(Context context) {
        super(context);
        initText();
    }

    private void initText() {
        // This goes through the overridden setText, so the argument is ignored anyway and the
        // symbol is read from settings at that moment.
        setText(App.instance.settings.currencySymbol);
    }

    public CostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public CostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText();
    }

    // Any text set on this view is replaced by the configured label.
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(App.instance.settings.currencySymbol, BufferType.SPANNABLE);
    }
}
