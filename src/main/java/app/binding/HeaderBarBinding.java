/*
 * Keeps a header bar's constraint root, title text and toolbar as final fields. The two
 * constructors differ only by a leading layout argument, so either builds the same binding, and
 * neither checks for null.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBarBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final Toolbar toolbar;

    public HeaderBarBinding(ConstraintLayout rootLayout, TextView titleView, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    // The first layout argument is not stored.
    public HeaderBarBinding(ConstraintLayout layout, ConstraintLayout rootLayout, TextView titleView, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }


}
