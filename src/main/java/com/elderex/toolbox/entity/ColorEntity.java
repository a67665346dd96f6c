/*
 * Pairs a display name with a hex string and the color int parsed from that string, and formats
 * the color as an RGB triple.
 */
package com.elderex.toolbox.entity;

import android.graphics.Color;

public class ColorEntity {
    private String hex;
    private int color;
    private String name;

    public ColorEntity(String name, String hex) {
        this.name = name;
        this.hex = hex;
        // Any parse failure, including an unrecognized string, sets white instead of throwing.
        try {
            this.color = Color.parseColor(hex);
        } catch (Exception e) {
            this.color = Color.WHITE;
        }
    }

    public int getColor() {
        return color;
    }

    public String getHex() {
        return hex;
    }

    public String getName() {
        return name;
    }

    /**
     * Alpha is left out; for "#FF8000" this gives "255, 128, 0".
     */
    public String getRgbString() {
        return Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color);
    }

    /**
     * Leaves hex untouched, so getHex may stop matching getColor.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setHex(String hex) {
        this.hex = hex;
        try {
            this.color = Color.parseColor(hex);
        } catch (Exception e) {
            this.color = Color.WHITE;
        }
    }

    public void setName(String name) {
        this.name = name;
    }
}
