package databinding;

import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityMd5Binding {
    public final CoordinatorLayout rootView;
    public final MaterialButton copyButton;
    public final MaterialButton generateButton;
    public final TextInputEditText inputEditText;
    public final TextView resultTextView;
    public final MaterialToolbar toolbar;

    public ActivityMd5Binding(CoordinatorLayout rootView, MaterialButton copyButton, MaterialButton generateButton, TextInputEditText inputEditText, TextView resultTextView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.generateButton = generateButton;
        this.inputEditText = inputEditText;
        this.resultTextView = resultTextView;
        this.toolbar = toolbar;
    }
}
