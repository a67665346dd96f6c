package binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** Views of the translate screen (layout activity_translate). */
public final class TranslateBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton clearButton;
    public final MaterialButton copyButton;
    public final MaterialButton sourceLangButton;
    public final MaterialButton speakButton;
    public final MaterialButton swapButton;
    public final MaterialButton targetLangButton;
    public final MaterialButton translateButton;
    public final ConstraintLayout resultLayout;
    public final EditText inputText;
    public final ProgressBar progressBar;
    public final LinearLayout resultContainer;
    public final MaterialToolbar toolbar;
    public final TextView resultText;
    /**
     * The same buttons under the names TranslateClickListener, TranslateResultCallback and
     * SpeakIconTask read: the language buttons, and the buttons the activity wires to the
     * listener's "speak result" (1, swapButton) and "speak input" (5, clearButton) actions.
     */
    public final MaterialButton sourceLanguageButton;
    public final MaterialButton targetLanguageButton;
    public final MaterialButton resultSpeakButton;
    public final MaterialButton inputSpeakButton;

    public TranslateBinding(ConstraintLayout rootView, MaterialButton clearButton, MaterialButton copyButton, MaterialButton sourceLangButton, MaterialButton speakButton, MaterialButton swapButton, MaterialButton targetLangButton, MaterialButton translateButton, ConstraintLayout resultLayout, EditText inputText, ProgressBar progressBar, LinearLayout resultContainer, MaterialToolbar toolbar, TextView resultText) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.copyButton = copyButton;
        this.sourceLangButton = sourceLangButton;
        this.speakButton = speakButton;
        this.swapButton = swapButton;
        this.targetLangButton = targetLangButton;
        this.translateButton = translateButton;
        this.resultLayout = resultLayout;
        this.inputText = inputText;
        this.progressBar = progressBar;
        this.resultContainer = resultContainer;
        this.toolbar = toolbar;
        this.resultText = resultText;
        this.sourceLanguageButton = sourceLangButton;
        this.targetLanguageButton = targetLangButton;
        this.resultSpeakButton = swapButton;
        this.inputSpeakButton = clearButton;
    }
}
