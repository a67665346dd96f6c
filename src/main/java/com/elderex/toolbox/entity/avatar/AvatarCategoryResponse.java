package com.elderex.toolbox.entity.avatar;

import java.util.List;

/** The avatar service's category list; code 0 means success. */
public class AvatarCategoryResponse {
    private int code;
    private Res res;

    public int getCode() {
        return code;
    }

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<AvatarCategory> category;

        public List<AvatarCategory> getCategory() {
            return category;
        }
    }
}
