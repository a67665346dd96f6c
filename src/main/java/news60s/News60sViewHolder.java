/*
 * RecyclerView holder for a row view, with a TitleRowBinding field that the constructor leaves
 * null.
 */
package news60s;

import app.binding.TitleRowBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class News60sViewHolder extends RecyclerView.ViewHolder {
    public TitleRowBinding binding;

    public News60sViewHolder(View view) {
        super(view);
    }
}
