/*
 * Handles clicks on FlashlightActivity. Mode 0 stops the torch and closes the screen. Other modes
 * toggle a blinking mode that FlashlightTask runs on the activity's handler. Turning it on
 * recolours the switch card, disables and dims the seek bar and posts the first blink step.
 * Turning it off restores them, drops all pending handler work and switches the torch off. A
 * device without a flash gets only a toast.
 */
package app.flashlight;

import android.graphics.Color;
import android.view.View;

import com.elderex.toolbox.functions.flashlight.FlashlightActivity;

import app.util.AppUtils;

public final class FlashlightClickListener implements View.OnClickListener {
    public final int mode;
    public final FlashlightActivity activity;

    public FlashlightClickListener(FlashlightActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FlashlightActivity flashlightActivity = this.activity;
        switch (mode) {
            case 0:
                // Pending callbacks are removed between the two turnOffTorch calls, so no queued
                // blink step is left to run after the final one.
                flashlightActivity.turnOffTorch();
                flashlightActivity.handler.removeCallbacksAndMessages((Object) null);
                flashlightActivity.turnOffTorch();
                flashlightActivity.finish();
                return;
            default:
                if (flashlightActivity.hasFlash) {
                    // isVisible is the blink-on flag; each blink step checks it and stops
                    // reposting once it is false.
                    flashlightActivity.isVisible = !flashlightActivity.isVisible;
                    if (flashlightActivity.isVisible) {
                        flashlightActivity.switchCard.setCardBackgroundColor(Color.parseColor("#AA0000"));
                        flashlightActivity.seekBar.setEnabled(false);
                        flashlightActivity.seekBar.setAlpha(0.4f);
                        flashlightActivity.handler.post(new FlashlightTask(flashlightActivity));
                        return;
                    }
                    flashlightActivity.switchCard.setCardBackgroundColor(Color.parseColor("#4E4E4E"));
                    flashlightActivity.seekBar.setEnabled(true);
                    flashlightActivity.seekBar.setAlpha(1.0f);
                    // removeCallbacksAndMessages(null) clears every pending item on this handler,
                    // not only blink steps, before the torch is switched off.
                    flashlightActivity.handler.removeCallbacksAndMessages((Object) null);
                    flashlightActivity.turnOffTorch();
                    return;
                }
                AppUtils.showFadingToast(flashlightActivity, "设备没有闪光灯");
                return;
        }
    }
}
