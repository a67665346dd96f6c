/*
 * Keeps the row view for a RecyclerView; the CallbackHolder binding is not set by the constructor,
 * so it stays null until the creating code assigns it.
 */
package app.bradalia;

import ui.support.CallbackHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public  CallbackHolder binding;

    public ResultViewHolder( View view) {
        super(view);
    }
}
