/*
 * Supplies an animation value. getValueInternal copies the start and end values into one reused
 * KeyframeValues and passes it to getValue, which by default returns the static value. The frame
 * and progress arguments are not read here. Subclasses receive the shared holder, which the next
 * call overwrites.
 */
package app.animation.keyframe;

public class ValueCallback<T> {
  public T value = null;
  public final KeyframeValues<T> reusableKeyframe = new KeyframeValues<>();

  public ValueCallback() {
  }

  public ValueCallback(T staticValue) {
    this.value = staticValue;
  }

  public final T getValueInternal(
      float startFrame, float endFrame, T startValue, T endValue,
      float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    reusableKeyframe.startValue = startValue;
    reusableKeyframe.endValue = endValue;
    return getValue(reusableKeyframe);
  }

  /**
   * Returns the value for the given keyframe; by default the static value.
   */
  public T getValue(KeyframeValues<T> keyframe) {
    return value;
  }
}
