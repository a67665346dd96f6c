package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A constraint set: the constraints read from its XML, by view id.
 */
public class ConstraintBundle {

   public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

   public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs, boolean override) {
      return new ConstraintEntry();
   }
}
