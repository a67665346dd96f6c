package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the girlfriend calculator form: the number fields, the container the choice questions
 * are added to, and the submit button.
 */
public final class GirlfriendCalculatorBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextInputEditText heightInput;
    public final TextInputEditText weightInput;
    public final TextInputEditText ageInput;
    public final TextInputEditText dumpedCountInput;
    public final TextInputEditText dumpCountInput;
    public final TextInputEditText diseaseCountInput;
    public final TextInputEditText failedExamsCountInput;
    public final LinearLayout questionContainer;
    public final MaterialButton submitButton;

    public GirlfriendCalculatorBinding(LinearLayout root, MaterialToolbar toolbar, TextInputEditText heightInput, TextInputEditText weightInput, TextInputEditText ageInput, TextInputEditText dumpedCountInput, TextInputEditText dumpCountInput, TextInputEditText diseaseCountInput, TextInputEditText failedExamsCountInput, LinearLayout questionContainer, MaterialButton submitButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.heightInput = heightInput;
        this.weightInput = weightInput;
        this.ageInput = ageInput;
        this.dumpedCountInput = dumpedCountInput;
        this.dumpCountInput = dumpCountInput;
        this.diseaseCountInput = diseaseCountInput;
        this.failedExamsCountInput = failedExamsCountInput;
        this.questionContainer = questionContainer;
        this.submitButton = submitButton;
    }
}
