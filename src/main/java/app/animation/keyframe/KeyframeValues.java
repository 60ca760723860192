/*
 * A mutable start and end value pair that ValueCallback reuses on every lookup.
 */
package app.animation.keyframe;

public class KeyframeValues<T> {
  public T startValue;
  public T endValue;
}
