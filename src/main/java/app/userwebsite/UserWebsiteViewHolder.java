/*
 * RecyclerView row holder for a given view; its public binding field stays null until assigned.
 */
package app.userwebsite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TrackSelectionHelper;

public final class UserWebsiteViewHolder extends RecyclerView.ViewHolder {
    public TrackSelectionHelper binding;

    public UserWebsiteViewHolder(View view) {
        super(view);
    }
}
