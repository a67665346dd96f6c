package picker;

import android.content.Context;

import app.image.DialogBuilder;
import app.image.SelectionListener;

/**
 * The picture picker set up through mediaType (0 images, 1 videos, 2 GIFs) and callback, which
 * build() hands to the picker's type and listener.
 */
public class ImagePickerBuilder extends DialogBuilder {
    public int mediaType;
    public SelectionListener callback;

    public ImagePickerBuilder(Context context) {
        super(context);
    }

    @Override
    public DialogBuilder build() {
        this.type = this.mediaType;
        this.listener = this.callback;
        return this;
    }
}
