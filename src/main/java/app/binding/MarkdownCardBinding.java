/*
 * Inflates the ingredient recognition layout and binds its two cards, a linear container, a
 * Markdown renderer and a Material toolbar into final fields. Lookups run in a fixed order inside
 * a labeled block, and any null result breaks out of the block to a single throw. Callers
 * therefore get either a binding holding all five views or a NullPointerException naming the first
 * one missing. getRoot hands back the inflated ConstraintLayout for the caller to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class MarkdownCardBinding {
   public final ConstraintLayout rootView;

   public final CardView firstCard;

   public final CardView secondCard;

   public final LinearLayout linearLayout;

   public final MarkdownView markdownView;

   public final MaterialToolbar toolbar;

   public MarkdownCardBinding(ConstraintLayout rootView, CardView firstCard, CardView secondCard,
       LinearLayout linearLayout, MarkdownView markdownView, MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.firstCard = firstCard;
      this.secondCard = secondCard;
      this.linearLayout = linearLayout;
      this.markdownView = markdownView;
      this.toolbar = toolbar;
   }

   /**
    * Returns the root the views were found under. It has no parent until the caller attaches it.
    */
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /** Ingredient recognition: the camera card, the gallery card, the result and the toolbar. */
   public static MarkdownCardBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_ingredient_recognition, (ViewGroup) null, false);
      // id is reassigned before every lookup, so after a break it holds the ID of the view that
      // came back null.
      int id;
      // The labeled block lets each null check leave with a plain break, keeping every lookup at
      // one nesting level instead of a chain of nested ifs.
      findViews:
      {
         id = 2131362291;
         CardView firstCard = (CardView) ViewFinder.findChildViewById(view, 2131362291);
         if (firstCard == null) break findViews;
         id = 2131362298;
         CardView secondCard = (CardView) ViewFinder.findChildViewById(view, 2131362298);
         if (secondCard == null) break findViews;
         id = 2131363275;
         LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363275);
         if (contentLayout == null) break findViews;
         id = R.id.markdownView;
         MarkdownView markdownView = (MarkdownView) ViewFinder.findChildViewById(view, R.id.markdownView);
         if (markdownView == null) break findViews;
         id = R.id.ingredientToolbar;
         MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.ingredientToolbar);
         if (toolbar == null) break findViews;
         // The root is cast only after all lookups succeed. A root that is not a ConstraintLayout
         // surfaces as ClassCastException here rather than as the missing-view message.
         return new MarkdownCardBinding((ConstraintLayout) view, firstCard, secondCard, contentLayout, markdownView, toolbar);
      }
      // Reached only through a break. The message carries the resource name of whichever id was
      // being looked up when the chain stopped.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
