/*
 * Holds a response with a duanzi string plus api_source, msg and an int code, each behind a plain
 * getter and setter; nothing is checked or derived, strings stay null and code stays 0 until set.
 */
package com.elderex.toolbox.entity;

public class DuanziData {
    private String api_source;
    private int code;
    private String duanzi;
    private String msg;

    public String getApi_source() {
        return api_source;
    }

    public int getCode() {
        return code;
    }

    public String getDuanzi() {
        return duanzi;
    }

    public String getMsg() {
        return msg;
    }

    public void setApi_source(String api_source) {
        this.api_source = api_source;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDuanzi(String duanzi) {
        this.duanzi = duanzi;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
