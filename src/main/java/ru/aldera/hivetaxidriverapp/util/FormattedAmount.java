package ru.aldera.hivetaxidriverapp.util;

import android.text.SpannableString;

/**
 * An amount split for display: the whole part grouped by threes (separators shrunk by spans) and
 * the digits after the point.
 */
public class FormattedAmount {
    public final SpannableString whole;
    public final String fraction;

    public FormattedAmount(SpannableString whole, String fraction) {
        this.whole = whole;
        this.fraction = fraction;
    }
}
