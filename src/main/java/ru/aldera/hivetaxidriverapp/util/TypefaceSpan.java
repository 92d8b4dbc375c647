package ru.aldera.hivetaxidriverapp.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws and measures the text it covers with a given typeface.
 */

public class TypefaceSpan extends MetricAffectingSpan {
    /** The typeface applied to the spanned text. */
    private final Typeface typeface;

    /**
     * Creates a span that applies the given {@link Typeface}.
     */
    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Drawing and measuring use the same typeface. Otherwise, line widths would be computed for a
     * different font than the one drawn.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        TypefaceSpan.applyTypeface(ds, typeface);
    }

    /**
     * Keeps the measured advance in step with the glyphs that updateDrawState paints.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    /**
     * Apply the specified {@link Typeface} to the given {@link Paint}.
     *
     * @param paint
     *         The {@link Paint} object to apply the {@link Typeface}.
     * @param tf
     *         The {@link Typeface} that should be applied.
     */
    private static void applyTypeface(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }
}
