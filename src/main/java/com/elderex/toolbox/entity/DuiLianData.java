/*
 * Holds a response with an int code, a msg string and a nested DuiLianContent in data, which
 * carries two strings, up and under. Both levels have only plain getters and setters with no
 * checks. data stays null until it is set, so callers must test it before reading up or under.
 */
package com.elderex.toolbox.entity;

public class DuiLianData {

    private int code;
    private String msg;
    private DuiLianContent data;

    public int getCode() {
        return code;
    }

    public DuiLianContent getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DuiLianContent data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DuiLianContent {

        private String under;
        private String up;

        public String getUnder() {
            return under;
        }

        public String getUp() {
            return up;
        }

        public void setUnder(String under) {
            this.under = under;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }
}
