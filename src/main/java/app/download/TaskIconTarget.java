/*
 * Receives the result of an image load for a download task's detail screen. On success the
 * drawable goes into the rowCmyk image, and rowAlpha is shown only when the file type is 0. On
 * failure rowCmyk is hidden, and the task's own icon resource and background colour are shown
 * instead. Clearing the load changes nothing.
 */
package app.download;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elderex.toolbox.download.utils.taskDetailsActivity;

public final class TaskIconTarget extends CustomTarget {
    public final taskDetailsActivity activity;
    public TaskIconTarget(taskDetailsActivity activity) { this.activity = activity; }

    @Override public final void onLoadCleared(Drawable drawable) { }

    @Override public final void onLoadFailed(Drawable drawable) {
        taskDetailsActivity activity = this.activity;
        ((CardView) activity.binding.valueText).setCardBackgroundColor(activity.downloadTask.getBackground_color());
        ((ImageView) activity.binding.rowCmyk).setVisibility(View.INVISIBLE);
        ((ImageView) activity.binding.titleText).setImageResource(activity.downloadTask.getIcon_res());
        ((ImageView) activity.binding.titleText).setVisibility(View.VISIBLE);
    }

    @Override public final void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        taskDetailsActivity activity = this.activity;
        ((ImageView) activity.binding.rowCmyk).setImageDrawable(drawable);
        // For other file types, rowAlpha's visibility is left as it was.
        if (activity.downloadTask.getFileType() == 0) {
            ((ImageView) activity.binding.rowAlpha).setVisibility(View.VISIBLE);
        }
    }
}
