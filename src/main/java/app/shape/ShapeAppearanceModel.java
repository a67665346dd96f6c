package app.shape;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;

/** The twelve parts of a shape, as ShapeBuilder.build fills them: corner kinds, corner sizes, edges. */
public final class ShapeAppearanceModel {
   public CornerTreatment topLeftCorner;
   public CornerTreatment topRightCorner;
   public CornerTreatment bottomRightCorner;
   public CornerTreatment bottomLeftCorner;
   public CornerSize topLeftSize;
   public CornerSize topRightSize;
   public CornerSize bottomRightSize;
   public CornerSize bottomLeftSize;
   public Callback topLeftEdge;
   public Callback topRightEdge;
   public Callback bottomRightEdge;
   public Callback bottomLeftEdge;

   public ShapeAppearanceModel(int ignored) {
   }
}
