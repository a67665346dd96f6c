/*
 * Wraps a wallpaper list reply as a numeric code, a message, and a nested ResData. That ResData
 * holds an untyped ads list and the vertical list of Wallpaper items.
 */
package com.elderex.toolbox.entity.wallpaper;

import java.util.List;

public class WallpaperResponse {

    private int code;
    private String msg;
    /**
     * Written with the outer class name, which keeps it apart from
     * WallpaperCategoryResponse.ResData.
     */
    private WallpaperResponse.ResData res;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public WallpaperResponse.ResData getRes() {
        return res;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(WallpaperResponse.ResData res) {
        this.res = res;
    }

    public static class ResData {
        /**
         * The element type is Object, so each entry must be cast before use.
         */
        private List<Object> ads;
        /**
         * Null until setVertical is called. Read it through getRes().getVertical() only after
         * checking that res is not null.
         */
        private List<Wallpaper> vertical;

        public List<Object> getAds() {
            return ads;
        }

        public List<Wallpaper> getVertical() {
            return vertical;
        }

        public void setAds(List<Object> ads) {
            this.ads = ads;
        }

        public void setVertical(List<Wallpaper> vertical) {
            this.vertical = vertical;
        }


    }
}
