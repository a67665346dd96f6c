/*
 * RecyclerView holder for a news row. The constructor leaves binding null, so it must be assigned
 * before use.
 */
package app.news;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.binding.NewsItemBinding;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public NewsItemBinding binding;

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
