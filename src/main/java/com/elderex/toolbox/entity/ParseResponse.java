package com.elderex.toolbox.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of the resource parser API: code and msg, and in data the title, text, request
 * headers for downloading, and the image, video, audio and cover links found. Read by Gson.
 */
public class ParseResponse implements Serializable {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String title;
        private String content;
        private ArrayList<Header> header;
        private ArrayList<String> images;
        private ArrayList<String> video_url;
        private ArrayList<String> audios;
        private ArrayList<cover> covers;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<Header> getHeader() {
            return header;
        }

        public void setHeader(ArrayList<Header> header) {
            this.header = header;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public ArrayList<String> getVideo_url() {
            return video_url;
        }

        public void setVideo_url(ArrayList<String> video_url) {
            this.video_url = video_url;
        }

        public ArrayList<String> getAudios() {
            return audios;
        }

        public void setAudios(ArrayList<String> audios) {
            this.audios = audios;
        }

        public ArrayList<cover> getCovers() {
            return covers;
        }

        public void setCovers(ArrayList<cover> covers) {
            this.covers = covers;
        }
    }

    /** A request header to send when downloading the files. */
    public static class Header implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /** A cover: its page url and its picture. */
    public static class cover implements Serializable {
        private String url;
        private String pic;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
