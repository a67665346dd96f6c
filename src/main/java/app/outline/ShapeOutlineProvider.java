package app.outline;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Makes the view's outline follow its shape model instead of its rectangular bounds.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
    @NonNull
    public final ShapeableImageView view;
    public final Rect rect = new Rect();

    public ShapeOutlineProvider(@NonNull final ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public void getOutline(final View view, @NonNull final Outline outline) {
        // With no shape model the outline is left untouched. The shadow drawable is created once
        // and then reused.
        if (this.view.shapeAppearanceModel == null) {
            return;
        }
        if (this.view.shadowDrawable == null) {
            this.view.shadowDrawable = new MaterialShapeDrawable(this.view.shapeAppearanceModel);
        }
        // The destination is rounded to whole pixels into a reused Rect before the bounds are set.
        this.view.destination.round(rect);
        this.view.shadowDrawable.setBounds(rect);
        this.view.shadowDrawable.getOutline(outline);
    }
}
