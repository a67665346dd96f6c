package com.elderex.toolbox.entity.avatar;

/** One avatar of the avatar service: its name and thumbnail address. */
public class Avatar {
    private String name;
    private String thumb;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
