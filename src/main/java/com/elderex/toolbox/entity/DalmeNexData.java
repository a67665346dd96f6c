/*
 * Holds a response with a numeric code, a message, a source string and a text string. Each field
 * is read and written through plain accessors that do no checks, and a fresh instance holds nulls
 * and a code of zero.
 */
package com.elderex.toolbox.entity;

public class DalmeNexData {


    private String api_source;
    private int code;
    private String msg;
    private String text;

    public String getApi_source() {
        return api_source;
    }

    public void setApi_source(String api_source) {
        this.api_source = api_source;
    }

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
