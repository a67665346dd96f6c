package chart;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Viewport {

   public float chartHeight;

   public RectF contentRect;

   public Matrix touchMatrix;
}
