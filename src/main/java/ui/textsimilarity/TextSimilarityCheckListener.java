package ui.textsimilarity;

import android.widget.CompoundButton;

import com.elderex.toolbox.functions.textsimilarity.TextSimilarityActivity;

/**
 * Shared by the case and whitespace switches. Each change stores the flag on the activity and
 * recomputes at once, so the shown result always follows the switch state.
 */
public final class TextSimilarityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final TextSimilarityActivity activity;

    public TextSimilarityCheckListener(TextSimilarityActivity textSimilarityActivity, int mode) {
        this.mode = mode;
        this.activity = textSimilarityActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // mode 0 switches case handling, any other mode switches whitespace handling
        switch (this.mode) {
            case 0: {
                TextSimilarityActivity textSimilarityActivity = this.activity;
                // The flag is stored before updateResult so the recomputation runs with the new
                // setting.
                textSimilarityActivity.ignoreCase = isChecked;
                textSimilarityActivity.updateResult();
                return;
            }
            default: {
                TextSimilarityActivity textSimilarityActivity = this.activity;
                textSimilarityActivity.ignoreSpaces = isChecked;
                textSimilarityActivity.updateResult();
                return;
            }
        }
    }
}
