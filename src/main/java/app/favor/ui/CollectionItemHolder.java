/*
 * RecyclerView view holder whose constructor only passes the item view to the superclass, leaving
 * the DownloadSession binding null until a caller assigns it.
 */
package app.favor.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.download2.DownloadSession;

public final class CollectionItemHolder extends RecyclerView.ViewHolder
{
    public DownloadSession binding;

    public CollectionItemHolder(@NonNull View view)
    {
        super(view);
    }
}
