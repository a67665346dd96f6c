/*
 * Row holder with source and target TextView slots, both null until the caller assigns them.
 */
package translate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslateViewHolder extends RecyclerView.ViewHolder {
    public TextView targetText;
    public TextView sourceText;

    public TranslateViewHolder(View view) {
        super(view);
    }
}
