package app.account;

import android.view.View;
import app.parts.CompositeBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A product row of the recharge page; the binding is assigned after construction.
 */
public final class RecordHolder extends RecyclerView.ViewHolder {
    public CompositeBinding binding;

    public RecordHolder(View view) {
        super(view);
    }
}
