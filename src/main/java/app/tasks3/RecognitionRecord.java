/*
 * Holds one recognised text and the given list of block numbers, kept as passed in, plus a
 * selected flag that starts false.
 */
package app.tasks3;

import java.util.ArrayList;

/**
 * 识别记录数据类
 */
public final class RecognitionRecord {
    public final String text;  // 识别的文本
    public final ArrayList<Integer> blocks;  // 识别的块
    public boolean selected;  // 是否选中

    public RecognitionRecord(String text, ArrayList<Integer> blocks) {
        this.selected = false;
        this.text = text;
        this.blocks = blocks;
    }
}
