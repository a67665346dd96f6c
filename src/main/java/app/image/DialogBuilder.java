package app.image;

import android.content.Context;

import app.callback2.CallbackDispatcher;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.ArrayList;

/**
 * Opens the picture picker. mode 1 picks one item and 2 several, from minCount up to maxCount; type 0 offers
 * images, 1 videos and 2 GIFs only. Items already in {@code selected} start out picked. The
 * picked items go to the listener's onSelectionChanged, or onReset when none were picked.
 */
public class DialogBuilder {
    public final Context context;
    public int mode = 1;
    public int type;
    public int maxCount = 1;
    public int minCount;
    public ArrayList selected;
    public SelectionListener listener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public DialogBuilder build() {
        return this;
    }

    public DialogBuilder create() {
        return build();
    }

    public void show() {
        PictureSelectionModel model = PictureSelector.create(this.context)
                .openGallery(this.type == 1 ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setSelectorUIStyle(BitmapUtils.buildPickerStyle(this.context))
                .setImageEngine(BitmapUtils.imageEngine)
                .setSelectionMode(this.mode)
                .setMaxSelectNum(this.maxCount)
                .setMinSelectNum(this.minCount)
                .setPermissionsInterceptListener(new app.dispatch6.CallbackDispatcher(this, 19));
        if (this.type == 2) {
            model.setQueryOnlyMimeType(PictureMimeType.ofGIF());
        }
        if (this.selected != null) {
            model.setSelectedData(this.selected);
        }
        model.forResult(new CallbackDispatcher(this, 19));
    }

    public void start() {
        show();
    }
}
