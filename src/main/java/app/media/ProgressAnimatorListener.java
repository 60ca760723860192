/*
 * Animator update listener that pushes each float animated value into a CircularProgressBar. In
 * indeterminate mode it also rotates the bar's start angle in step with the value.
 */
package app.media;

import android.animation.ValueAnimator;

import com.android.utility.CircularProgressBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressBar progressBar;

    public ProgressAnimatorListener(CircularProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A value that is not a Float, such as one from an int animator, yields null and the
        // update is ignored.
        Number animatedValue = (Float) (!(valueAnimator.getAnimatedValue() instanceof Float) ? null : valueAnimator.getAnimatedValue());
        if (animatedValue != null) {
            float progress = animatedValue.floatValue();
            if (progressBar.getIndeterminateMode()) {
                CircularProgressBar.setIndeterminateProgress(progressBar, progress);
            } else {
                progressBar.setProgress(progress);
            }
            if (progressBar.getIndeterminateMode()) {
                // Progress percentage as degrees, signed by direction, offset from 270.
                float degrees = progress * 360f / 100f;
                if (!progressBar.isClockwise(progressBar.direction)) degrees = -degrees;
                // Progress 25 gives 90 degrees, so the start angle becomes 360 when isClockwise is
                // true and 180 when it is false.
                CircularProgressBar.setStartAngle(progressBar, 270f + degrees);
            }
        }
    }
}
