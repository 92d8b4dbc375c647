package ru.aldera.hivetaxidriverapp.util;

import android.animation.Animator;
import android.view.View;

/**
 * Animation listener for the view that fades out during a cross fade.
 */

final class FadeOutListener implements Animator.AnimatorListener {
    final View view;

    /**
     * Constructor
     *
     * @param view
     *         The view being faded out.
     */
    FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Forces the view visible and opaque so the fade starts from full alpha, even if it was
        // hidden.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Uses GONE rather than only alpha 0, so the faded view no longer takes layout space.
        view.setVisibility(View.GONE);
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
