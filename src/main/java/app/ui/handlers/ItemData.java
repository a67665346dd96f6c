package app.ui.handlers;

import java.util.ArrayList;

/**
 * 列表条目数据
 */
public final class ItemData {
    public String label;
    public String value;
    public String unit;
    public ArrayList items;
    public String note;

    /**
     * All fields start as null; nothing is initialised here.
     */
    public ItemData() {
    }
}
