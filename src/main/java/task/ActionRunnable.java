package task;

import android.net.Uri;

import app.image.SelectionListener;

import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Receives the images picked for a screen; kind picks the screen that target is. Kind 4: the
 * image-to-GIF screen. The picker opens with the current images selected, so its result replaces
 * the whole list.
 */
public final class ActionRunnable implements SelectionListener {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged(ArrayList list) {
        ImageToGifActivity activity = (ImageToGifActivity) this.target;
        activity.imageUris.clear();
        for (Object item : list) {
            activity.imageUris.add(Uri.parse(((LocalMedia) item).getAvailablePath()));
        }
        activity.refreshViews();
    }
}
