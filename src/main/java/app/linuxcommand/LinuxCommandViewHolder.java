/*
 * Keeps the TwoTextRowBinding of a list row so an adapter can fill its texts; the binding's
 * container is passed up as the holder's item view.
 */
package app.linuxcommand;

import app.binding.TwoTextRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LinuxCommandViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextRowBinding binding;

    public LinuxCommandViewHolder(TwoTextRowBinding twoTextRowBinding) {
        super(twoTextRowBinding.container);
        this.binding = twoTextRowBinding;
    }
}
