// Stand-in for Huawei ML Kit text recognition (com.huawei.hms.mlsdk), written for this app: the
// on-device recognition service is not available here, so the analyzer finds no text.
// Settings of on-device text recognition: OCR mode and language.
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {
    public static final int OCR_DETECT_MODE = 1;
    public static final int OCR_TRACKING_MODE = 2;

    private final int ocrMode;
    private final String language;

    private MLLocalTextSetting(int ocrMode, String language) {
        this.ocrMode = ocrMode;
        this.language = language;
    }

    public int getOCRMode() {
        return ocrMode;
    }

    public String getLanguage() {
        return language;
    }

    public static class Factory {
        private int ocrMode = OCR_DETECT_MODE;
        private String language = "rm";

        public Factory setOCRMode(int mode) {
            this.ocrMode = mode;
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(ocrMode, language);
        }
    }
}
