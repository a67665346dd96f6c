package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * One view's constraint as read from a constraint set's XML.
 */
public class ConstraintEntry {

   public final HashMap customAttributes = new HashMap();

   public final Layout layout = new Layout();

   public final Motion motion = new Motion();

   public final PropertySet propertySet = new PropertySet();

   public final Transform transform = new Transform();

   public int viewId;

   public static class Layout {

      public boolean isGuideline;

      public int helperType;

      public void fill(Context context, AttributeSet attrs) {
      }
   }

   public static class Motion {

      public void fill(Context context, AttributeSet attrs) {
      }
   }

   public static class PropertySet {

      public void fill(Context context, AttributeSet attrs) {
      }
   }

   public static class Transform {

      public void fill(Context context, AttributeSet attrs) {
      }
   }
}
