package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elderex.toolbox.functions.carcardquery.CarCardQueryActivity;
import com.elderex.toolbox.functions.moviesubtitle.MovieSubtitleActivity;

/**
 * Search box watcher; kind picks the screen. Both show the clear button only while there is text.
 * Kind 18 (car plate query) also filters the list as the user types; kind 24 (movie subtitles)
 * searches only on the search button or the keyboard action.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int visibility = editable.length() > 0 ? View.VISIBLE : View.GONE;
        switch (this.kind) {
            case 18: {
                CarCardQueryActivity activity = (CarCardQueryActivity) this.target;
                ((View) activity.binding.clearButton).setVisibility(visibility);
                activity.applyFilter(editable.toString());
                return;
            }
            default:
                ((MovieSubtitleActivity) this.target).binding.clearButton.setVisibility(visibility);
                return;
        }
    }
}
