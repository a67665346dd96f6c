/*
 * Holds a response carrying an audiopath string along with api_source, msg and an int code. Each
 * field has a plain getter and setter with no validation; unset strings remain null and code
 * defaults to 0.
 */
package com.elderex.toolbox.entity;

public class RandomAudioData {
    private String api_source;
    private String audiopath;
    private int code;
    private String msg;

    public String getApi_source() {
        return api_source;
    }

    public String getAudiopath() {
        return audiopath;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setApi_source(String api_source) {
        this.api_source = api_source;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
