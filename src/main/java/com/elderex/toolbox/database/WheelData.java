/*
 * Stores one spinning-wheel setup as a LitePal model, with a title and its entries packed into a
 * single space-separated string that getItemList splits back into an array.
 */
package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

public class WheelData extends LitePalSupport {
    private int id;
    private String title;
    private String items; // 转盘项目，存储为String

    public WheelData() {
    }

    public WheelData(String title, String items) {
        this.title = title;
        this.items = items;
    }

    public int getId() {
        return id;
    }

    // 获取转盘项目列表
    public String[] getItemList() {
        // Splits on each single space, so an item that contains a space becomes two entries, "a
        // b" yields an empty middle entry, and a null items string throws NullPointerException.
        return this.items.split(" "); // 将String转换为列表
    }

    public String getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(String items) {
        this.items = items; // 保存为String
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
