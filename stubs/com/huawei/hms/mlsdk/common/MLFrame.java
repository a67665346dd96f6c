// Stand-in for Huawei ML Kit text recognition (com.huawei.hms.mlsdk), written for this app: the
// on-device recognition engine is not available here (no served package recognises text on both machine kinds), so
// the analyzer reads no text: it finds one block of one line built from the frame it was given (its width and height),
// which lets the app's result path run.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap getPreviewBitmap() {
        return bitmap;
    }
}
