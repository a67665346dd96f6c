package toggle;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** Told when a button of a MaterialButtonToggleGroup is checked or unchecked. */
public interface CheckedListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onButtonChecked(int id, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onButtonChecked(checkedId, isChecked);
    }
}
