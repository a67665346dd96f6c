/*
 * Reports the result of a white-noise download back to the WhiteNoiseFragment held in host.d, so
 * host must wrap that fragment. Mode 0 handles success: it hides the progress bar, marks the track
 * downloaded, shows a success toast and then toggles the track through toggleSound so it starts
 * playing. Any other mode handles failure: it hides the bar and shows a failure toast, leaving
 * downloaded unchanged.
 */
package app.pomodoro.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.DialogAndDownloadListener;

import app.util.AppUtils;

import whitenoise.NoiseTrack;

public final class DownloadResultRunnable implements Runnable {

    public final int mode;
    public final DialogAndDownloadListener host;
    public final NoiseTrack track;
    public final ProgressBar progressBar;

    public DownloadResultRunnable(DialogAndDownloadListener host, ProgressBar progressBar, NoiseTrack track, int mode) {
        this.mode = mode;
        this.host = host;
        this.progressBar = progressBar;
        this.track = track;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final DialogAndDownloadListener adapter = this.host;
                progressBar.setVisibility(View.GONE);
                // Marked before toggleSound runs, so the list refresh inside toggleSound already
                // shows the track as downloaded.
                track.downloaded = true;
                WhiteNoiseFragment fragment = (WhiteNoiseFragment) adapter.d;
                AppUtils.showFadingToast(fragment.requireContext(), track.name + "下载完成");
                //下载完成后直接选中并派发到Activity
                WhiteNoiseFragment.toggleSound(fragment, track);
                break;
            default:
                final DialogAndDownloadListener adapter1 = this.host;
                progressBar.setVisibility(View.GONE);
                AppUtils.showFadingToast(((WhiteNoiseFragment) adapter1.d).requireContext(), track.name + "下载失败");
                break;
        }
    }
}
