/*
 * Stores one translation history entry as a LitePal model, holding the source text, the translated
 * result, the target language and a timestamp. It has no logic of its own: each field is read and
 * written through its own getter and setter pair. The caller supplies every value, including the
 * timestamp.
 */
package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

public class TranslateRecord extends LitePalSupport {
    private long id;
    private String sourceText;
    private String translatedText;
    /**
     * Set only by the caller; unlike Website's no-argument constructor, nothing in this class
     * fills in a time.
     */
    private long timestamp;
    private String targetLanguage;

    public long getId() {
        return id;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

}
