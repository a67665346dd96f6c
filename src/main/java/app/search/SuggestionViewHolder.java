/*
 * Holds a suggestion row; SearchResultAdapter assigns binding at creation, then binds its text,
 * tap-to-search and long-click handlers.
 */
package app.search;

import alipay.BindingHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public BindingHolder binding;

    public SuggestionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
