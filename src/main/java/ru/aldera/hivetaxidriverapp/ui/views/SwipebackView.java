package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;

public class SwipebackView extends FrameLayout {
    private float startX = 0;
    private boolean swiping = false;

    public SwipebackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipebackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch-down resets startX to 0 and disarms the swipe; afterwards startX holds the point
        // where the swipe was armed.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = 0;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float diffX = startX - x;
                // The swipe counts only when the finger is more than 200 px right of startX. The
                // first such move re-anchors startX there and arms swiping. The next move more
                // than 200 px past that anchor posts one back event, and the gesture is then spent
                // until the next touch-down. Example: a move to x=250 arms with startX=250, and a
                // move to 460 posts.
                if (diffX < -200) {
                    if (swiping) {
                        App.instance.getBus().post(new BusOnBackPressed());
                        swiping = false;
                        startX = Float.MAX_VALUE;
                    } else {
                        startX = x;
                        swiping = true;
                    }
                }
            }
        }

        // The event still goes to FrameLayout, so a swipe never consumes touches by itself.
        return super.onTouchEvent(ev);
    }
}
