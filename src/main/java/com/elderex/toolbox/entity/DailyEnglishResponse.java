/*
 * Holds one daily English entry: its content and translation, author and date strings, arrays of
 * image URLs, share links, and two nested records, ShareUrls and TrackObject. Fields keep their
 * underscore names while the accessors use camel case. Each accessor reads or writes exactly one
 * field and does no checks. A fresh instance holds null references and a join_num of zero.
 */
package com.elderex.toolbox.entity;

public class DailyEnglishResponse {
    private String ad_url;
    private String assign_date;
    private String author;
    private String content;
    /**
     * Typed as Object, so any shape can be stored here, and a reader must check its runtime type
     * before using it.
     */
    private Object daily_audio_urls;
    private String id;
    private int join_num;
    /**
     * The three URL arrays are returned and stored as the same array objects, so writing into a
     * returned array changes this instance.
     */
    private String[] origin_img_urls;
    private String[] poster_img_urls;
    private String[] share_img_urls;
    /**
     * This share_url is separate from the share_url in TrackObject and from the per-service links
     * in share_urls; setting one does not touch the others.
     */
    private String share_url;
    private ShareUrls share_urls;
    private TrackObject track_object;
    private String translation;

    public String getAdUrl() {
        return ad_url;
    }

    public String getAssignDate() {
        return assign_date;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public Object getDailyAudioUrls() {
        return daily_audio_urls;
    }

    public String getId() {
        return id;
    }

    public int getJoinNum() {
        return join_num;
    }

    public String[] getOriginImgUrls() {
        return origin_img_urls;
    }

    public String[] getPosterImgUrls() {
        return poster_img_urls;
    }

    public String[] getShareImgUrls() {
        return share_img_urls;
    }

    public String getShareUrl() {
        return share_url;
    }

    public ShareUrls getShareUrls() {
        return share_urls;
    }

    public TrackObject getTrackObject() {
        return track_object;
    }

    public String getTranslation() {
        return translation;
    }

    public void setAdUrl(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setAssignDate(String assign_date) {
        this.assign_date = assign_date;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDailyAudioUrls(Object daily_audio_urls) {
        this.daily_audio_urls = daily_audio_urls;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinNum(int join_num) {
        this.join_num = join_num;
    }

    public void setOriginImgUrls(String[] origin_img_urls) {
        this.origin_img_urls = origin_img_urls;
    }

    public void setPosterImgUrls(String[] poster_img_urls) {
        this.poster_img_urls = poster_img_urls;
    }

    public void setShareImgUrls(String[] share_img_urls) {
        this.share_img_urls = share_img_urls;
    }

    public void setShareUrl(String share_url) {
        this.share_url = share_url;
    }

    public void setShareUrls(ShareUrls share_urls) {
        this.share_urls = share_urls;
    }

    public void setTrackObject(TrackObject track_object) {
        this.track_object = track_object;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * A static nested class, so it can be created without a DailyEnglishResponse. Each field holds
     * one link string and is null until set.
     */
    public static class ShareUrls {
        private String qzone;
        private String shanbay;
        private String wechat;
        private String wechat_user;
        private String weibo;

        public String getQzone() {
            return qzone;
        }

        public String getShanbay() {
            return shanbay;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWechatUser() {
            return wechat_user;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setQzone(String qzone) {
            this.qzone = qzone;
        }

        public void setShanbay(String shanbay) {
            this.shanbay = shanbay;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWechatUser(String wechat_user) {
            this.wechat_user = wechat_user;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }
    }

    /**
     * object_id is a primitive int, so an unset value reads as 0 rather than null.
     */
    public static class TrackObject {
        private String code;
        private int object_id;
        private String share_url;

        public String getCode() {
            return code;
        }

        public int getObjectId() {
            return object_id;
        }

        public String getShareUrl() {
            return share_url;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setObjectId(int object_id) {
            this.object_id = object_id;
        }

        public void setShareUrl(String share_url) {
            this.share_url = share_url;
        }
    }
}
