/*
 * Inflates the tabbed pager screen and gathers its TabLayout, Toolbar and ViewPager2 together with
 * the CoordinatorLayout root. inflate finds the three children in a fixed order and stops with an
 * exception that names the first one it cannot find.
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

public final class TabbedPagerBinding {
   public final CoordinatorLayout root;

   public final TabLayout tabLayout;

   public final Toolbar toolbar;

   public final ViewPager2 pager;

   public TabbedPagerBinding(CoordinatorLayout root, TabLayout tabLayout, Toolbar toolbar, ViewPager2 pager) {
      this.root = root;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.pager = pager;
   }

   public static TabbedPagerBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the root is returned unattached and gets no
      // layout parameters from a parent, so the caller must attach it.
      View root = inflater.inflate(R.layout.activity_view_pager2, (ViewGroup)null, false);
      // Each lookup first sets missingId to its own id, so if toolbar is missing the message names
      // toolbar even though tab_layout was found.
      int missingId = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout)ViewFinder.findChildView(root, R.id.tab_layout);
      if (tabLayout != null) {
         missingId = R.id.toolbar;
         Toolbar toolbar = (Toolbar)ViewFinder.findChildView(root, R.id.toolbar);
         if (toolbar != null) {
            missingId = R.id.viewPager2;
            ViewPager2 pager = (ViewPager2)ViewFinder.findChildView(root, R.id.viewPager2);
            // The layout's root must be a CoordinatorLayout, or the cast below throws
            // ClassCastException.
            if (pager != null) {
               return new TabbedPagerBinding((CoordinatorLayout)root, tabLayout, toolbar, pager);
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
