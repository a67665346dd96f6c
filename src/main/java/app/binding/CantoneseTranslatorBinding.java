package app.binding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

public final class CantoneseTranslatorBinding {
    public final ConstraintLayout root;
    public final TextView resultText;
    public final EditText sourceInput;
    public final MaterialButton firstButton;
    public final MaterialButton fourthButton;
    public final EditText inputText;
    public final TextView outputText;
    public final ConstraintLayout rootLayout;
    public final MaterialButton secondButton;
    public final ImageButton thirdButton;
    public final Toolbar toolbar;

    public CantoneseTranslatorBinding(ConstraintLayout rootLayout, MaterialButton firstButton, MaterialButton secondButton, ImageButton thirdButton, MaterialButton fourthButton, EditText inputText, TextView outputText, Toolbar toolbar) {
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.inputText = inputText;
        this.outputText = outputText;
        this.rootLayout = rootLayout;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.root = rootLayout;
        this.resultText = outputText;
        this.sourceInput = inputText;
    }
}
