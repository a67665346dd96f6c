/*
 * Reports the end of a noise track download. Action 0 handles failure: it hides the row's progress
 * bar and toasts the track name with a failure message. Any other action hides the bar, marks the
 * track downloaded, toasts completion and asks the activity to toggle the track's playback. The
 * activity comes from the holder's tertiary field, cast to WhiteNoiseActivity.
 */
package whitenoise;

import app.text.UrlBuilder;

import alipay.BindingHolder;

import app.util.AppUtils;

import com.elderex.toolbox.functions.whitenoise.WhiteNoiseActivity;
import android.view.View;

public final class NoiseDownloadRunnable implements java.lang.Runnable {
    public final int action;
    public final BindingHolder bindingHolder;
    public final android.widget.ProgressBar progressBar;
    public final NoiseTrack track;

    public NoiseDownloadRunnable(BindingHolder bindingHolder, android.widget.ProgressBar progressBar, NoiseTrack noiseTrack, int action) {
        this.action = action;
        this.bindingHolder = bindingHolder;
        this.progressBar = progressBar;
        this.track = noiseTrack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                BindingHolder bindingHolder = this.bindingHolder;
                // getClass throws NullPointerException on a null holder before any view is
                // touched.
                bindingHolder.getClass();
                this.progressBar.setVisibility(View.GONE);
                String message = UrlBuilder.appendText(new StringBuilder(), this.track.name, "下载失败");
                AppUtils.showFadingToast((WhiteNoiseActivity) bindingHolder.tertiary, message);
                return;
            default:
                BindingHolder bindingHolder2 = this.bindingHolder;
                bindingHolder2.getClass();
                this.progressBar.setVisibility(View.GONE);
                NoiseTrack noiseTrack = this.track;
                // The flag is set before togglePlayback is called, so that call already sees it as
                // true.
                noiseTrack.downloaded = true;
                WhiteNoiseActivity whiteNoiseActivity = (WhiteNoiseActivity) bindingHolder2.tertiary;
                AppUtils.showFadingToast(whiteNoiseActivity.self, noiseTrack.name.concat("下载完成"));
                WhiteNoiseActivity.togglePlayback(whiteNoiseActivity, noiseTrack);
                return;
        }
    }
}
