/*
 * A span that draws its text centred vertically in the whole canvas instead of on the line's
 * baseline.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CenteredSpan extends ReplacementSpan {
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The baseline is half the canvas height minus the midpoint of ascent and descent.
        // Example: height 100, ascent -30, descent 10 gives 50 - (-20)/2 = 60, so the glyphs span
        // 30 to 70.
        canvas.drawText(text, start, end, Math.round(x), (int) (canvas.getHeight() / 2 -
                (paint.descent() + paint.ascent()) / 2), paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the measured text, rounded; fm is left untouched, so the line height does
        // not change.
        return Math.round(paint.measureText(text, start, end));
    }
}
