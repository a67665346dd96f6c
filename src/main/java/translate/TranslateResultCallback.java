/*
 * Receives a language choice from a picker and applies it to either the source or the target side,
 * chosen at construction.
 */
package translate;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.translate.TranslateActivity;

public final class TranslateResultCallback implements OptionSelectListener {
    public final TranslateActivity activity;
    public final boolean fromSource;

    public TranslateResultCallback(TranslateActivity activity, boolean fromSource) {
        this.activity = activity;
        this.fromSource = fromSource;
    }

    @Override
    public final void onSelect(OptionItem item) {
        TranslateActivity activity = this.activity;
        if (this.fromSource) {
            // The chained assignment stores the item's title as the language and shows the same
            // text on the button, so the two match after every selection.
            String label = activity.sourceLanguage = item.title;
            activity.binding.sourceLanguageButton.setText(label);
        } else {
            String label = activity.targetLanguage = item.title;
            activity.binding.targetLanguageButton.setText(label);
        }
    }
}
