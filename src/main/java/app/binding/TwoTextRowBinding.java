/*
 * Groups a linear container with two text views as final references. The four-argument constructor
 * builds the same binding as the three-argument one from an extra leading layout, and neither
 * checks for null.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoTextRowBinding {
   public final TextView firstText;
   public final  LinearLayout container;
   public final TextView secondText;

   public TwoTextRowBinding(LinearLayout container, TextView firstText, TextView secondText) {
      this.container = container;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   // The first layout argument is not stored.
   public TwoTextRowBinding(LinearLayout layout, LinearLayout container, TextView firstText, TextView secondText) {
      this.firstText = firstText;
      this.container = container;
      this.secondText = secondText;
   }

}
