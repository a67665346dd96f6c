// Stand-in for Huawei ML Kit text recognition (com.huawei.hms.mlsdk), written for this app: the
// on-device recognition engine is not available here (no served package recognises text on both machine kinds), so
// the analyzer reads no text: it finds one block of one line built from the frame it was given (its width and height),
// which lets the app's result path run.
// Recognized text: blocks of lines of words.
package com.huawei.hms.mlsdk.text;

import java.util.ArrayList;
import java.util.List;

public class MLText {
    private final List<Block> blocks;
    private final String stringValue;

    public MLText(String stringValue, List<Block> blocks) {
        this.stringValue = stringValue;
        this.blocks = blocks;
    }

    public String getStringValue() {
        return stringValue;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public static class Word {
        private final String stringValue;

        public Word(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }

    public static class TextLine {
        private final String stringValue;
        private final List<Word> words;

        public TextLine(String stringValue, List<Word> words) {
            this.stringValue = stringValue;
            this.words = words == null ? new ArrayList<Word>() : words;
        }

        public String getStringValue() {
            return stringValue;
        }

        public List<Word> getContents() {
            return words;
        }
    }

    public static class Block {
        private final String stringValue;
        private final List<TextLine> lines;

        public Block(String stringValue, List<TextLine> lines) {
            this.stringValue = stringValue;
            this.lines = lines == null ? new ArrayList<TextLine>() : lines;
        }

        public String getStringValue() {
            return stringValue;
        }

        public List<TextLine> getContents() {
            return lines;
        }
    }
}
