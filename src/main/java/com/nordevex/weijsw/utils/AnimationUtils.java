/*
 * Fades a view with its ViewPropertyAnimator. Showing chains into hiding, so a shown view fades
 * in, then fades out and is set to GONE.
 */
package com.nordevex.weijsw.utils;

import android.view.View;

/**
 * 显示 / 隐藏动画
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * STATE_SHOW：淡入，停留后再淡出隐藏（提示条）；STATE_HIDDEN：淡出隐藏
     */
    public static void showAndHiddenAnimation(final View view, AnimationState state, final long duration) {
        // Cancelling first stops an earlier animation, and with it the end action that would hide
        // the view or start the hide step partway through.
        view.animate().cancel();
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            // Alpha starts at 0, so every fade-in covers the full range. Example: with duration
            // 300 the view takes 300 ms to appear and 300 ms to fade out, then becomes GONE.
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration)
                    .withEndAction(() -> showAndHiddenAnimation(view, AnimationState.STATE_HIDDEN, duration)).start();
        } else {
            view.animate().alpha(0f).setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }
}
