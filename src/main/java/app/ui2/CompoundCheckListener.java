/*
 * Routes toggle-group check events to one of two screens, choosing the branch by the kind given at
 * construction. Kinds 0 and 1 set a boolean flag on a TimestampConverterActivity; any other kind
 * switches a GoldReserveFragment's mode, then updates its visibility and fetches data. Every
 * branch ignores events where the button was unchecked.
 */
package app.ui2;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.dispatch7.GoldReserveFragment;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.timestamp.TimestampConverterActivity;

public final class CompoundCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Selects the branch in onButtonChecked; target must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public CompoundCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Starts true and is cleared when the checked button is not the expected one, so the
        // stored flag is true only for that button.
        boolean matches = true;
        Object receiver = this.target;
        switch (this.kind) {
            case 0:
                TimestampConverterActivity activity = (TimestampConverterActivity) receiver;
                activity.getClass();
                if (isChecked) {
                    if (checkedId != R.id.time_format_seconds) {
                        matches = false;
                    }
                    // For example, checking time_format_seconds stores true, and checking any
                    // other button of the group stores false.
                    activity.isSecondPrecision = matches;
                    return;
                }
                return;
            case 1:
                TimestampConverterActivity activity2 = (TimestampConverterActivity) receiver;
                activity2.getClass();
                if (isChecked) {
                    if (checkedId != R.id.refresh_switch) {
                        matches = false;
                    }
                    activity2.isTimestampMode = matches;
                    return;
                }
                return;
            default:
                GoldReserveFragment goldReserveFragment = (GoldReserveFragment) receiver;
                goldReserveFragment.getClass();
                if (isChecked) {
                    // Any other button id leaves mode unchanged and fetches nothing.
                    if (checkedId == R.id.mode_directly) {
                        goldReserveFragment.mode = 0;
                        goldReserveFragment.updateModeVisibility();
                        goldReserveFragment.fetchData();
                        return;
                    } else if (checkedId == R.id.mode_etf) {
                        goldReserveFragment.mode = 1;
                        goldReserveFragment.updateModeVisibility();
                        goldReserveFragment.fetchData();
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
