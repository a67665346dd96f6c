/*
 * Holds the paints, path and colours for drawing a shadow from one base colour, and applyColor
 * derives the ambient, spot and penumbra colours from that base. The static stop and position
 * arrays come in matching sizes: three stops with three positions, and four with four.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorAlphaUtil;

public final class ShadowPaints {
   public static final int[] ambientStops = new int[3];
   public static final float[] ambientPositions = new float[]{0.0F, 0.5F, 1.0F};
   public static final int[] spotStops = new int[4];
   public static final float[] spotPositions;
   public final Paint spotPaint;
   public int ambientColor;
   public final Paint ambientPaint;
   public final Paint blurPaint;
   public final Path shadowPath;
   public final Paint transparentPaint;
   public int spotColor;
   public int penumbraColor;

   public ShadowPaints() {
      this.shadowPath = new Path();
      this.transparentPaint = new Paint();
      this.ambientPaint = new Paint();
      // ambientPaint must already exist here because applyColor sets its colour; the starting base
      // is opaque black, 0xFF000000 in ARGB.
      this.applyColor(-16777216);
      this.transparentPaint.setColor(0);
      this.blurPaint = new Paint(4);
      this.blurPaint.setStyle(Paint.Style.FILL);
      // Copying blurPaint gives spotPaint the same dither flag and fill style as a separate
      // object, so later changes to one do not reach the other.
      this.spotPaint = new Paint(this.blurPaint);
   }

   public final void applyColor(int shadowBaseColor) {
      this.ambientColor = ColorAlphaUtil.withAlpha(shadowBaseColor, 68);
      this.spotColor = ColorAlphaUtil.withAlpha(shadowBaseColor, 20);
      this.penumbraColor = ColorAlphaUtil.withAlpha(shadowBaseColor, 0);
      // Only ambientPaint gets a colour here; the spot and penumbra colours are only stored as
      // ints.
      this.ambientPaint.setColor(this.ambientColor);
   }

   static {
      spotPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
   }
}
