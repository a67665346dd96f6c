/*
 * Holds sixteen views of a settings-style screen in fields declared mostly as View, so that five
 * constructors can fill them from five different widget arrangements. Only actionButton (a
 * MaterialButton) and titleView, subtitleView and summaryView (TextViews) keep the same type in
 * every constructor. Every other field's concrete widget depends on which constructor built the
 * object. Code reading a View-typed field must know that origin before casting, since a wrong cast
 * throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.myViews.scroll.XiaYiYeNestedScrollView;

public final class SettingsBinding {
   /**
    * Holds a LinearLayout, an ImageView, a LinearLayout, a LinearLayout or a MaterialToolbar,
    * going from the first constructor to the fifth, so the field name does not fix its widget
    * type.
    */
   public final View panelView;

   public final MaterialButton actionButton;

   public final View footerView;

   public final View headerView;

   public final View toggleView;

   public final View spinnerView;

   /**
    * Holds a Spinner, a plain View, a plain View, a TextInputEditText or a ConstraintLayout,
    * depending on the constructor.
    */
   public final View sliderView;

   public final View seekBarView;

   public final View spacerView;

   public final TextView titleView;

   public final TextView subtitleView;

   public final View scrollView;

   public final View tabsView;

   public final TextView summaryView;

   /**
    * Holds a Toolbar in the first four constructors and a TextView in the fifth. Callers that need
    * toolbar methods must check the type first.
    */
   public final View dividerView;

   public final View inputView;

   /**
    * A CoordinatorLayout-rooted overload. Its second parameter, an AppBarLayout, separates it from
    * the fourth constructor, which takes a TextView right after the root.
    */
   public SettingsBinding(CoordinatorLayout rootView, AppBarLayout toggleView, Spinner spinnerView,
       MaterialButton actionButton, LinearLayout panelView, SeekBar seekBarView, TextView titleView,
       TextView subtitleView, TextInputEditText inputView, TextView summaryView, Spinner sliderView,
       TextView spacerView, TextView scrollView, CardView footerView, TextView tabsView,
       MaterialButton headerView, Toolbar dividerView) {
      // Each constructor assigns all sixteen fields exactly once, as Java requires for final
      // fields, so a new field needs an assignment in all five.
      this.toggleView = toggleView;
      this.spinnerView = spinnerView;
      this.actionButton = actionButton;
      this.panelView = panelView;
      this.seekBarView = seekBarView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.inputView = inputView;
      this.summaryView = summaryView;
      this.sliderView = sliderView;
      this.spacerView = spacerView;
      this.scrollView = scrollView;
      this.footerView = footerView;
      this.tabsView = tabsView;
      this.headerView = headerView;
      this.dividerView = dividerView;
   }

   /**
    * The ConstraintLayout overloads differ in their second and third parameters. This one takes
    * two MaterialButtons, the third constructor a LinearLayout then a MaterialButton, and the
    * fifth a MaterialButton then a Slider.
    */
   public SettingsBinding(ConstraintLayout rootView, MaterialButton actionButton,
       MaterialButton headerView, MaterialButton toggleView, CardView footerView,
       View spinnerView, View sliderView, ImageView panelView, ShapeableImageView seekBarView,
       TextView titleView, XiaYiYeNestedScrollView scrollView, RecyclerView tabsView,
       RecyclerView inputView, TextView subtitleView, TextView summaryView, Toolbar dividerView,
       TextView spacerView) {
      this.actionButton = actionButton;
      this.headerView = headerView;
      this.toggleView = toggleView;
      this.footerView = footerView;
      this.spinnerView = spinnerView;
      this.sliderView = sliderView;
      this.panelView = panelView;
      this.seekBarView = seekBarView;
      this.titleView = titleView;
      this.scrollView = scrollView;
      this.tabsView = tabsView;
      this.inputView = inputView;
      this.subtitleView = subtitleView;
      this.summaryView = summaryView;
      this.dividerView = dividerView;
      this.spacerView = spacerView;
   }

   /**
    * Stores a ViewPager in inputView and a TabLayout in tabsView. The constructor only assigns
    * fields, so linking the tabs to the pager is left to the caller.
    */
   public SettingsBinding(ConstraintLayout rootView, LinearLayout panelView,
       MaterialButton actionButton, CardView footerView, MaterialButton headerView,
       MaterialButton toggleView, FrameLayout spinnerView, View sliderView,
       EditText seekBarView, CardView spacerView, TextView titleView, TextView subtitleView,
       RecyclerView scrollView, TabLayout tabsView, TextView summaryView, Toolbar dividerView,
       ViewPager inputView) {
      this.panelView = panelView;
      this.actionButton = actionButton;
      this.footerView = footerView;
      this.headerView = headerView;
      this.toggleView = toggleView;
      this.spinnerView = spinnerView;
      this.sliderView = sliderView;
      this.seekBarView = seekBarView;
      this.spacerView = spacerView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.scrollView = scrollView;
      this.tabsView = tabsView;
      this.summaryView = summaryView;
      this.dividerView = dividerView;
      this.inputView = inputView;
   }

   /**
    * Two CheckBoxes go to seekBarView and tabsView, and two TextInputEditTexts to inputView and
    * sliderView. Reading their checked state or text requires a cast to those types.
    */
   public SettingsBinding(CoordinatorLayout rootView, TextView titleView, AppBarLayout toggleView,
       LinearLayout panelView, Spinner spinnerView, MaterialButton actionButton, TextView subtitleView,
       TextInputEditText inputView, TextInputEditText sliderView, TextView summaryView,
       CardView footerView, MaterialButton headerView, CheckBox seekBarView, CheckBox tabsView,
       TextView spacerView, TextView scrollView, Toolbar dividerView) {
      this.titleView = titleView;
      this.toggleView = toggleView;
      this.panelView = panelView;
      this.spinnerView = spinnerView;
      this.actionButton = actionButton;
      this.subtitleView = subtitleView;
      this.inputView = inputView;
      this.sliderView = sliderView;
      this.summaryView = summaryView;
      this.footerView = footerView;
      this.headerView = headerView;
      this.seekBarView = seekBarView;
      this.tabsView = tabsView;
      this.spacerView = spacerView;
      this.scrollView = scrollView;
      this.dividerView = dividerView;
   }

   /**
    * Three Sliders go to toggleView, seekBarView and footerView, and four ConstraintLayouts to
    * spinnerView, sliderView, headerView and inputView. A MaterialToolbar ends up in panelView,
    * and a TextView in dividerView.
    */
   public SettingsBinding(ConstraintLayout rootView, MaterialButton actionButton,
       Slider toggleView, TextView titleView, ConstraintLayout spinnerView, TextView subtitleView,
       ConstraintLayout sliderView, TextView summaryView, ConstraintLayout headerView,
       TextView spacerView, MaterialToolbar panelView, Slider seekBarView, TextView scrollView,
       ConstraintLayout inputView, TextView tabsView, Slider footerView, TextView dividerView) {
      this.actionButton = actionButton;
      this.toggleView = toggleView;
      this.titleView = titleView;
      this.spinnerView = spinnerView;
      this.subtitleView = subtitleView;
      this.sliderView = sliderView;
      this.summaryView = summaryView;
      this.headerView = headerView;
      this.spacerView = spacerView;
      this.panelView = panelView;
      this.seekBarView = seekBarView;
      this.scrollView = scrollView;
      this.inputView = inputView;
      this.tabsView = tabsView;
      this.footerView = footerView;
      this.dividerView = dividerView;
   }
}
