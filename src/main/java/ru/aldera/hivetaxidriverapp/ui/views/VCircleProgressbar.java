/*
 * Custom view that draws a circular indicator from a state code and a progress fraction, both set
 * through setProgress. State 0 draws a solid disc. States 1 and 2 draw a track circle, a progress
 * wedge in a state-specific colour, and an inner disc that covers all but a 3-pixel ring. Any
 * other state draws only what the base View draws.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.util.ColorUtils;

public class VCircleProgressbar
        extends View
{
    /**
     * Starts in state 1 with zero progress, so an untouched view shows only the track ring.
     */
    private int state = 1;
    private float progress;

    private Paint progressPaint = new Paint();
    private Paint trackPaint;
    private Paint fillPaint;


    private RectF arcBounds = new RectF();


    public VCircleProgressbar(Context context)
    {
        super(context);
        initPaints();
    }


    public VCircleProgressbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }


    public VCircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints()
    {
        progressPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(0xFFD5D5D5);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ColorUtils.getThemeColor(R.color.bg_main, R.color.night_bg_main));
    }


    /**
     * Skips invalidate when both values are unchanged, so pushing the same values again causes no
     * redraw.
     */
    public void setProgress(int state, float progress)
    {
        if (state == this.state && progress == this.progress)
            return;

        this.state = state;
        this.progress = progress;
        invalidate();
    }



    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width  = getWidth();
        int height = getHeight();

        // Only right and bottom are set; left and top stay 0, so the arc oval spans the whole
        // view.
        arcBounds.right = width;
        arcBounds.bottom = height;

        switch (state)
        {
            case 0:
            {
                // full circle without progress arc
                progressPaint.setColor(0xFF94B74F);
                canvas.drawCircle(width/2, height/2, width/2, progressPaint);
                break;
            }

            case 1:
            {
                progressPaint.setColor(0xFFF39712);
                canvas.drawCircle(width/2, height/2, width/2, trackPaint);
                // Starts at -90 degrees (twelve o'clock) and sweeps clockwise by progress*360 with
                // the centre included. Progress 0.25 fills the quarter up to three o'clock, and
                // progress 1 fills the whole disc.
                canvas.drawArc(arcBounds, -90, progress*360, true, progressPaint);
                // Covers the middle of the wedge with the fill colour, leaving only a 3-pixel ring
                // of track and progress visible.
                canvas.drawCircle(width/2, height/2, width/2-3, fillPaint);
                break;
            }

            case 2:
            {
                progressPaint.setColor(0xFFAE2B1D);
                canvas.drawCircle(width/2, height/2, width/2, trackPaint);
                canvas.drawArc(arcBounds, -90, progress*360, true, progressPaint);
                canvas.drawCircle(width/2, height/2, width/2-3, fillPaint);
                break;
            }
        }
    }


}
