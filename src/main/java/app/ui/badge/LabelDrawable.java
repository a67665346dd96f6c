/*
 * Draws a text label on a Material shape whose bottom edge carries a marker, shifted sideways so
 * it stays inside anchorRect. draw scales around a pivot, translates by computeOffsetX and a
 * height derived from cornerSize, paints the shape, then centres the text. When shapeFollowsBounds
 * is set, onBoundsChange rebuilds the bottom edge through buildEdgeShape, whose marker offset is
 * the negated horizontal shift. The marker therefore points back toward the unshifted position
 * while the body moves. Intrinsic size comes from the text metrics, padding and minimums, so text
 * changes affect layout.
 */
package app.ui.badge;

import com.google.android.material.internal.TextDrawableHelper;

import com.google.android.material.resources.TextAppearance;

import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.layout.ViewLayoutListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

public final class LabelDrawable extends MaterialShapeDrawable implements TextDrawableHelper.TextDrawableDelegate {

  @NonNull
  public final Context context;

  public final Paint.FontMetrics fontMetrics;
  public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
  public final ViewLayoutListener layoutListener = new ViewLayoutListener(this, 3);
  public final Rect anchorRect = new Rect();

  /**
   * The scale factors and the vertical pivot fraction are applied in draw. The horizontal pivot is
   * fixed at the centre of the bounds.
   */
  public float scaleX = 1f;
  public float scaleY = 1f;
  public float otherPivotY = 0.5f;
  /**
   * Alpha from 0 to 1, converted to 0-255 for the text paint. It is applied only when a text
   * appearance is set.
   */
  public float alpha = 1f;

  public int anchorOffset;
  public int edgeMargin;
  public int horizontalPadding;
  public int minWidth;
  public int minHeight;

  /**
   * Sets both the marker size and the upward shift in draw.
   */
  public int cornerSize;

  /**
   * When true, each bounds change rebuilds the bottom edge with the current offset.
   */
  public boolean shapeFollowsBounds;

  public CharSequence text;

  public LabelDrawable(@NonNull Context context, int themeAttr) {
    super(context, (AttributeSet) null, 0, themeAttr);
    this.fontMetrics = new Paint.FontMetrics();
    this.context = context;
    // Density is set so the paint measures text for the display, and centre alignment makes the x
    // given to drawText the text's midpoint.
    TextPaint textPaint = this.textHelper.getTextPaint();
    textPaint.density = context.getResources().getDisplayMetrics().density;
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    canvas.save();
    float dx = this.computeOffsetX();
    double cornerSizeValue = (double)this.cornerSize;
    // The shape moves up by (√2 − 1) × cornerSize. Example: a corner size of 10 gives dy ≈ −4.14.
    float dy = (float)(-(Math.sqrt(2.0D) * cornerSizeValue - (double)this.cornerSize));
    // Scaling comes before translating, so dx and dy are applied in scaled units.
    canvas.scale(this.scaleX, this.scaleY, this.getBounds().left + this.getBounds().width() * 0.5F, this.getBounds().top + this.getBounds().height() * this.otherPivotY);
    canvas.translate(dx, dy);
    super.draw(canvas);
    if (this.text != null) {
      Rect bounds = this.getBounds();
      float centerY = (float)bounds.centerY();
      TextPaint textPaint = this.textHelper.getTextPaint();
      textPaint.getFontMetrics(this.fontMetrics);
      float descent = this.fontMetrics.descent;
      float ascent = this.fontMetrics.ascent;
      // The baseline is centred using ascent (negative) and descent. Example: centerY 20, ascent
      // −12 and descent 4 give y = 20 − (−8 / 2) = 24.
      int y = (int)(centerY - (descent + ascent) / 2.0F);
      TextAppearance textAppearance = this.textHelper.getTextAppearance();
      // Drawable state and alpha reach the text paint only when a text appearance exists.
      // Otherwise the paint keeps its previous values.
      if (textAppearance != null) {
        textPaint.drawableState = this.getState();
        textAppearance = this.textHelper.getTextAppearance();
        this.textHelper.updateTextPaintDrawState(this.context);
        textPaint.setAlpha((int)(this.alpha * 255.0F));
      }

      CharSequence label = this.text;
      canvas.drawText(label, 0, label.length(), (float)bounds.centerX(), (float)y, textPaint);
    }

    canvas.restore();
  }

  @Override
  public int getIntrinsicHeight() {
    // Height is the text size or minHeight, whichever is larger.
    return (int)Math.max(this.textHelper.getTextPaint().getTextSize(), (float)this.minHeight);
  }

  @Override
  public int getIntrinsicWidth() {
    float textWidth = this.text == null ? 0.0F : this.textHelper.getTextWidth(this.text.toString());
    // Example: padding 8 and text width 30 give 46; with minWidth 48 the result is 48.
    return (int)Math.max((float)(2 * this.horizontalPadding) + textWidth, (float)this.minWidth);
  }

  @Override
  public void onBoundsChange(@NonNull Rect bounds) {
    super.onBoundsChange(bounds);
    if (this.shapeFollowsBounds) {
      ShapeAppearanceModel.Builder builder = this.getShapeAppearanceModel().toBuilder();
      // Only the bottom edge is replaced. The rest of the shape model is kept.
      builder.setBottomEdge(this.buildEdgeShape());
      this.setShapeAppearanceModel(builder.build());
    }
  }

  /** The text helper calls this when the text size changes; the label is drawn again. */
  @Override
  public void onTextSizeChange() {
    this.invalidateSelf();
  }

  /** Public, as the text helper's delegate must be; the shape drawable handles the state. */
  @Override
  public boolean onStateChange(int[] state) {
    return super.onStateChange(state);
  }

  /** 计算让绘制区域保持在 anchorRect 内所需的水平偏移。 */
  public float computeOffsetX() {
    int offsetDiff;
    // The right edge is checked first and wins. Example: anchor right 100, bounds right 95,
    // anchorOffset 0, edgeMargin 10 give −5, a shift left of 5 pixels.
    if (this.anchorRect.right - this.getBounds().right - this.anchorOffset - this.edgeMargin < 0) {
      offsetDiff = this.anchorRect.right - this.getBounds().right - this.anchorOffset - this.edgeMargin;
    } else if (this.anchorRect.left - this.getBounds().left - this.anchorOffset + this.edgeMargin > 0) {
      offsetDiff = this.anchorRect.left - this.getBounds().left - this.anchorOffset + this.edgeMargin;
    } else {
      offsetDiff = 0;
    }

    return (float)offsetDiff;
  }

  /** 按反向偏移构造边形状，偏移被限制在可用宽度的一半之内。 */
  public OffsetEdgeTreatment buildEdgeShape() {
    // The offset is negated so the marker moves opposite to the body's shift and keeps pointing at
    // the unshifted spot.
    float dx = -this.computeOffsetX();
    double diff = (double)this.getBounds().width();
    double radicalBase = (double)this.cornerSize;
    // The limit is half of the width left after the marker's diagonal. Example: width 60 and
    // cornerSize 10 give (60 − 14.14) / 2 ≈ 22.93, so an offset of 5 stays 5 and 30 becomes 22.93.
    float halfDiagonal = (float)(diff - Math.sqrt(2.0D) * radicalBase) / 2.0F;
    float offset = Math.min(Math.max(dx, -halfDiagonal), halfDiagonal);
    return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.cornerSize), offset);
  }
}
