package translate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

/**
 * The constructor leaves both TextViews null, so they must be assigned before the holder is bound.
 */
public final class TranslateViewHolder extends x0_2 {
    public TextView targetText;
    public TextView sourceText;

    public TranslateViewHolder(View view) {
        super(view);
    }
}
