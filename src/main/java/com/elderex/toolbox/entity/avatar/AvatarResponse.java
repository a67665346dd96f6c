package com.elderex.toolbox.entity.avatar;

import java.util.List;

/** One page of the avatar service's avatars; code 0 means success. */
public class AvatarResponse {
    private int code;
    private Res res;

    public int getCode() {
        return code;
    }

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<Avatar> avatar;

        public List<Avatar> getAvatar() {
            return avatar;
        }
    }
}
