/*
 * Holds typed references to a screen's text view, primary and secondary material buttons, progress
 * bar and toolbar. The constructor stores each argument unchanged and checks none for null. Its
 * parameter order differs from the field order, so match arguments against the parameter list.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ProgressButtonBinding {
    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final Toolbar toolbar;
    public final ProgressBar progressBar;

    public final TextView textView;

  public ProgressButtonBinding(ConstraintLayout rootView, TextView textView, MaterialButton primaryButton, ProgressBar progressBar, MaterialButton secondaryButton, Toolbar toolbar) {
    this.textView = textView;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

}
