package app.select;

import android.net.Uri;

import app.format.CountFormatter;
import app.image.SelectionListener;
import app.zaldenor.UiTaskRunnable;

import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * The image picker's answer. kind 19: the recognition screen recognises the picked picture, as
 * it does a photo just taken (UiTaskRunnable 27 reads imageUri off the main thread). An empty
 * selection or a path with no uri changes nothing.
 */
public final class SelectionCallback implements SelectionListener {
    public final Object target;
    public final int kind;

    public SelectionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSelectionChanged(ArrayList list) {
        switch (this.kind) {
            case 19:
            default: {
                if (list.isEmpty()) {
                    return;
                }
                ImageRecognitionActivity activity = (ImageRecognitionActivity) this.target;
                Uri uri = CountFormatter.toUri(activity.context, ((LocalMedia) list.get(0)).getAvailablePath());
                if (uri == null) {
                    return;
                }
                activity.imageUri = uri;
                activity.permissionHelper.showLoadingDialog(activity.context, "正在识别图片...");
                new Thread(new UiTaskRunnable(activity, 27)).start();
                return;
            }
        }
    }
}
