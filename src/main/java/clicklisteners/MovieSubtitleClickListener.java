package clicklisteners;

import android.view.View;

import com.elderex.toolbox.functions.moviesubtitle.MovieSubtitleActivity;

/**
 * Buttons of the movie subtitle search screen: 0 the toolbar's back button, 1 the search button, any other value the
 * button that clears the input.
 */
public final class MovieSubtitleClickListener implements View.OnClickListener {
    public final MovieSubtitleActivity activity;
    public final int action;

    public MovieSubtitleClickListener(MovieSubtitleActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.searchSubtitles();
                return;
            default:
                this.activity.binding.searchEditText.setText("");
                return;
        }
    }
}
