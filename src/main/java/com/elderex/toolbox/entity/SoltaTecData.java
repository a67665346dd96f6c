package com.elderex.toolbox.entity;

/**
 * Response holding code, msg and one question with its answer in data. There is no
 * SerializedName, so each field name is the JSON key Gson reads.
 */
public class SoltaTecData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** Null when the response has no data object. */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
