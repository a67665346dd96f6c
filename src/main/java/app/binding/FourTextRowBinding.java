/*
 * Groups a linear container with four text views, kept in the order the constructor receives them
 * as textOne through textFour. Nothing here inflates or validates them.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class FourTextRowBinding {
   public final  LinearLayout container;
   public final TextView textOne;

   public final TextView textTwo;
   public final TextView textThree;
   public final TextView textFour;



   public FourTextRowBinding(LinearLayout container, TextView one, TextView two, TextView three, TextView four) {
      this.container = container;
      this.textOne = one;
      this.textTwo = two;
      this.textThree = three;
      this.textFour = four;
   }
}
