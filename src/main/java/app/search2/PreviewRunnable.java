/*
 * Deferred actions for previewActivity, chosen by kind. Kind 0 resumes the postponed enter
 * transition, 1 scrolls the secondary list to the activity's position, and any other kind sends a
 * broadcast.
 */
package app.search2;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.functions.searchAll.preview.previewActivity;

public final class PreviewRunnable implements Runnable {
    public final int kind;
    public final previewActivity activity;

    public PreviewRunnable(previewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        previewActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startPostponedEnterTransition();
                return;
            case 1:
                ((RecyclerView) activity.binding.secondary).scrollToPosition(activity.position);
                return;
            default:
                Intent intent = new Intent();
                // Receivers must match the action string exactly as spelled, and they read the
                // extra "action" as 16.
                intent.putExtra("action", 16);
                intent.setAction("searchActiviy");
                activity.sendBroadcast(intent);
                return;
        }
    }
}
