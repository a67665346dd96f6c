package listeners;

import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;

/**
 * Copies one field of the word dictionary's result when its row is clicked: kind 0 the pinyin,
 * kind 1 the explanation, any other kind the word.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        WordDictionaryActivity activity = (WordDictionaryActivity) this.target;
        switch (this.kind) {
            case 0:
                activity.copyToClipboard("拼音", ((TextView) activity.binding.topLeftEdge).getText().toString());
                return;
            case 1:
                activity.copyToClipboard("释义", ((TextView) activity.binding.topRightEdge).getText().toString());
                return;
            default:
                activity.copyToClipboard("词语", ((TextView) activity.binding.bottomLeftSize).getText().toString());
                return;
        }
    }
}
