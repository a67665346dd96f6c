/*
 * Row holder for the avatar list. The constructor leaves its MultiActionHandler binding null.
 */
package app.avatar;

import app.browse.MultiActionHandler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AvatarListViewHolder extends RecyclerView.ViewHolder {
    public MultiActionHandler binding;
    public AvatarListViewHolder(View view) {
        super(view);
    }
}
