package app.ui.longclick;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.chip.Chip;

/**
 * The ranking list's header row: the category chip and the explanation button.
 */
public final class RankHeaderBinding {
    public final LinearLayout root;
    public final Chip categoryChip;
    public final View infoButton;

    public RankHeaderBinding(LinearLayout root, Chip categoryChip, View infoButton) {
        this.root = root;
        this.categoryChip = categoryChip;
        this.infoButton = infoButton;
    }
}
