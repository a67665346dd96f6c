/*
 * Inflates one layout and holds typed references to its root ConstraintLayout, five floating
 * action buttons, an image view and a toolbar. inflate looks the children up one at a time and
 * stops at the first that is missing. It then throws with that view's resource name, so a binding
 * returned by inflate has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import views.ViewFinder;

public final class FabToolbarBinding {
  public final ConstraintLayout rootView;
  public final FloatingActionButton fab1;
  public final FloatingActionButton fab2;
  public final FloatingActionButton fab3;
  public final FloatingActionButton fab4;
  public final FloatingActionButton fab5;

    public final ImageView imageView;

  public final Toolbar toolbar;

  /**
   * Stores the given views exactly as passed, without null checks; inflate is the path that makes
   * sure each one exists.
   */
  public FabToolbarBinding(ConstraintLayout constraintLayout, FloatingActionButton fab1, FloatingActionButton fab2, FloatingActionButton fab3, FloatingActionButton fab4, FloatingActionButton fab5, ImageView imageView, Toolbar toolbar) {
      this.rootView = constraintLayout;
      this.fab1 = fab1;
      this.fab2 = fab2;
      this.fab3 = fab3;
      this.fab4 = fab4;
      this.fab5 = fab5;
      this.imageView = imageView;
      this.toolbar = toolbar;
    }

  public ConstraintLayout getRoot() {
      return rootView;
  }

  /** The brush screen (activity_brush): the same views BrushActivity looks up, in the same order. */
  public static FabToolbarBinding inflate(LayoutInflater inflater) {
      // With no parent and attachToRoot false, the inflated tree stands alone, and the caller must
      // attach getRoot() itself.
      View view = inflater.inflate(2131558461, (ViewGroup) null, false);
      // Holds the id being searched. Each step sets it before its lookup, so after a break it
      // names the view that came back null.
      int id;
      findViews:
      {
          id = 2131362024;
          // This LinearLayout only has to be present; it is checked and then dropped, and no field
          // holds it.
          if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362024) == null) break findViews;
          id = 2131362808;
          FloatingActionButton fab1 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362808);
          if (fab1 == null) break findViews;
          id = 2131362809;
          FloatingActionButton fab2 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362809);
          if (fab2 == null) break findViews;
          id = 2131362810;
          FloatingActionButton fab3 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362810);
          if (fab3 == null) break findViews;
          id = 2131362811;
          FloatingActionButton fab4 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362811);
          if (fab4 == null) break findViews;
          id = 2131362816;
          FloatingActionButton fab5 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362816);
          if (fab5 == null) break findViews;
          id = 2131363024;
          ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131363024);
          if (imageView == null) break findViews;
          id = 2131364469;
          Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
          if (toolbar == null) break findViews;
          // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
          // ClassCastException here.
          return new FabToolbarBinding((ConstraintLayout) view, fab1, fab2, fab3, fab4, fab5, imageView, toolbar);
      }
      // Reached only through a break; getResourceName turns the numeric id into its
      // package:type/name form, so the message names the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
