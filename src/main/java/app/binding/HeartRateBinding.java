/*
 * Holds references to views from several layouts in one shape: eleven fields typed as plain View,
 * filled by ten overloaded constructors that each take a different set of widget types. A caller
 * reaches a constructor through the static types of the views it passes. Afterwards it must cast
 * each field back to the widget type that this constructor stored there, since nothing here is
 * looked up or inflated and the binding only keeps what it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.functions.heartrate.widget.CameraPreviewView;

/**
 * Every constructor assigns each of the eleven final fields exactly once, as Java requires; a new
 * field needs an assignment in all ten constructors or the class will not compile.
 */
public final class HeartRateBinding {
    /**
     * Typing the fields as View is what lets one holder carry a LinearLayout for one constructor
     * and a RadioButton or LineChart for another. Reads therefore need a cast that matches the
     * constructor used: after the Slider constructor, casting titleText to TextView throws
     * ClassCastException because titleText holds a Slider.
     */
    public final View rootView;
    public final View titleText;
    public final View subtitleText;
    public final View heartRateText;
    public final View statusText;
    public final View dateText;
    public final View appBar;
    public final View collapsingToolbar;
    public final View previewView;
    public final View chart;
    public final View toolbar;

    /**
     * Eleven arguments, a LinearLayout root followed by ten TextViews, for a layout made only of
     * text; the root is kept as rootView. The LinearLayout first argument keeps it apart from
     * every CoordinatorLayout and ConstraintLayout overload.
     */
    public HeartRateBinding(LinearLayout linearLayout, TextView titleText, TextView previewView, TextView subtitleText, TextView heartRateText, TextView statusText, TextView dateText, TextView appBar, TextView collapsingToolbar, TextView chart, TextView toolbar) {
        this.rootView = linearLayout;
        this.titleText = titleText;
        this.subtitleText = previewView;
        this.heartRateText = subtitleText;
        this.statusText = heartRateText;
        this.dateText = statusText;
        this.appBar = dateText;
        this.collapsingToolbar = appBar;
        this.previewView = collapsingToolbar;
        this.chart = chart;
        this.toolbar = toolbar;
    }

    /**
     * Twelve arguments, with a RatingBar in the eighth slot and a MaterialToolbar in the tenth. It
     * is the only overload that starts with ConstraintLayout, so a twelve-argument call with that
     * root type resolves here.
     */
    public HeartRateBinding(ConstraintLayout root, TextView previewView, TextView titleText, TextView subtitleText, TextView heartRateText, TextView statusText, TextView dateText, RatingBar appBar, TextView collapsingToolbar, MaterialToolbar chart, TextView toolbar, TextView rootView) {
        this.titleText = previewView;
        this.subtitleText = titleText;
        this.heartRateText = subtitleText;
        this.statusText = heartRateText;
        this.dateText = statusText;
        this.appBar = dateText;
        this.collapsingToolbar = appBar;
        this.previewView = collapsingToolbar;
        this.toolbar = chart;
        this.chart = toolbar;
        this.rootView = rootView;
    }

    /**
     * Starts with CoordinatorLayout, AppBarLayout and CollapsingToolbarLayout; the
     * CollapsingToolbarLayout third argument separates it from the overload that starts
     * CoordinatorLayout, AppBarLayout, MaterialButton.
     */
    public HeartRateBinding(CoordinatorLayout coordinatorLayout, AppBarLayout chartLayout, CollapsingToolbarLayout apartmentId, LinearLayout rootView, TextView descriptionText, ImageView chart, LinearLayout previewView, TextView relatedData1, LinearLayout relatedData2, TextView subtitleText, TextView heartRateText, MaterialToolbar toolbar) {
        this.appBar = chartLayout;
        this.collapsingToolbar = apartmentId;
        this.rootView = rootView;
        this.titleText = descriptionText;
        this.previewView = chart;
        this.chart = previewView;
        this.subtitleText = relatedData1;
        this.dateText = relatedData2;
        this.heartRateText = subtitleText;
        this.statusText = heartRateText;
        this.toolbar = toolbar;
    }

    /**
     * Eleven arguments, including a CameraPreviewView, a LineChart, a RecyclerView and two
     * Toolbars. No other overload accepts a CameraPreviewView, so a call passing one in third
     * place lands here.
     */
    public HeartRateBinding(CoordinatorLayout root, AppBarLayout appBar, CameraPreviewView collapsingToolbar, LineChart previewView, LinearLayout chartLayout, LinearLayout subtitleText, FrameLayout heartRateText, RecyclerView statusText, TextView dateText, Toolbar toolbar, Toolbar rootView) {
        this.appBar = root;
        this.collapsingToolbar = appBar;
        this.previewView = collapsingToolbar;
        this.chart = previewView;
        this.rootView = chartLayout;
        this.toolbar = subtitleText;
        this.subtitleText = heartRateText;
        this.heartRateText = statusText;
        this.titleText = dateText;
        this.statusText = toolbar;
        this.dateText = rootView;
    }

    /**
     * Has the same arity and the same first three parameter types (CoordinatorLayout, ImageButton,
     * ImageButton) as the next constructor. The remaining types, such as MaterialToolbar here
     * against LineChart there in the sixth slot, decide which of the two a call reaches.
     */
    public HeartRateBinding(CoordinatorLayout root, ImageButton toolbar, ImageButton collapsingToolbar, TextInputEditText appBar, LinearLayout chartLayout, MaterialToolbar rootView, TextView previewView, TextView toolbar1, TextView chart, TextView subtitleText, TextView heartRateText) {
        this.appBar = root;
        this.collapsingToolbar = toolbar;
        this.previewView = collapsingToolbar;
        this.chart = appBar;
        this.rootView = chartLayout;
        this.toolbar = rootView;
        this.titleText = previewView;
        this.subtitleText = toolbar1;
        this.heartRateText = chart;
        this.statusText = subtitleText;
        this.dateText = heartRateText;
    }

    /**
     * Differs from the previous overload from the fourth slot on: it takes two TextViews and a
     * LineChart and ends with a TextInputEditText and a MaterialToolbar.
     */
    public HeartRateBinding(CoordinatorLayout root, ImageButton toolbar, ImageButton collapsingToolbar, TextView appBar, TextView chartLayout, LineChart rootView, TextView previewView, LinearLayout toolbar1, LinearLayout chart, TextInputEditText subtitleText, MaterialToolbar heartRateText) {
        this.appBar = root;
        this.collapsingToolbar = toolbar;
        this.previewView = collapsingToolbar;
        this.titleText = appBar;
        this.subtitleText = chartLayout;
        this.statusText = rootView;
        this.heartRateText = previewView;
        this.rootView = toolbar1;
        this.dateText = chart;
        this.chart = subtitleText;
        this.toolbar = heartRateText;
    }

    /**
     * Twelve arguments: two CardViews, an ImageView, a Toolbar and seven TextViews. No other
     * overload has a CardView in second place, so that argument alone settles the match.
     */
    public HeartRateBinding(CoordinatorLayout root, CardView toolbar, CardView collapsingToolbar, ImageView appBar, Toolbar chartLayout, TextView rootView, TextView previewView, TextView toolbar1, TextView chart, TextView subtitleText, TextView heartRateText, TextView statusText) {
        this.appBar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.previewView = appBar;
        this.chart = chartLayout;
        this.titleText = rootView;
        this.subtitleText = previewView;
        this.heartRateText = toolbar1;
        this.statusText = chart;
        this.dateText = subtitleText;
        this.rootView = heartRateText;
        this.toolbar = statusText;
    }

    /**
     * Takes a TextInputEditText, a RadioButton, a CardView and three MaterialButtons, and is the
     * only overload that starts CoordinatorLayout, AppBarLayout, MaterialButton.
     */
    public HeartRateBinding(CoordinatorLayout root, AppBarLayout appBar, MaterialButton collapsingToolbar, MaterialButton previewView, TextView chart, TextInputEditText chartLayout, TextView rootView, TextView toolbar, RadioButton relatedData1, CardView relatedData2, MaterialButton relatedData3, Toolbar relatedData4) {
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.previewView = previewView;
        this.titleText = chart;
        this.chart = chartLayout;
        this.subtitleText = rootView;
        this.heartRateText = toolbar;
        this.rootView = relatedData1;
        this.toolbar = relatedData2;
        this.statusText = relatedData3;
        this.dateText = relatedData4;
    }

    /**
     * Takes a RadioGroup, a RecyclerView, three TextInputEditTexts and a TextInputLayout. The
     * RadioGroup third argument separates it from the Slider overload, which also starts
     * CoordinatorLayout, MaterialButton.
     */
    public HeartRateBinding(CoordinatorLayout root, MaterialButton appBar, RadioGroup collapsingToolbar, RecyclerView previewView, TextInputEditText chartLayout, TextInputLayout rootView, TextView relatedData, TextInputEditText relatedData1, TextInputEditText relatedData2, CardView relatedData3, Toolbar relatedData4, TextView toolbar) {
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.previewView = previewView;
        this.chart = chartLayout;
        this.rootView = rootView;
        this.titleText = relatedData;
        this.toolbar = relatedData1;
        this.heartRateText = relatedData2;
        this.statusText = relatedData3;
        this.dateText = relatedData4;
        this.subtitleText = toolbar;
    }

    /**
     * Takes three MaterialButtons and four Sliders. The Sliders are stored in titleText,
     * subtitleText, heartRateText and statusText, in that order, so those fields hold Slider
     * objects when this constructor is used.
     */
    public HeartRateBinding(CoordinatorLayout root, MaterialButton appBar, MaterialButton collapsingToolbar, MaterialButton previewView, TextInputEditText chartLayout, FrameLayout rootView, ImageView toolbar, Slider relatedData, Slider relatedData1, Slider relatedData2, Slider relatedData3, Toolbar relatedData4) {
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.previewView = previewView;
        this.chart = chartLayout;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = relatedData;
        this.subtitleText = relatedData1;
        this.heartRateText = relatedData2;
        this.statusText = relatedData3;
        this.dateText = relatedData4;
    }
}
