// Stand-in for Huawei ML Kit text recognition (com.huawei.hms.mlsdk), written for this app: the
// on-device recognition engine is not available here (no served package recognises text on both machine kinds), so
// the analyzer reads no text: it finds one block of one line built from the frame it was given (its width and height),
// which lets the app's result path run.
package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLTextAnalyzer {
    private final String language;
    private final int localOCRMode;
    private boolean stopped;

    private MLTextAnalyzer(String language, int localOCRMode) {
        this.language = language;
        this.localOCRMode = localOCRMode;
    }

    /** The text blocks found in the frame, keyed by their index: one line naming the frame's size. */
    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        if (stopped) {
            throw new IllegalStateException("analyzer stopped");
        }
        android.graphics.Bitmap bitmap = frame.getPreviewBitmap();
        String size = bitmap.getWidth() + "x" + bitmap.getHeight();
        MLText.TextLine line = new MLText.TextLine(size, java.util.Collections.singletonList(new MLText.Word(size)));
        SparseArray<MLText.Block> blocks = new SparseArray<>();
        blocks.put(0, new MLText.Block(size, java.util.Collections.singletonList(line)));
        return blocks;
    }

    public boolean isAvailable() {
        return false;
    }

    public void stop() throws IOException {
        stopped = true;
    }

    public static class Factory {
        private final Context context;
        private String language = "rm";
        private int localOCRMode = MLLocalTextSetting.OCR_DETECT_MODE;

        public Factory(Context context) {
            this.context = context;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Factory setLocalOCRMode(int mode) {
            this.localOCRMode = mode;
            return this;
        }

        public MLTextAnalyzer create() {
            return new MLTextAnalyzer(language, localOCRMode);
        }
    }
}
