/*
 * Plain mutable holder for a source name, an integer code, a message and a text, with one getter
 * and one setter per field and no validation.
 */
package com.elderex.toolbox.entity;

public class ZhaNanData {

    private String api_source;
    /**
     * Reads 0 until setCode is called.
     */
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
