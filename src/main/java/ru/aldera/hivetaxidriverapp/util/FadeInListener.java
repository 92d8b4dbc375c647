package ru.aldera.hivetaxidriverapp.util;

import android.animation.Animator;
import android.view.View;

/**
 * Animation listener for the view that fades in during a cross fade.
 */
final class FadeInListener implements Animator.AnimatorListener {
    final View view;

    /**
     * Constructor
     *
     * @param view
     *         The view being faded in.
     */
    FadeInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
        // Shown but fully transparent, so the alpha(1) animation fades in from zero.
        view.setAlpha(0.0f);

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cancellation leaves the alpha wherever it stopped.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // No action needed.
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No action needed.
    }
}
