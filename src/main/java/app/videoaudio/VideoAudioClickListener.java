/*
 * Handles clicks on the audio extractor screen. Mode 0 closes the activity. Any other mode opens a
 * DialogBuilder picker with mode 1, type 1 and at most one selection, and sends the result to a
 * MultiActionHandler bound to the same activity.
 */
package app.videoaudio;

import android.view.View;

import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;

import app.dispatch7.MultiActionHandler;
import app.image.DialogBuilder;

public final class VideoAudioClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoAudioExtractorActivity activity;

    public VideoAudioClickListener(VideoAudioExtractorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                activity.finish();
                 break;
            default:
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 1;
                // Limits the picker to a single item, since each extraction works on one videoUri.
                builder.setMaxCount(1);
                builder.listener = new MultiActionHandler(activity, 10);
                builder.build().show();
                break;
        }
    }
}
