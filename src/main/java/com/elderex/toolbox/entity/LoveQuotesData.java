/*
 * Holds a question-and-answer response: question and answer strings plus api_source, msg and an
 * int code. Every field has a plain getter and setter with no checks; strings default to null and
 * code to 0 until set.
 */
package com.elderex.toolbox.entity;

public class LoveQuotesData {
    private String answer;
    private String api_source;
    private int code;
    private String msg;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getApi_source() {
        return api_source;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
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

    public void setQuestion(String question) {
        this.question = question;
    }
}
