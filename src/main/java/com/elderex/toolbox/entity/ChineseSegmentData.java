/*
 * Holds a response with a numeric code, a message, a source string, a text string and a list of
 * strings. All fields start as null or zero and are filled only through the setters.
 */
package com.elderex.toolbox.entity;

import java.util.List;

/**
 * Same fields as DalmeNexData, plus a list of strings in data.
 */
public class ChineseSegmentData {


    private String api_source;
    private int code;
    private String msg;
    private String text;

    public String getApi_source() {
        return api_source;
    }

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getText() {
        return text;
    }

    public void setApi_source(String api_source) {
        this.api_source = api_source;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Declared after the accessors but otherwise an ordinary field; it stays null until setData is
     * called.
     */
    private List<String> data;
}
