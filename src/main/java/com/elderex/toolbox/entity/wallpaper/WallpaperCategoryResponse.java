/*
 * Wraps a category reply as a numeric code, a message, and a nested ResData that holds the
 * WallpaperCategory list.
 */
package com.elderex.toolbox.entity.wallpaper;

import java.util.List;

public class WallpaperCategoryResponse {

    private int code;
    private String msg;
    /**
     * Reaching the list takes getRes().getCategory(), and either step can return null when that
     * level was never set.
     */
    private ResData res;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResData getRes() {
        return res;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(ResData res) {
        this.res = res;
    }

    /**
     * Static nested type, distinct from the ResData nested in WallpaperResponse despite the shared
     * name.
     */
    public static class ResData {
        private List<WallpaperCategory> category;

        public List<WallpaperCategory> getCategory() {
            return category;
        }

        public void setCategory(List<WallpaperCategory> category) {
            this.category = category;
        }

    }
}
