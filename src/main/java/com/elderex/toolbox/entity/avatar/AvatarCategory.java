package com.elderex.toolbox.entity.avatar;

/** One avatar category of the avatar service: its id, name and cover image. */
public class AvatarCategory {
    private String _id;
    private String name;
    private String img;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
