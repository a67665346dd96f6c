/*
 * Plain holder for a response with code, message, text and api_source fields and matching
 * accessors, with no logic. The underscore in api_source carries over into getApi_source and
 * setApi_source.
 */
package com.elderex.toolbox.entity;

public class VelmeRioData {

    private int code;
    private String msg;
    private String text;
    private String api_source;

    public String getApi_source() {
        return api_source;
    }

    public int getCode() {
        return code;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setText(String text) {
        this.text = text;
    }
}
