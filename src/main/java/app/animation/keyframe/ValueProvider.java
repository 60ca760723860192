/*
 * Maps a keyframe's start and end values to one animated value.
 */
package app.animation.keyframe;

public interface ValueProvider<T> {
  T getValue(KeyframeValues<T> keyframe);
}
