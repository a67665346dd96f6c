package widget;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** Told when a button of a MaterialButtonToggleGroup is checked or unchecked. */
public interface CheckedListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onCheckedChanged(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onCheckedChanged(checkedId, isChecked);
    }
}
