/*
 * Holds the views of a screen built from a card with an image and title, a tab strip, a ViewPager2
 * pager and a floating action button, each in a final field.
 */
package app.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class CardPagerBinding {
   public final FloatingActionButton fab;

   public final ShapeableImageView image;

   public final CardView card;

   public final TabLayout tabLayout;

   public final TextView title;

   public final ViewPager2 pager;

   /**
    * Each view goes to its field unchanged and is not checked, so a null passed in is only noticed
    * when that field is used.
    */
   public CardPagerBinding(CoordinatorLayout root, FloatingActionButton fab, ShapeableImageView image, CardView card, TabLayout tabLayout, TextView title, ViewPager2 pager) {
      this.fab = fab;
      this.image = image;
      this.card = card;
      this.tabLayout = tabLayout;
      this.title = title;
      this.pager = pager;
   }
}
