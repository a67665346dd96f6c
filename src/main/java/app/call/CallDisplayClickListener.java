/*
 * Handles the buttons of the simulated incoming-call screen. Codes 0 and 1 both end the screen:
 * they stop ringing, cancel the call timer and finish the activity. Any other code answers the
 * call. It swaps the incoming views for the in-call views and starts a one-second timer, a
 * CallDisplayRunnable with code 0, on the activity's mainHandler.
 */
package app.call;

import android.view.View;
import android.widget.LinearLayout;

import com.elderex.toolbox.functions.call.CallDisplayActivity;

public final class CallDisplayClickListener implements View.OnClickListener {
    public final int action;
    public final CallDisplayActivity activity;

    public CallDisplayClickListener(CallDisplayActivity callDisplayActivity, int action) {
        this.action = action;
        this.activity = callDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallDisplayActivity callDisplayActivity = this.activity;
        switch (this.action) {
            case 0: {
                // isActive is cleared before finish(), so a second tap after ending does nothing.
                if (callDisplayActivity.isActive) {
                    callDisplayActivity.isActive = false;
                    callDisplayActivity.stopRingtoneAndVibrate();
                    // callbackListener holds the timer set when the call was answered, and
                    // removing it from mainHandler stops the self-reposting ticks once the screen
                    // closes.
                    CallDisplayRunnable runnable = callDisplayActivity.callbackListener;
                    if (runnable != null) {
                        callDisplayActivity.mainHandler.removeCallbacks(runnable);
                    }
                    callDisplayActivity.finish();
                }
                break;
            }
            case 1: {
                if (callDisplayActivity.isActive) {
                    callDisplayActivity.isActive = false;
                    callDisplayActivity.stopRingtoneAndVibrate();
                    CallDisplayRunnable runnable = callDisplayActivity.callbackListener;
                    if (runnable != null) {
                        callDisplayActivity.mainHandler.removeCallbacks(runnable);
                    }
                    callDisplayActivity.finish();
                }
                break;
            }
            default:
                // Any other action answers the call. The incoming views are hidden and the call
                // views are shown.
                if (callDisplayActivity.isActive) {
                    callDisplayActivity.stopRingtoneAndVibrate();
                    ((LinearLayout) callDisplayActivity.binding.swatchImage).setVisibility(View.GONE);
                    ((LinearLayout) callDisplayActivity.binding.rowPreview).setVisibility(View.VISIBLE);
                    ((LinearLayout) callDisplayActivity.binding.rowHex).setVisibility(View.VISIBLE);
                    callDisplayActivity.binding.rowLightness.setVisibility(View.VISIBLE);
                    // pendingDelay is the elapsed call time in seconds. Each timer tick adds one
                    // and redraws rowLightness, so it restarts from 0 to match the 00:00 text.
                    callDisplayActivity.pendingDelay = 0;
                    callDisplayActivity.binding.rowLightness.setText("00:00");
                    CallDisplayRunnable timer = new CallDisplayRunnable(callDisplayActivity, 0);
                    // The timer is kept in callbackListener so the end branches can remove it.
                    // isActive stays true here so those branches still run after answering.
                    callDisplayActivity.callbackListener = timer;
                    callDisplayActivity.mainHandler.postDelayed(timer, 1000L);
                }
                break;
        }
    }
}
