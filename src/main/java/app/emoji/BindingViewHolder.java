/*
 * Holds a RecyclerView row view plus a CallbackHolder binding that callers assign after
 * construction.
 */
package app.emoji;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.support.CallbackHolder;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public CallbackHolder binding;

    public BindingViewHolder(View view) {
        super(view);
    }
}
