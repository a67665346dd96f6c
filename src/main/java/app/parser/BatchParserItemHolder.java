/*
 * View holder for a batch parser row; binding stays null until it is assigned after construction.
 */
package app.parser;

import app.binding.TripleTextBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BatchParserItemHolder extends RecyclerView.ViewHolder {
    public TripleTextBinding binding;

    public BatchParserItemHolder(View view) {
        super(view);
    }
}
