package databinding;

import android.widget.CheckBox;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityPasswordGenerateBinding {
    public final CheckBox digitsCheckBox;
    public final CheckBox lowercaseCheckBox;
    public final CheckBox symbolsCheckBox;
    public final CheckBox uppercaseCheckBox;
    public final TextInputEditText countInput;
    public final TextInputEditText lengthInput;
    public final TextView resultText;
    public final CardView resultCard;
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialToolbar toolbar;

    public ActivityPasswordGenerateBinding(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox, MaterialButton firstButton, MaterialButton secondButton, TextInputEditText firstInput, TextInputEditText secondInput, TextView resultText, CardView resultCard, MaterialButton thirdButton, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.digitsCheckBox = firstCheckBox;
        this.lowercaseCheckBox = secondCheckBox;
        this.symbolsCheckBox = thirdCheckBox;
        this.uppercaseCheckBox = fourthCheckBox;
        this.countInput = firstInput;
        this.lengthInput = secondInput;
        this.resultText = resultText;
        this.resultCard = resultCard;
    }
}
