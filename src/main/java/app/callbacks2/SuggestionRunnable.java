/*
 * Shows a load error on a SuggestionActivity held as the target of a MultiCallback. Every kind
 * value takes the same path and calls showLoadError on that target, so kind only tells apart the
 * places that post it.
 */
package app.callbacks2;

import app.callback4.MultiCallback;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

public final class SuggestionRunnable implements Runnable {

    public final int kind;
    public final MultiCallback holder;

    public SuggestionRunnable(MultiCallback holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int i = kind;
        MultiCallback entry = holder;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if the holder's target is not a
                // SuggestionActivity.
                SuggestionActivity.showLoadError((SuggestionActivity) entry.target);
                return;
            case 1:
                SuggestionActivity.showLoadError((SuggestionActivity) entry.target);
                return;
            default:
                SuggestionActivity.showLoadError((SuggestionActivity) entry.target);
                return;
        }
    }
}
