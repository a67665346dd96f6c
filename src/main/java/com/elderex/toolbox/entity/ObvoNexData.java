/*
 * Holds a response with api_source, model, msg, text and type strings, an int code and a nested
 * PoemData in data. PoemData carries two string lists, pinyin and result, which are stored and
 * returned by reference. No field is validated or derived; data and both lists remain null until
 * set.
 */
package com.elderex.toolbox.entity;

import java.util.List;

public class ObvoNexData {
    private String api_source;
    private int code;
    private PoemData data;
    private String model;
    private String msg;
    private String text;
    private String type;

    public String getApi_source() {
        return api_source;
    }

    public int getCode() {
        return code;
    }

    public PoemData getData() {
        return data;
    }

    public String getModel() {
        return model;
    }

    public String getMsg() {
        return msg;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setApi_source(String api_source) {
        this.api_source = api_source;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(PoemData data) {
        this.data = data;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class PoemData {
        /**
         * pinyin and result are independent lists; nothing here checks that their sizes match.
         */
        private List<String> pinyin;
        private List<String> result;

        public List<String> getPinyin() {
            return pinyin;
        }

        public List<String> getResult() {
            return result;
        }

        public void setPinyin(List<String> pinyin) {
            this.pinyin = pinyin;
        }

        public void setResult(List<String> result) {
            this.result = result;
        }
    }
}
