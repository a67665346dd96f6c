/*
 * Button handler for the heart-rate tip dialog. Every branch dismisses the dialog, hides the tip
 * view and starts capture. An index other than 0 first stores heart_rate_tip_showed as true in the
 * default MMKV store, which keeps it across launches.
 */
package app.heartrate;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.elderex.toolbox.functions.heartrate.heartActivity;
import com.tencent.mmkv.MMKV;
import android.view.View;

public final class TipDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final heartActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        heartActivity heartactivity = this.activity;
        switch (index) {
            case 0:
                heartactivity.getClass();
                // The setVisibility(View.GONE) call that follows means tipLayout takes no space
                // while capturing.
                dialogInterface.dismiss();
                ((FrameLayout) heartactivity.binding.subtitleText).setVisibility(View.GONE);
                heartactivity.startCapture();
                return;
            default:
                // Same steps as case 0, preceded by the stored flag, so index decides only whether
                // that flag is written.
                heartactivity.getClass();
                MMKV.defaultMMKV().encode("heart_rate_tip_showed", true);
                dialogInterface.dismiss();
                ((FrameLayout) heartactivity.binding.subtitleText).setVisibility(View.GONE);
                heartactivity.startCapture();
                return;
        }
    }

    public TipDialogClickListener(heartActivity heartactivity, int i) {
        this.index = i;
        this.activity = heartactivity;
    }
}
