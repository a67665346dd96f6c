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

    public ConstellationBinding(CoordinatorLayout root, TextView allText, AppBarLayout appBar, AutoCompleteTextView signInput, MaterialButton firstButton, TextView dateText, TextView discussText, TextView healthText, TextView healthTipText, TextView loveText, TextView luckyColorText, TextView luckyConstellationText, TextView luckyNumberText, TextView moneyText, MaterialButton searchButton, CardView resultCard, MaterialButton secondButton, TextView shortCommentText, TextView titleText, Toolbar toolbar, TextView workText) {
        this.root = root;
        this.allText = allText;
        this.dateText = dateText;
        this.discussText = discussText;
        this.healthText = healthText;
        this.healthTipText = healthTipText;
        this.loveText = loveText;
        this.luckyColorText = luckyColorText;
        this.luckyConstellationText = luckyConstellationText;
        this.luckyNumberText = luckyNumberText;
        this.moneyText = moneyText;
        this.shortCommentText = shortCommentText;
        this.titleText = titleText;
        this.workText = workText;
        this.resultCard = resultCard;
        this.appBar = appBar;
        this.signInput = signInput;
        this.firstButton = firstButton;
        this.searchButton = searchButton;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
    }
}
