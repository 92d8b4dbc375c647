package ru.aldera.hivetaxidriverapp.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

/**
 * Utility class for managing animations done by the UI.
 */
public class ViewAnimations {

    /**
     * Animates the height of a view from its current height to the given one.
     *
     * @param view         the view to animate.
     * @param targetHeight the final height of the view after animation.
     */
    public static void animateHeight(View view, int targetHeight) {
        // Starts from the laid-out height, which is 0 before the first layout pass.
        int currentHeight = view.getHeight();
        Animation eta = new HeightAnimation(view, currentHeight, targetHeight);

        eta.setInterpolator(new LinearInterpolator());
        eta.setDuration(200);

        view.startAnimation(eta);
    }

    /**
     * Performs a cross fade animation between two views.
     *
     * @param fadeOutView the view to perform the fade out animation on.
     * @param fadeInView  the view to perform the fade in animation on.
     */
    public static void crossFade(final View fadeOutView, final View fadeInView) {
        final long ANIMATION_DURATION = 200;

        // Both animations run together for 200 ms, and the outgoing view turns 180° while fading.
        fadeOutView.animate().alpha(0).rotationBy(180.0f).setDuration(ANIMATION_DURATION)
                   .setListener(new FadeOutListener(fadeOutView)).start();

        // The rotation is preset to 180° so that adding 180° ends at 360°, which looks the same as
        // unrotated.
        fadeInView.setRotation(180.0f);
        fadeInView.animate().alpha(1).rotationBy(180.0f).setDuration(ANIMATION_DURATION)
                  .setListener(new FadeInListener(fadeInView)).start();
    }
}
