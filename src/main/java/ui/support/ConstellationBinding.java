package ui.support;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ConstellationBinding {
    public final TextView allText;
    public final TextView dateText;
    public final TextView discussText;
    public final TextView healthText;
    public final TextView healthTipText;
    public final TextView loveText;
    public final TextView luckyColorText;
    public final TextView luckyConstellationText;
    public final TextView luckyNumberText;
    public final TextView moneyText;
    public final TextView shortCommentText;
    public final TextView titleText;
    public final TextView workText;
    public final CardView resultCard;
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final AutoCompleteTextView signInput;
    public final MaterialButton firstButton;
    public final MaterialButton searchButton;
    public final MaterialButton secondButton;
    public final Toolbar toolbar;

    public ConstellationBinding(CoordinatorLayout root, TextView textView1, AppBarLayout appBar, AutoCompleteTextView signInput, MaterialButton firstButton, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, MaterialButton searchButton, CardView cardView, MaterialButton secondButton, TextView textView11, TextView textView12, Toolbar toolbar, TextView textView13) {
        this.root = root;
        this.allText = textView1;
        this.dateText = textView2;
        this.discussText = textView3;
        this.healthText = textView4;
        this.healthTipText = textView5;
        this.loveText = textView6;
        this.luckyColorText = textView7;
        this.luckyConstellationText = textView8;
        this.luckyNumberText = textView9;
        this.moneyText = textView10;
        this.shortCommentText = textView11;
        this.titleText = textView12;
        this.workText = textView13;
        this.resultCard = cardView;
        this.appBar = appBar;
        this.signInput = signInput;
        this.firstButton = firstButton;
        this.searchButton = searchButton;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
    }
}
