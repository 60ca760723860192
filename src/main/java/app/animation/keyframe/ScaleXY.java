/*
 * A mutable pair of x and y scale factors that defaults to 1 on both axes; toString prints them as
 * "1.0x1.0".
 */
package app.animation.keyframe;

public class ScaleXY {
  public float scaleX;
  public float scaleY;

  public ScaleXY() {
    this.scaleX = 1f;
    this.scaleY = 1f;
  }

  @Override public String toString() {
    return scaleX + "x" + scaleY;
  }

  public ScaleXY(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }
}
