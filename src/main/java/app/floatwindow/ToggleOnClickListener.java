/*
 * Flips the checked state of the given MaterialSwitch on each click of the view this listener is
 * attached to.
 */
package app.floatwindow;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ToggleOnClickListener implements View.OnClickListener {

    public ToggleOnClickListener(MaterialSwitch switchView, int type) {
        this.type = type;
        this.switchView = switchView;
    }

    public final int type;
    public final MaterialSwitch switchView;

    @Override
    public void onClick(View v) {
        // Both branches flip the switch the same way, so the value of type does not change the
        // outcome.
        switch (type) {
            case 0 -> {
                // 切换开关状态
                switchView.setChecked(!switchView.isChecked());
            }
            default -> {
                // 切换开关状态
                switchView.setChecked(!switchView.isChecked());
            }
        }

    }
}
