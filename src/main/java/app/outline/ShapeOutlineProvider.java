/*
 * Supplies a view's outline from the shape of a ShapeableImageView, so shadow and clipping follow
 * its shape appearance model. getOutline builds one MaterialShapeDrawable from that model when
 * first needed. It then sizes the drawable to the padded content area and lets the drawable write
 * the outline.
 */
package app.outline;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    @NonNull
    public final ShapeableImageView view;
    public final Rect rect = new Rect();
    public MaterialShapeDrawable shadowDrawable;

    public ShapeOutlineProvider(@NonNull final ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public void getOutline(final View view, @NonNull final Outline outline) {
        // With no shape model there is nothing to trace, so the outline is left unchanged.
        if (this.view.getShapeAppearanceModel() == null) {
            return;
        }
        // Built from the model present on the first call, then reused on later calls.
        if (this.shadowDrawable == null) {
            this.shadowDrawable = new MaterialShapeDrawable(this.view.getShapeAppearanceModel());
        }
        // The destination is the view's box inside its padding, in whole pixels, in a reused Rect.
        rect.set(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getWidth() - this.view.getPaddingRight(), this.view.getHeight() - this.view.getPaddingBottom());
        this.shadowDrawable.setBounds(rect);
        this.shadowDrawable.getOutline(outline);
    }
}
