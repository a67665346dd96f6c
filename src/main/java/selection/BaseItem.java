package selection;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

/** Told when the selected items change; as a chip group listener, the ids of the checked chips. */
public interface BaseItem extends ChipGroup.OnCheckedStateChangeListener {
    void onSelectionChanged(ArrayList list);

    @Override
    default void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
        onSelectionChanged(new ArrayList(checkedIds));
    }
}
