package app.pickers;

import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import app.format.CountFormatter;
import app.image.SelectionListener;

import java.util.ArrayList;

/**
 * The images picked for the format converter: they replace the ones picked before, and the
 * preview starts again at the first. An empty pick changes nothing.
 */
public final class PickerCallback implements SelectionListener {
    public final ImageFormatConverterActivity activity;
    public final int kind;

    public PickerCallback(ImageFormatConverterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged(ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ImageFormatConverterActivity activity = this.activity;
        activity.imageUris.clear();
        for (Object item : list) {
            activity.imageUris.add(CountFormatter.toUri(activity, ((LocalMedia) item).getAvailablePath()));
        }
        activity.currentIndex = 0;
        activity.updateViews();
    }
}
