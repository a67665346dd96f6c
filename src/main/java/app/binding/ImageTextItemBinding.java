/*
 * Inflates an item layout into a given parent and binds its root and label, after confirming two
 * image views exist that the binding does not keep.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

public final class ImageTextItemBinding {
   public final ConstraintLayout contentLayout;
   public final TextView label;
   public final ConstraintLayout rootLayout;


   // The first layout argument is not stored.
   public ImageTextItemBinding(ConstraintLayout layout, ConstraintLayout contentLayout, ConstraintLayout rootLayout, TextView label) {
      this.contentLayout = contentLayout;
      this.rootLayout = rootLayout;
      this.label = label;
   }

   public ImageTextItemBinding(ConstraintLayout contentLayout, ConstraintLayout rootLayout, TextView label) {
      this.contentLayout = contentLayout;
      this.rootLayout = rootLayout;
      this.label = label;
   }



   public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Passing the parent with attach false lets the parent's layout parameters apply while
      // leaving attachment to the caller.
      View view = inflater.inflate(2131559000, parent, false);
      int id = 2131363052;
      // Each image view is only tested for presence; a null goes to the throw with id still naming
      // that view.
      if((ImageView)ViewFinder.findChildViewById(view, 2131363052) != null) {
         id = 2131363053;
         if((ImageView)ViewFinder.findChildViewById(view, 2131363053) != null) {
            ConstraintLayout layout = (ConstraintLayout)view;
            TextView labelView = (TextView)ViewFinder.findChildViewById(view, 2131364447);
            if(labelView != null) {
               // The root is passed twice, so contentLayout and rootLayout point at the same view.
               return new ImageTextItemBinding(layout, layout, labelView);
            }
            // The label id is set only after its lookup fails, because the throw below reads id to
            // name the missing view.
            id = 2131364447;
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

}
