/*
 * ViewHolder for the list layout; the adapter sets its binding right after constructing it.
 */
package app.parser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeScreenBinding;

public final class CardItemHolder extends RecyclerView.ViewHolder {
    public HomeScreenBinding binding;

    public CardItemHolder(View itemView) {
        super(itemView);
    }
}
