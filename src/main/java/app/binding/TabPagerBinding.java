/*
 * Inflates the hot list layout and binds its tab strip, toolbar and pager into final fields,
 * throwing a NullPointerException that names the resource if any of the three is missing. The root
 * is cast to CoordinatorLayout and exposed through getRoot. The caller must attach it, as
 * inflation here uses no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class TabPagerBinding {
   public final CoordinatorLayout rootView;

   public final TabLayout tabLayout;

   public final Toolbar toolbar;

   public final ViewPager2 viewPager;

   public TabPagerBinding(CoordinatorLayout rootView, TabLayout tabLayout, Toolbar toolbar,
       ViewPager2 viewPager) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.viewPager = viewPager;
   }

   /**
    * Gives callers the root to display; the binding itself never attaches it.
    */
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   /** The hot list screen (activity_hot_list): toolbar, tab strip and pager. */
   public static TabPagerBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_hot_list, (ViewGroup) null, false);
      // Java evaluates these arguments in order: the root cast, then the tab strip, toolbar and
      // pager lookups. A missing tab strip therefore stops the call before the toolbar is even
      // looked up.
      return new TabPagerBinding((CoordinatorLayout) view, require(view, R.id.tabLayout), require(view, R.id.toolbar), require(view, R.id.viewPager));
   }

   /**
    * The generic return type lets each call site receive its own widget type without a cast. Any
    * null lookup result is turned into an exception carrying the readable resource name.
    */
   private static <T extends View> T require(View view, int id) {
      T found = ViewFinder.findChildViewById(view, id);
      if (found == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
      }
      return found;
   }
}
