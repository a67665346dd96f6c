package androidx.lifecycle;

import android.widget.ProgressBar;

import app.media4.PlaybackListener;
import app.pomodoro.listeners.DownloadResultRunnable;
import app.pomodoro.listeners.WhiteNoiseFragment;
import app.ui3.DialogController;

import com.elderex.toolbox.functions.directlinkparse.DirectLinkParseActivity;
import com.tencent.mmkv.MMKV;

import app.exception.AppException;

import whitenoise.NoiseTrack;

/**
 * Own helper. Kind 0 only holds b, c and d for its creator; kind 1 answers the
 * direct link disclaimer (d the activity, b the link, c the extraction code); kind 2 follows the
 * download of a white noise track (d the fragment, b its progress bar, c the track).
 */
public final class DialogAndDownloadListener implements DialogController, PlaybackListener {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;

    public DialogAndDownloadListener(int kind) {
        this.kind = kind;
    }

    public DialogAndDownloadListener(DirectLinkParseActivity activity, String link, String extractCode) {
        this.kind = 1;
        this.d = activity;
        this.b = link;
        this.c = extractCode;
    }

    public DialogAndDownloadListener(WhiteNoiseFragment fragment, ProgressBar progressBar, NoiseTrack track) {
        this.kind = 2;
        this.d = fragment;
        this.b = progressBar;
        this.c = track;
    }

    // "同意": parse this time.
    @Override
    public void onConfirm() {
        ((DirectLinkParseActivity) this.d).parseDirectLink((String) this.b, (String) this.c);
    }

    // "不再提示": the disclaimer is remembered as accepted, then the link is parsed.
    @Override
    public void onNeutral() {
        MMKV.defaultMMKV().encode("direct_link_parse_disclaimer_accepted", true);
        ((DirectLinkParseActivity) this.d).parseDirectLink((String) this.b, (String) this.c);
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onStateChanged(AppException exception) {
        ((WhiteNoiseFragment) this.d).handler.post(new DownloadResultRunnable(this, (ProgressBar) this.b, (NoiseTrack) this.c, 1));
    }

    @Override
    public void onProgress2(long currentPosition, long duration) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onComplete() {
        ((WhiteNoiseFragment) this.d).handler.post(new DownloadResultRunnable(this, (ProgressBar) this.b, (NoiseTrack) this.c, 0));
    }
}
