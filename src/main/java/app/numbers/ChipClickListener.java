package app.numbers;

import com.google.android.material.chip.ChipGroup;

/**
 * Told which chip of a single-selection chip group is checked now.
 */
public interface ChipClickListener extends ChipGroup.OnCheckedChangeListener {
}
