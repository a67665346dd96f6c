package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Same fields and constructor shape as TabPagerAltBinding, but a separate type, so one cannot be
 * passed where the other is expected.
 */
public final class TabPagerBinding {
   public final TabLayout tabLayout;

   public final Toolbar toolbar;

   public final ViewPager2 viewPager;

   public TabPagerBinding(CoordinatorLayout rootView, TabLayout tabLayout, Toolbar toolbar,
       ViewPager2 viewPager) {
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.viewPager = viewPager;
   }
}
