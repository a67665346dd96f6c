/*
 * Immutable per-state values plus line width and alpha for drawing a pattern. getValueForState
 * picks among three of the four values.
 */
package app.patternlock;

public final class PatternStyle {
  public final int normalValue;
  public final int selectedValue;
  public final int errorValue;
  public final int extraValue;
  public final float lineWidth;
  public final float lineAlpha;

  public PatternStyle(
      int normalValue,
      int selectedValue,
      int errorValue,
      int extraValue,
      float lineWidth,
      float lineAlpha) {
    this.normalValue = normalValue;
    this.selectedValue = selectedValue;
    this.errorValue = errorValue;
    this.extraValue = extraValue;
    this.lineWidth = lineWidth;
    this.lineAlpha = lineAlpha;
  }

  public final int getValueForState(int state) {
    if (state == 2) return errorValue;
    if (state == 1) return selectedValue;
    // Every state other than 1 or 2, including 0 and negatives, gets normalValue. extraValue is
    // never returned here.
    return normalValue;
  }
}
