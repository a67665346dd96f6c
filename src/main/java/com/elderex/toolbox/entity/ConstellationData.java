/*
 * Holds a response made of a numeric code, a message, a source string, the xz string and a nested
 * ConstellationDetail with the descriptive texts. Every field is read and written through plain
 * getters and setters that do no checks, and a fresh instance holds null references and a code of
 * zero. The nested class is static, so a ConstellationDetail can be created and filled without an
 * enclosing ConstellationData.
 */
package com.elderex.toolbox.entity;

public class ConstellationData {


    private String api_source;
    private int code;
    /**
     * Null until setData is called, so a caller must check it before reading any detail field.
     */
    private ConstellationDetail data;
    private String msg;
    private String xz;

    public String getApi_source() {
        return api_source;
    }

    public int getCode() {
        return code;
    }

    public ConstellationDetail getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getXz() {
        return xz;
    }

    public void setApi_source(String api_source) {
        this.api_source = api_source;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ConstellationDetail data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public static class ConstellationDetail {

        /**
         * Every detail field is a String, including health and luckynumber, so no numeric parsing
         * happens here and any format is kept exactly as given.
         */
        private String alltext;
        private String discuss;
        private String health;
        private String healthtxt;
        private String lovetext;
        private String luckycolor;
        private String luckyconstellation;
        private String luckynumber;
        private String moneytext;
        private String shortcomment;
        private String time;
        private String title;
        private String worktext;

        /**
         * Each getter returns the stored value as it is, and a field that was never set returns
         * null.
         */
        public String getAlltext() {
            return alltext;
        }

        public String getDiscuss() {
            return discuss;
        }

        public String getHealth() {
            return health;
        }

        public String getHealthtxt() {
            return healthtxt;
        }

        public String getLovetext() {
            return lovetext;
        }

        public String getLuckycolor() {
            return luckycolor;
        }

        public String getLuckyconstellation() {
            return luckyconstellation;
        }

        public String getLuckynumber() {
            return luckynumber;
        }

        public String getMoneytext() {
            return moneytext;
        }

        public String getShortcomment() {
            return shortcomment;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getWorktext() {
            return worktext;
        }

        public void setAlltext(String alltext) {
            this.alltext = alltext;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setHealthtxt(String healthtxt) {
            this.healthtxt = healthtxt;
        }

        public void setLovetext(String lovetext) {
            this.lovetext = lovetext;
        }

        public void setLuckycolor(String luckycolor) {
            this.luckycolor = luckycolor;
        }

        public void setLuckyconstellation(String luckyconstellation) {
            this.luckyconstellation = luckyconstellation;
        }

        public void setLuckynumber(String luckynumber) {
            this.luckynumber = luckynumber;
        }

        public void setMoneytext(String moneytext) {
            this.moneytext = moneytext;
        }

        public void setShortcomment(String shortcomment) {
            this.shortcomment = shortcomment;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWorktext(String worktext) {
            this.worktext = worktext;
        }
    }
}
