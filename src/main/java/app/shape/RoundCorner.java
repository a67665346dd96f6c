package app.shape;

import com.google.android.material.shape.CornerTreatment;

/** A rounded corner kind, ShapeBuilder's default for all four corners. */
public final class RoundCorner extends CornerTreatment {
}
