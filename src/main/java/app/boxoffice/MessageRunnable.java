package app.boxoffice;

import android.view.View;

import app.util.AppUtils;

import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;

/**
 * Run on the box-office screen's UI thread when its request fails or its answer cannot be used:
 * the loading bar goes away and message is shown as a toast. A destroyed screen is left alone.
 */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final MovieBoxOfficeActivity activity;
    public final String message;

    public MessageRunnable(int kind, MovieBoxOfficeActivity activity, String message) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.binding == null || activity.isDestroyed()) {
            return;
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        AppUtils.showFadingToast(activity, message);
    }
}
