package ui.textsimilarity;

import android.widget.CompoundButton;

import com.elderex.toolbox.functions.textsimilarity.TextSimilarityActivity;

/**
 * Shared by the show-original and show-compared switches. Each change stores the flag on the activity and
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
        // mode 0 switches showing the original text, any other mode the compared text
        switch (this.mode) {
            case 0: {
                TextSimilarityActivity textSimilarityActivity = this.activity;
                // The flag is stored before updateDiff so the recomputation runs with the new
                // setting.
                textSimilarityActivity.showOldText = isChecked;
                textSimilarityActivity.updateDiff();
                return;
            }
            default: {
                TextSimilarityActivity textSimilarityActivity = this.activity;
                textSimilarityActivity.showNewText = isChecked;
                textSimilarityActivity.updateDiff();
                return;
            }
        }
    }
}
