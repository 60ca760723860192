/*
 * Holds one animation segment: a start and end value, an interpolator, and a frame range within a
 * LottieComposition. Its progress bounds are that frame range scaled to 0..1 by the composition's
 * start frame and duration. They are computed lazily and cached, with Float.MIN_VALUE marking a
 * value not yet computed. The single-value constructor makes a static keyframe with no
 * composition, whose range is the whole of 0..1 and which reports isStatic.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
  public final LottieComposition composition;
  public final T startValue;
  public T endValue;
  public final Interpolator interpolator;
  public final float startFrame;
  public Float endFrame;
  public float cachedStartFrame = -3987645.8f;
  public float cachedEndFrame = -3987645.8f;
  public int cachedStartFrameInt = 784923401;
  public int cachedEndFrameInt = 784923401;
  /**
   * Float.MIN_VALUE marks "not computed", so a real progress equal to it would be recomputed on
   * each call.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;
  public PointF pathCp1 = null;
  public PointF pathCp2 = null;

  public Keyframe(LottieComposition composition, T startValue, T endValue,
      Interpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  public boolean containsProgress(float progress) {
    // Half-open: a progress equal to the end belongs to the next keyframe.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }

    if (startProgress == Float.MIN_VALUE) {
      // Frame offset from getStartFrame() divided by getDurationFrames(); e.g. frame 30 with start
      // frame 0 and 60 duration frames gives 0.5.
      startProgress = (startFrame - composition.getStartFrame())
          / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }

    if (endProgress == Float.MIN_VALUE) {
      // A null end frame runs to the end of the composition.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // Example: start frame 30, end frame 45, composition start 0 and 60 duration frames give a
        // start of 0.5, a duration of 0.25 and an end of 0.75.
        float progressDuration = (endFrame - startFrame) / composition.getDurationFrames();
        endProgress = startProgress + progressDuration;
      }
    }
    return endProgress;
  }

  public boolean isStatic() {
    // Static means there is no interpolation; the single-value constructor always produces one.
    return interpolator == null;
  }

  @Override
  public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
