/*
 * Plain RecyclerView view holder whose public binding field is set and read by callers.
 */
package app.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public app.widget.holder.ComponentHolder binding;

    public ItemHolder(View view) {
        super(view);
    }
}
