/*
 * Inflates a layout with a ConstraintLayout root and binds its button, image, Lottie animation,
 * title text and toolbar into final fields. Both factory methods run the same five lookups in the
 * same order and differ only in the layout resource they inflate. Each lookup must succeed before
 * the next one runs. The first lookup that finds nothing ends the chain with a
 * NullPointerException naming that view's resource, so a caller gets either a fully populated
 * binding or an exception, never a partial one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class LottieCardBinding {
   /**
    * The inflated root itself. The factory methods attach it to no parent, so the caller must
    * place it in the screen.
    */
   public final ConstraintLayout rootView;

   public final MaterialButton actionButton;

   public final ImageView iconView;

   public final LottieAnimationView animationView;

   public final TextView titleView;

   public final Toolbar toolbar;

   /**
    * Stores each argument as given, with no null checks; the factory methods only reach this call
    * once all five lookups returned non-null views.
    */
   public LottieCardBinding(ConstraintLayout rootView, MaterialButton actionButton,
       ImageView iconView, LottieAnimationView animationView, TextView titleView, Toolbar toolbar) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.iconView = iconView;
      this.animationView = animationView;
      this.titleView = titleView;
      this.toolbar = toolbar;
   }

   /**
    * Returns a binding only when all five child views exist. Trace for a layout that lacks the
    * title view: the button, icon and animation lookups succeed, missingId is set to the title's
    * ID, that lookup returns null, and control falls out of the nested ifs to the throw with that
    * ID.
    */
   public static LottieCardBinding inflate(LayoutInflater inflater) {
      // Inflating with a null parent and attachToRoot false returns the root unattached, and its
      // layout parameters are not resolved against any container until the caller adds it to one.
      View root = inflater.inflate(2131558512, null, false);
      // missingId always holds the ID being looked up, so the exception below names the first missing
      // view.
      int missingId = 2131362217;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362217);
      if (actionButton != null) {
         missingId = 2131363024;
         ImageView iconView = (ImageView) ViewFinder.findChildViewById(root, 2131363024);
         if (iconView != null) {
            missingId = 2131363346;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(root, 2131363346);
            if (animationView != null) {
               missingId = 2131363608;
               TextView titleView = (TextView) ViewFinder.findChildViewById(root, 2131363608);
               if (titleView != null) {
                  // The cast sits after the first four lookups. A layout whose root is not a
                  // ConstraintLayout therefore fails here with ClassCastException only once those
                  // views were found; a missing earlier view still yields the
                  // NullPointerException.
                  ConstraintLayout rootLayout = (ConstraintLayout) root;
                  missingId = 2131364469;
                  Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                  if (toolbar != null) {
                     return new LottieCardBinding(rootLayout, actionButton, iconView, animationView, titleView, toolbar);
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric ID into its readable resource name for the message. If
      // the ID is not among the app's resources, it throws Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   /**
    * Applies the same lookups, order and failure rules as inflate to a different layout resource.
    * That layout must also contain all five IDs with these widget types, or a lookup or cast
    * fails.
    */
   public static LottieCardBinding inflateAlternate(LayoutInflater inflater) {
      View root = inflater.inflate(2131558519, null, false);
      int missingId = 2131362217;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362217);
      if (actionButton != null) {
         missingId = 2131363024;
         ImageView iconView = (ImageView) ViewFinder.findChildViewById(root, 2131363024);
         if (iconView != null) {
            missingId = 2131363346;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(root, 2131363346);
            if (animationView != null) {
               missingId = 2131363608;
               TextView titleView = (TextView) ViewFinder.findChildViewById(root, 2131363608);
               if (titleView != null) {
                  ConstraintLayout rootLayout = (ConstraintLayout) root;
                  missingId = 2131364469;
                  Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                  if (toolbar != null) {
                     return new LottieCardBinding(rootLayout, actionButton, iconView, animationView, titleView, toolbar);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }
}
