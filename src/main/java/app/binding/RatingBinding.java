/*
 * Holds typed references to a rating screen's rating bar, four text views and material toolbar.
 * The constructor copies each argument into its field without checks. Four parameters share the
 * TextView type, so swapping two of them still compiles but binds the wrong view.
 */
package app.binding;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class RatingBinding {
    
    public final RatingBar ratingBar;
    public final TextView countText;
    public final TextView subtitleText;

    public final TextView titleText;

    public final MaterialToolbar toolbar;

    public final TextView valueText;

    public RatingBinding(CoordinatorLayout root,TextView titleText, TextView subtitleText, RatingBar ratingBar, TextView valueText, TextView countText, MaterialToolbar toolbar) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingBar = ratingBar;
        this.valueText = valueText;
        this.countText = countText;
        this.toolbar = toolbar;
    }

}
