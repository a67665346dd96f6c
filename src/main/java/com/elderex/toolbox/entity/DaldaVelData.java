/*
 * Mutable holder for an api_source string, an int code, a msg string and a text string, each
 * behind a plain getter and setter with no validation; unset strings stay null and code defaults
 * to 0.
 */
package com.elderex.toolbox.entity;

public class DaldaVelData {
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
