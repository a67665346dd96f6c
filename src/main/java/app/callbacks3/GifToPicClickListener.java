/*
 * Handles a click on the GIF-to-picture screen. The mode is fixed at construction: 0 closes the
 * activity, and any other value opens a single-pick dialog whose listener is a CallbackDispatcher
 * bound to the same activity.
 */
package app.callbacks3;

import app.callback2.CallbackDispatcher;

import android.view.View;

import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;

import app.image.DialogBuilder;

public final class GifToPicClickListener implements View.OnClickListener {
    public final GifToPicActivity activity;
    public final int mode;

    public GifToPicClickListener(GifToPicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        GifToPicActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // Build and show the selection dialog; its result goes back to the activity
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 2;
                // At most one item can be picked in this dialog.
                builder.setMaxCount(1);
                // The dispatcher receives the activity and the fixed code 11, and the dialog hands
                // its result to it.
                builder.listener = new CallbackDispatcher(activity, 11);
                builder.build().show();
                break;
            }
        }
    }
}
