package results;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.functions.weldefen.WeldeFenActivity;

/**
 * Result of the storage permission asked for before saving. When granted, the save that asked for
 * it runs again; otherwise a toast says why nothing was saved. kind names the screen: 9 mosaic,
 * 12 video compressor, 14 video mute, 16 video to GIF.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object activity;

    public ActivityResultHandler(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted == null || !granted) {
            Toast.makeText((android.content.Context) activity, "未授予存储权限，无法保存", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (kind) {
            case 9:
                ((WeldeFenActivity) activity).saveMosaic();
                return;
            case 12:
                ((VideoCompressorActivity) activity).compressVideo();
                return;
            case 14:
                ((VideoMuteActivity) activity).startMuting();
                return;
            case 16:
                ((VideoToGifActivity) activity).startConversion();
                return;
            default:
                return;
        }
    }
}
