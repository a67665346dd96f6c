package app.binding;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import com.google.android.material.appbar.MaterialToolbar;

public final class MarkdownCardBinding {
   public final ConstraintLayout rootView;

   public final CardView firstCard;

   public final CardView secondCard;

   public final LinearLayout linearLayout;

   public final MarkdownView markdownView;

   public final MaterialToolbar toolbar;

   /**
    * firstCard and secondCard are both CardView, so swapping those two arguments still compiles
    * and binds each field to the other card.
    */
   public MarkdownCardBinding(ConstraintLayout rootView, CardView firstCard, CardView secondCard,
       LinearLayout linearLayout, MarkdownView markdownView, MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.firstCard = firstCard;
      this.secondCard = secondCard;
      this.linearLayout = linearLayout;
      this.markdownView = markdownView;
      this.toolbar = toolbar;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }
}
