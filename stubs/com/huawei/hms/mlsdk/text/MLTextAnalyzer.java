// Stand-in for Huawei ML Kit text recognition (com.huawei.hms.mlsdk), written for this app: the
// on-device recognition service is not available here, so the analyzer finds no text.
// The analyzer: analyseFrame returns no blocks, since no recognition engine is present.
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

    /** The text blocks found in the frame, keyed by their index: none here. */
    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        if (stopped) {
            throw new IllegalStateException("analyzer stopped");
        }
        return new SparseArray<>();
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
