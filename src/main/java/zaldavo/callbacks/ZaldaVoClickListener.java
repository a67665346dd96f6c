package zaldavo.callbacks;

import android.view.View;

import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import app.format.CountFormatter;
import app.image.DialogBuilder;
import app.image.SelectionListener;

/**
 * Clicks of the audio-into-video screen. kind 0: the toolbar's back arrow; 1: the video area,
 * which opens the picker for one video (this listener takes the pick); 2: the action button
 * before an audio file is chosen and 3: the chosen-file text, both pick the audio file; 4: the
 * action button once refreshSelection made it the start-merge button.
 */
public final class ZaldaVoClickListener implements View.OnClickListener, SelectionListener {
    public final ZaldaVoActivity activity;
    public final int kind;

    public ZaldaVoClickListener(ZaldaVoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ZaldaVoActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.mode = 1;
                dialogBuilder.type = 1;
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = this;
                dialogBuilder.build().show();
                return;
            case 2:
            case 3:
                activity.pickAudioFile();
                return;
            default:
                activity.startMerge();
                return;
        }
    }

    @Override
    public final void onSelectionChanged(ArrayList list) {
        if (list.isEmpty()) {
            return;
        }
        this.activity.videoUri = CountFormatter.toUri(this.activity.self, ((LocalMedia) list.get(0)).getAvailablePath());
    }
}
