package preview;

import app.util.ActivityBrowserBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of the preview list; binding is null until assigned after construction.
 */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public ActivityBrowserBinding binding;

    public PreviewViewHolder(View view) {
        super(view);
    }
}
