package app.ui.handlers;

import java.util.ArrayList;

/**
 * 列表条目数据
 */
public final class ItemData {
    public String title;
    public String subtitle;
    public String description;
    public ArrayList items;
    public String extra;

    /**
     * All fields start as null; nothing is initialised here.
     */
    public ItemData() {
    }
}
