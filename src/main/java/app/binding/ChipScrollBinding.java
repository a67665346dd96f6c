/*
 * Inflates a horizontally scrolling chip layout and wraps its root and its one required chip in a
 * binding, throwing instead of returning a partial binding when the chip is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.google.android.material.chip.Chip;

import views.ViewFinder;

public final class ChipScrollBinding {
   public final HorizontalScrollView rootView;
   public final Chip filterChip;


   public ChipScrollBinding(HorizontalScrollView rootView, Chip filterChip) {
      this.rootView = rootView;
      this.filterChip = filterChip;
   }



   public static ChipScrollBinding inflate(LayoutInflater inflater) {
      // A null parent with attach false returns the layout root itself, which is why it can be
      // cast to HorizontalScrollView below.
      View view = inflater.inflate(2131558938, (ViewGroup)null, false);
      int id = 2131362375;
      Chip chip = (Chip)ViewFinder.findChildViewById(view, 2131362375);
      if(chip == null) {
         // getResourceName turns the numeric id into its full resource name for the exception
         // message.
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new ChipScrollBinding((HorizontalScrollView)view,  chip);
      }
   }
}
