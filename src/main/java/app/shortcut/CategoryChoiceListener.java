/*
 * Copies each checkbox toggle of a multi-choice dialog into the shared boolean array, so whoever
 * built the dialog can read the final selection from the same array afterwards.
 */
package app.shortcut;

import android.content.DialogInterface;

public final class CategoryChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final int mode;
    public final boolean[] checked;

    public CategoryChoiceListener(boolean[] checked, int mode) {
        this.mode = mode;

        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        final boolean[] checked = this.checked;
        final int mode = this.mode;


        // Both modes store the toggle at index which, so the array must have at least one slot per
        // dialog item.
        switch (mode) {
            case 0: {
                checked[which] = isChecked;
                return;
            }

            default: {
                checked[which] = isChecked;
                return;
            }
        }

    }
}
