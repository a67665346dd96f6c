/*
 * Pairs a horizontal scroll container with its filter chip as final references, assigned as given
 * with no null check.
 */
package app.binding;

import android.widget.HorizontalScrollView;

import com.google.android.material.chip.Chip;

public final class ChipRowBinding {
    public final HorizontalScrollView scrollView;
    public final Chip filterChip;

    public ChipRowBinding(HorizontalScrollView scrollView, Chip filterChip) {
        this.scrollView = scrollView;
        this.filterChip = filterChip;
    }


}
