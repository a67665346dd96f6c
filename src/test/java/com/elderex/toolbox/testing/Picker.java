package com.elderex.toolbox.testing;

import android.graphics.Bitmap;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The gallery picker (PictureSelector) of the app's image jobs: what it hands back when the user picks a picture. */
public final class Picker {

    private Picker() {
    }

    /**
     * Lets the next press open the picker: it ignores an open within 600 ms of the last one, and its clock carries over
     * from earlier tests.
     */
    public static void allowOpen() throws ReflectiveOperationException {
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    /** A PNG picture of the given size written to the directory. */
    public static File picture(File dir, String name, int width, int height) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Hands the picked file to the open picker's result listener, as the picker does when the user confirms. */
    public static void pick(File file) {
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
    }
}
