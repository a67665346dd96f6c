/*
 * RecyclerView view holder that only wraps its item view; its DownloadSession binding field starts
 * null, unset by the constructor.
 */
package app.searchresult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download2.DownloadSession;

public final class SearchResultHolder extends RecyclerView.ViewHolder
{
    public DownloadSession binding;

    public SearchResultHolder(View view)
    {
        super(view);
    }
}
