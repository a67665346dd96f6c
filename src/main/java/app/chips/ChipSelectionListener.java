package app.chips;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

/** Told which chips of a ChipGroup are checked after each change. */
public interface ChipSelectionListener extends ChipGroup.OnCheckedStateChangeListener {
    void onChipSelectionChanged(ArrayList<Integer> checkedIds);

    @Override
    default void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        onChipSelectionChanged(new ArrayList<>(checkedIds));
    }
}
