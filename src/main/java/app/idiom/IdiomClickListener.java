/*
 * Routes clicks on the idiom screen by mode. Modes 0 to 4 copy the idiom, pinyin, explanation,
 * source or example text, 5 closes the screen, 6 clears and refocuses the search box, and any
 * other mode runs the query and hides the keyboard. The copy modes read the text views at click
 * time, so they copy whatever those views hold at that moment.
 */
package app.idiom;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.idiom.IdiomQueryActivity;
import android.content.Context;

public final class IdiomClickListener implements View.OnClickListener {
    public final IdiomQueryActivity activity;
    public final int mode;

    public IdiomClickListener(IdiomQueryActivity idiomQueryActivity, int mode) {
        this.mode = mode;
        this.activity = idiomQueryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IdiomQueryActivity idiomQueryActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The first argument is the label passed along with the copied text; each copy
                // mode pairs its own label with its own view.
                idiomQueryActivity.copyText("成语", idiomQueryActivity.binding.idiomText.getText().toString());
                return;
            case 1:
                idiomQueryActivity.copyText("拼音", idiomQueryActivity.binding.pinyinText.getText().toString());
                return;
            case 2:
                idiomQueryActivity.copyText("释义", idiomQueryActivity.binding.explanationText.getText().toString());
                return;
            case 3:
                idiomQueryActivity.copyText("出处", idiomQueryActivity.binding.sourceText.getText().toString());
                return;
            case 4:
                idiomQueryActivity.copyText("例句", idiomQueryActivity.binding.exampleText.getText().toString());
                return;
            case 5:
                idiomQueryActivity.finish();
                return;
            case 6:
                idiomQueryActivity.binding.searchInput.setText("");
                // Focus returns to the input so a new term can be typed at once.
                idiomQueryActivity.binding.searchInput.requestFocus();
                return;
            default:
                idiomQueryActivity.query();
                // The query is started before focus is dropped and the keyboard is hidden.
                idiomQueryActivity.binding.searchInput.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) idiomQueryActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only if the input method service exists; the query has
                // already run either way.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(idiomQueryActivity.binding.searchInput.getWindowToken(), 0);
                    return;
                }
                return;
        }
    }
}
