/*
 * Minimal row holder with a container view and a title text view, both public and assigned by
 * callers.
 */
package app.emoji;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public TextView title;

    public TextViewHolder(View view) {
        super(view);
    }
}
