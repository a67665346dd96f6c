/*
 * Row holder for the search list. The constructor leaves its ActivityBrowserBinding binding null.
 */
package app.search2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityBrowserBinding;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public ActivityBrowserBinding binding;
    public SearchViewHolder(View view) {
        super(view);
    }
}
