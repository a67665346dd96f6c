/*
 * Holds typed references to one screen's views: two text views, a primary and a secondary material
 * button, a progress bar and a toolbar. The constructor only stores what it is given, with no
 * lookup or null check, so the caller must find the views and pass them in this parameter order.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ProgressBinding {

    public final TextView titleText;
    public final MaterialButton actionButton;
    public final ProgressBar progressBar;

    public final TextView subtitleText;

    public final MaterialButton secondaryButton;

    public final Toolbar toolbar;

    public ProgressBinding(ConstraintLayout constraintLayout,  TextView titleText, MaterialButton actionButton, ProgressBar progressBar, TextView subtitleText, MaterialButton secondaryButton, Toolbar toolbar) {
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
    }

}
