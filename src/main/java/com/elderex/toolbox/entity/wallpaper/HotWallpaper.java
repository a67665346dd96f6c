/*
 * Holds two string fields, mguang_image and muguang_cover, with one getter and one setter each and
 * no other logic. Both stay null until set.
 */
package com.elderex.toolbox.entity.wallpaper;

public class HotWallpaper {
    private String mguang_image;
    private String muguang_cover;

    public String getMguang_image() {
        return mguang_image;
    }

    public String getMuguang_cover() {
        return muguang_cover;
    }

    public void setMguang_image(String mguang_image) {
        this.mguang_image = mguang_image;
    }

    public void setMuguang_cover(String muguang_cover) {
        this.muguang_cover = muguang_cover;
    }

}
