/*
 * Keeps one of the activity's two input strings in step with an edit field and recomputes the
 * comparison after every edit. Mode 0 writes oldText and any other mode writes newText. The whole
 * text is copied from the Editable and updateDiff is called right after, so each change triggers a
 * full recomputation from the current values. The before-change and on-change callbacks do
 * nothing.
 */
package ui.textsimilarity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.toolbox.functions.textsimilarity.TextSimilarityActivity;

public final class TextSimilarityTextWatcher implements TextWatcher {
    public final int mode;
    public final TextSimilarityActivity activity;

    public TextSimilarityTextWatcher(TextSimilarityActivity textSimilarityActivity, int mode) {
        this.mode = mode;
        this.activity = textSimilarityActivity;
    }

    private final void beforeOriginalTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeCompareTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void onOriginalTextChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onCompareTextChanged(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // mode 0 watches the original text, any other mode the compared text
        switch (this.mode) {
            case 0: {
                // The text is stored before updateDiff so the recomputation sees the edit. An
                // emptied field stores an empty string, not null.
                String text = editable.toString();
                TextSimilarityActivity textSimilarityActivity = this.activity;
                textSimilarityActivity.oldText = text;
                textSimilarityActivity.updateDiff();
                return;
            }
            default: {
                String text = editable.toString();
                TextSimilarityActivity textSimilarityActivity = this.activity;
                textSimilarityActivity.newText = text;
                textSimilarityActivity.updateDiff();
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
