package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of two text generator layouts that share one shape: an input, a result card, a row of
 * buttons and a toolbar. The couplet layout (对联) fills the couplet names, the love quotes layout
 * the quote names; the names a caller uses for the same view point at the same object.
 */
public final class DuiLianGenerateBinding {
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final AppBarLayout appBar;
    public final TextInputEditText inputText;
    public final TextInputEditText editText;
    public final TextInputEditText input;
    public final CardView resultCard;
    public final CardView resultLayout;
    public final Toolbar toolbar;

    // couplet layout
    public final MaterialButton actionButton;
    public final MaterialButton submitButton;
    public final MaterialButton optionButton;
    public final TextView upperLineText;
    public final TextView lowerLineText;
    public final TextView firstLineText;
    public final TextView secondLineText;

    // love quotes layout
    public final TextView headerText;
    public final MaterialButton copyButton;
    public final MaterialButton nextButton;
    public final TextView quoteText;
    public final MaterialButton favoriteButton;
    public final TextView questionText;
    public final TextView answerText;

    /** The couplet layout. */
    public DuiLianGenerateBinding(CoordinatorLayout layout, AppBarLayout appBarLayout, MaterialButton actionButton, MaterialButton submitButton,
            TextInputEditText inputText, CardView resultCard, MaterialButton optionButton, Toolbar toolbar, TextView upperLineText,
            TextView lowerLineText) {
        this.rootLayout = layout;
        this.appBarLayout = appBarLayout;
        this.appBar = appBarLayout;
        this.inputText = inputText;
        this.editText = inputText;
        this.input = inputText;
        this.resultCard = resultCard;
        this.resultLayout = resultCard;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.submitButton = submitButton;
        this.optionButton = optionButton;
        this.upperLineText = upperLineText;
        this.lowerLineText = lowerLineText;
        this.firstLineText = upperLineText;
        this.secondLineText = lowerLineText;
        this.headerText = null;
        this.copyButton = null;
        this.nextButton = null;
        this.quoteText = null;
        this.favoriteButton = null;
        this.questionText = null;
        this.answerText = null;
    }

    /** The love quotes layout. */
    public DuiLianGenerateBinding(CoordinatorLayout layout, TextView headerText, AppBarLayout appBarLayout, MaterialButton copyButton,
            MaterialButton nextButton, TextInputEditText inputText, TextView quoteText, CardView resultCard, MaterialButton favoriteButton,
            Toolbar toolbar) {
        this.rootLayout = layout;
        this.appBarLayout = appBarLayout;
        this.appBar = appBarLayout;
        this.inputText = inputText;
        this.editText = inputText;
        this.input = inputText;
        this.resultCard = resultCard;
        this.resultLayout = resultCard;
        this.toolbar = toolbar;
        this.actionButton = null;
        this.submitButton = null;
        this.optionButton = null;
        this.upperLineText = null;
        this.lowerLineText = null;
        this.firstLineText = null;
        this.secondLineText = null;
        this.headerText = headerText;
        this.copyButton = copyButton;
        this.nextButton = nextButton;
        this.quoteText = quoteText;
        this.favoriteButton = favoriteButton;
        // In the layout's id order the text before the app bar is the answer and the one after the
        // input is the question.
        this.questionText = quoteText;
        this.answerText = headerText;
    }
}
