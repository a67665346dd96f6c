/*
 * RecyclerView row holder whose public binding stays null until it is assigned outside the
 * constructor.
 */
package app.dispatch8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download2.DownloadSession;

public final class TaskViewHolder extends RecyclerView.ViewHolder {

    public DownloadSession binding;

    public TaskViewHolder(View itemView) {
        super(itemView);
    }
}
