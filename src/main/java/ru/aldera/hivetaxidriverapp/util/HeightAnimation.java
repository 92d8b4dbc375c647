package ru.aldera.hivetaxidriverapp.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the height of a view between two values.
 */

final class HeightAnimation extends Animation {
    final View view;
    final int startHeight;
    final int targetHeight;

    /**
     * Constructor
     *
     * @param view
     *         The view to manipulate.
     * @param startHeight
     *         The height of the view at the start of the animation.
     * @param targetHeight
     *         The final height of the view after the
     *         animation.
     */
    HeightAnimation(View view, int startHeight, int targetHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Blends linearly by interpolatedTime (0 to 1) and truncates to int. For example, 100 to
        // 300 at 0.5 gives 200.
        int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        // Changing the layout params has no visible effect until a new layout pass is requested.
        view.requestLayout();
    }
}
