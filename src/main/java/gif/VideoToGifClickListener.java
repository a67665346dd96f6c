package gif;

import android.view.View;

import app.image.DialogBuilder;

import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;

import dispatch.CallbackDispatcher;

/**
 * actionType 0 finishes; any other value opens the picker for one video, whose pick goes on to the
 * quality choice.
 */
public final class VideoToGifClickListener implements View.OnClickListener {
    public final int actionType;
    public final VideoToGifActivity activity;

    public VideoToGifClickListener(VideoToGifActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoToGifActivity activity = this.activity;
        switch (this.actionType) {
            case 0:
                activity.finish();
                return;
            default:
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.mode = 1;
                // Type 1 picks videos, as on the video compressor screen.
                dialogBuilder.type = 1;
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new CallbackDispatcher(activity, 16);
                dialogBuilder.build().show();
                return;
        }
    }
}
