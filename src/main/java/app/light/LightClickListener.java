/*
 * Click handler for LightActivity whose kind picks the action: 0 closes the screen, 1 opens the
 * color dialog, and any other kind toggles that dialog.
 */
package app.light;

import android.view.View;

import com.elderex.toolbox.functions.light.LightActivity;

public final class LightClickListener implements View.OnClickListener {
    public final int kind;
    public final LightActivity activity;

    public LightClickListener(LightActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LightActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.showColorDialog();
                return;
            default:
                // 切换弹窗显示状态
                if (activity.dialog != null) {
                    if (activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                    } else {
                        activity.dialog.show();
                    }
                } else {
                    activity.showColorDialog();
                }
                return;
        }
    }
}
