package chart;
public class Viewport {
   public float chartHeight;
   public android.graphics.RectF contentRect;
   public android.graphics.Matrix touchMatrix;
}
