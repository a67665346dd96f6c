package search;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.elderex.toolbox.functions.imageSearch.ImageSearchActivity;
import com.elderex.toolbox.functions.wordsearch.WordSearchActivity;

/**
 * Clicks of the two search screens. On the word search screen, action 0 closes the activity, 1
 * runs the search and any other value clears the input. On the image search screen, action 0
 * closes the activity, 1 reloads, 2 goes forward and any other value goes back in the current
 * page.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public SearchClickListener(WordSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public SearchClickListener(ImageSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity instanceof WordSearchActivity) {
            WordSearchActivity wordSearchActivity = (WordSearchActivity) this.activity;
            switch (action) {
                case 0:
                    wordSearchActivity.finish();
                    return;
                case 1:
                    wordSearchActivity.startSearch();
                    return;
                default:
                    wordSearchActivity.binding.searchInput.setText("");
                    return;
            }
        }
        ImageSearchActivity imageSearchActivity = (ImageSearchActivity) this.activity;
        if (action == 0) {
            imageSearchActivity.finish();
            return;
        }
        int currentItem = ((ViewPager) imageSearchActivity.binding.cache).getCurrentItem();
        // A stale or empty pager position never reaches get.
        if (currentItem < 0 || currentItem >= imageSearchActivity.fragments.size()) {
            return;
        }
        WebView webView = imageSearchActivity.fragments.get(currentItem).webView;
        // The page's web view is null before the page is created; the click then does nothing.
        if (webView == null) {
            return;
        }
        switch (action) {
            case 1:
                webView.reload();
                return;
            case 2:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                return;
            default:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                return;
        }
    }
}
