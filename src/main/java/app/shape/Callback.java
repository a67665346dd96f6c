package app.shape;

/** An edge of a shape; ShapeBuilder's default edge is kind 0, a straight edge. */
public final class Callback {
   public final int kind;

   public Callback(int kind) {
      this.kind = kind;
   }
}
