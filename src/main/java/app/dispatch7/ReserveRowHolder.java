/*
 * Row holder whose constructor leaves the binding field null; set it before binding data.
 */
package app.dispatch7;

import app.binding.TripleTextBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReserveRowHolder extends RecyclerView.ViewHolder {
    public TripleTextBinding binding;

    public ReserveRowHolder(View view) {
        super(view);
    }
}
