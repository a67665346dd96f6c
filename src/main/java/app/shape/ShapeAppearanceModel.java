package app.shape;

import com.google.android.material.shape.CornerTreatment;

/** The twelve parts of a shape, as ShapeBuilder.build fills them: corner kinds, corner sizes, edges. */
public final class ShapeAppearanceModel {
   public CornerTreatment topLeftCorner;
   public CornerTreatment topRightCorner;
   public CornerTreatment bottomRightCorner;
   public CornerTreatment bottomLeftCorner;
   public CornerSizing topLeftSize;
   public CornerSizing topRightSize;
   public CornerSizing bottomRightSize;
   public CornerSizing bottomLeftSize;
   public Callback topLeftEdge;
   public Callback topRightEdge;
   public Callback bottomRightEdge;
   public Callback bottomLeftEdge;

   public ShapeAppearanceModel(int ignored) {
   }
}
