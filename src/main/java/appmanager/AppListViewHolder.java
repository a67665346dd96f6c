/*
 * Row holder for the app list RecyclerView; the constructor leaves binding null, so it must be
 * assigned before use.
 */
package appmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download2.DownloadSession;

/**
 * 应用列表项视图持有者
 */
public final class AppListViewHolder extends RecyclerView.ViewHolder {
    public DownloadSession binding;

    public AppListViewHolder(View view) {
        super(view);
    }
}
