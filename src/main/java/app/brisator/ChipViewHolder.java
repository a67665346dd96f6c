/*
 * Holds a list row view plus a Chip field that the constructor leaves null for other code to
 * assign.
 */
package app.brisator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public Chip chip;

    public ChipViewHolder(final View itemView) {
        super(itemView);
    }
}
