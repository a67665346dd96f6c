/*
 * Builds a holder for three TextViews under a LinearLayout root from either of two layouts.
 * inflate and inflateAlt follow the same steps: they inflate without attaching to parent, look the
 * three texts up in order and throw with the name of the first one missing. The two differ only in
 * the layout and the ids they use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.toolbox.R;

import views.ViewFinder;

public final class TripleTextBinding {
   public final LinearLayout root;

   public final TextView first;

   public final TextView second;

   public final TextView third;

   public TripleTextBinding(LinearLayout root, TextView first, TextView second, TextView third) {
      this.root = root;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public static TripleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.vw_triple_text, parent, false);
      // If first and second are found but third is not, missingId holds R.id.third and the message
      // ends with its full resource name.
      int missingId = R.id.first;
      TextView first = (TextView)ViewFinder.findChildView(root, R.id.first);
      if (first != null) {
         missingId = R.id.second;
         TextView second = (TextView)ViewFinder.findChildView(root, R.id.second);
         if (second != null) {
            missingId = R.id.third;
            TextView third = (TextView)ViewFinder.findChildView(root, R.id.third);
            if (third != null) {
               // Both layouts must have a LinearLayout root, or this cast throws
               // ClassCastException.
               return new TripleTextBinding((LinearLayout)root, first, second, third);
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static TripleTextBinding inflateAlt(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.vw_triple_text_alt, parent, false);
      // The ids here are literal values rather than R constants; the error message still comes
      // from getResourceName, so it shows the resource name of whichever view is missing.
      int missingId = 2131364332;
      TextView first = (TextView)ViewFinder.findChildView(root, 2131364332);
      if (first != null) {
         missingId = 2131364343;
         TextView second = (TextView)ViewFinder.findChildView(root, 2131364343);
         if (second != null) {
            missingId = 2131364346;
            TextView third = (TextView)ViewFinder.findChildView(root, 2131364346);
            if (third != null) {
               return new TripleTextBinding((LinearLayout)root, first, second, third);
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
