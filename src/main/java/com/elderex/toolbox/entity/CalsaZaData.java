package com.elderex.toolbox.entity;

/** A generated question and answer; code 200 means success, msg explains a failure. */
public class CalsaZaData {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String instruction;
        private String output;

        public String getInstruction() {
            return instruction;
        }

        public String getOutput() {
            return output;
        }
    }
}
