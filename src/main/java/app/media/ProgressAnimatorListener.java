package app.media;

import android.animation.ValueAnimator;

import com.android.utility.CircularProgressBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressBar progressBar;

    public ProgressAnimatorListener(CircularProgressBar progressBar1) {
        progressBar = progressBar1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Number object = (Float) (!(valueAnimator.getAnimatedValue() instanceof Float) ? null : valueAnimator.getAnimatedValue());
        if (object != null) {
            float f = object.floatValue();
            if (progressBar.getIndeterminateMode()) {
                CircularProgressBar.b(progressBar, f);
            } else {
                progressBar.setProgress(f);
            }
            if (progressBar.getIndeterminateMode()) {
                // Progress percentage as degrees, signed by direction, offset from 270.
                float f1 = f * 360f / 100f;
                if (!progressBar.e(progressBar.z)) f1 = -f1;
                CircularProgressBar.c(progressBar, 270f + f1);
            }
        }
    }
}
