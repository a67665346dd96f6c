/*
 * Row holder whose constructor leaves binding null, so binding must be assigned before any use.
 */
package app.dispatch7;

import app.binding.TripleTextBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReserveItemHolder extends RecyclerView.ViewHolder {
    public TripleTextBinding binding;

    public ReserveItemHolder(View view) {
        super(view);
    }
}
