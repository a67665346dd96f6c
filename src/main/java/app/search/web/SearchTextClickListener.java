/*
 * Handles a tap on a keyword. setText runs before performSearch, so the search input already holds
 * the keyword when the search starts.
 */
package app.search.web;

import android.view.View;
import android.widget.EditText;

import app.emoji.ContentAdapter;

import com.elderex.toolbox.functions.searchAll.searchAllActivity;

/**
 * Both actions do the same thing: put the keyword in the search input and search. owner.owner must
 * be a searchAllActivity.
 */
public final class SearchTextClickListener implements View.OnClickListener {
    public final int action;
    public final ContentAdapter owner;
    /**
     * Only its text is read here; the index is ignored.
     */
    public final KeywordEntry keyword;

    public SearchTextClickListener(ContentAdapter owner, KeywordEntry keyword, int action) {
        this.action = action;
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // owner.owner is cast without a check, so an adapter owned by any other type fails
                // here.
                searchAllActivity activity = (searchAllActivity) this.owner.owner;
                ((EditText) activity.binding.seekBarView).setText(this.keyword.text);
                activity.performSearch();
                return;
            default:
                searchAllActivity activity2 = (searchAllActivity) this.owner.owner;
                ((EditText) activity2.binding.seekBarView).setText(this.keyword.text);
                activity2.performSearch();
                return;
        }
    }
}
