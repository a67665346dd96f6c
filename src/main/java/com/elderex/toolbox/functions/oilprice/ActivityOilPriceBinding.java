package com.elderex.toolbox.functions.oilprice;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the fuel price screen.
 */
public final class ActivityOilPriceBinding {
    public final View rootLayout;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final AutoCompleteTextView provinceInput;
    public final Button queryButton;
    public final ProgressBar progressBar;
    public final CardView resultCard;
    public final TextView provinceText;
    public final TextView diesel0Text;
    public final TextView gasoline89Text;
    public final TextView gasoline92Text;
    public final TextView gasoline95Text;
    public final TextView gasoline98Text;
    public final TextView updateTimeText;
    public final Button copyButton;
    public final Button shareButton;

    public ActivityOilPriceBinding(View rootLayout, AppBarLayout appBarLayout, MaterialToolbar toolbar,
            AutoCompleteTextView provinceInput, Button queryButton, ProgressBar progressBar, CardView resultCard,
            TextView provinceText, TextView diesel0Text, TextView gasoline89Text, TextView gasoline92Text,
            TextView gasoline95Text, TextView gasoline98Text, TextView updateTimeText, Button copyButton,
            Button shareButton) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.provinceInput = provinceInput;
        this.queryButton = queryButton;
        this.progressBar = progressBar;
        this.resultCard = resultCard;
        this.provinceText = provinceText;
        this.diesel0Text = diesel0Text;
        this.gasoline89Text = gasoline89Text;
        this.gasoline92Text = gasoline92Text;
        this.gasoline95Text = gasoline95Text;
        this.gasoline98Text = gasoline98Text;
        this.updateTimeText = updateTimeText;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
    }
}
