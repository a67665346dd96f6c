/*
 * Mutable record of one pattern-lock cell: its index, center, radius and status, with a text form
 * of all five.
 */
package app.patternlock;

import androidx.annotation.NonNull;

import app.math.DecimalMath;

public final class PatternCell {
  public int index;
  public float centerX;
  public float centerY;
  public float radius;
  public int status;

  @NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Cell{index=").append(this.index).append(", x=").append(this.centerX).append(", y=").append(this.centerY);
    sb.append(", radius=").append(this.radius).append(", status=");
    // DecimalMath.appendAndBuild gets the builder, the status and the closing brace, and its
    // return value is the string.
    return DecimalMath.appendAndBuild(sb, this.status, '}');
  }
}
