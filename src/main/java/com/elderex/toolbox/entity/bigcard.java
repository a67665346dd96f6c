/*
 * A function subclass that passes the fixed string "bigcard" and 0 to its superclass and keeps
 * five strings set once in the constructor. It has getters only, so those strings cannot change
 * afterwards.
 */
package com.elderex.toolbox.entity;

public class bigcard extends function {
    private String id;
    private String picUrl;
    private String url;
    private String browse;
    private String type;

    public bigcard(String id, String picUrl, String url, String browse, String type) {
        // The "bigcard" string and the 0 are the same for every instance; only the five string
        // fields vary.
        super("bigcard", 0);
        this.id = id;
        this.picUrl = picUrl;
        this.url = url;
        this.browse = browse;
        this.type = type;
    }

    public String getBrowse() {
        return browse;
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
