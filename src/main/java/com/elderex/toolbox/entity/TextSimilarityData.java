/*
 * Holds a response with a numeric code, a message, the two compared texts and a nested result. The
 * result holds a similarity value plus two string lists named add and missing. The api_source
 * field keeps its underscore in its getter and setter names.
 */
package com.elderex.toolbox.entity;

import java.util.List;

public class TextSimilarityData {

    private int code;
    private String msg;
    private String text1;
    private String text2;
    private SimilarityData data;
    private String api_source;

    public String getApi_source() {
        return api_source;
    }

    public int getCode() {
        return code;
    }

    public SimilarityData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public void setApi_source(String api_source) {
        this.api_source = api_source;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SimilarityData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    /**
     * Being a static nested class, it can be created without an outer instance. Its similarity is
     * held as a String rather than a number, and both lists stay null until set.
     */
    public static class SimilarityData {

        private String similarity;
        private List<String> add;
        private List<String> missing;

        public List<String> getAdd() {
            return add;
        }

        public List<String> getMissing() {
            return missing;
        }

        public String getSimilarity() {
            return similarity;
        }

        public void setAdd(List<String> add) {
            this.add = add;
        }

        public void setMissing(List<String> missing) {
            this.missing = missing;
        }

        public void setSimilarity(String similarity) {
            this.similarity = similarity;
        }
    }
}
