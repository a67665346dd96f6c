/*
 * Holds a label and an icon. Either constructor accepts a parent layout, linear or constraint, and
 * discards it, and the argument order of the two children differs between them.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelIconBinding {
   public final TextView labelView;
   public final ImageView iconView;

   public LabelIconBinding(LinearLayout layout, TextView labelView, ImageView iconView) {
      this.labelView = labelView;
      this.iconView = iconView;
   }

   public LabelIconBinding(ConstraintLayout layout, ImageView iconView, TextView labelView) {
      this.iconView = iconView;
      this.labelView = labelView;
   }


}
