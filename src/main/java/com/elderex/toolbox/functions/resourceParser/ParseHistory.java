/*
 * Persistent record of one parsed link, stored through LitePal: its url, last parse time, per-type
 * resource counts and the full parse result as JSON. The counts are plain ints, so totals and a
 * description can be computed without decoding responseJson. getParseResponse turns the JSON back
 * into a ParseResponse with the shared Gson instance.
 */
package com.elderex.toolbox.functions.resourceParser;

import app.gson.GsonHolder;

import com.google.gson.Gson;
import com.elderex.toolbox.entity.ParseResponse;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ParseHistory extends LitePalSupport {
    @Column(unique = true)
    private long id;
    private String url;
    private Date parseTime;
    private int videoCount;
    private int imageCount;
    private int audioCount;
    private String responseJson; // 存储完整的解析结果

    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
     * explicit constructor is needed; saveHistory calls new ParseHistory().
     */
    public ParseHistory() {
        // 默认构造函数
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getParseTime() {
        return parseTime;
    }

    public void setParseTime(Date parseTime) {
        this.parseTime = parseTime;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    /**
     * 从JSON字符串还原完整的解析结果
     */
    public ParseResponse getParseResponse() {
        // A null or empty string means no result was stored, as in a row built from a null
        // response. In that case null is returned without calling Gson.
        if (responseJson == null || responseJson.isEmpty()) {
            return null;
        }

        Gson gson = GsonHolder.getGson();
        return gson.fromJson(responseJson, ParseResponse.class);
    }

    /**
     * 获取资源总数
     */
    public int getTotalResourceCount() {
        // For example, 2 videos, 3 images and 0 audios give 5.
        return videoCount + imageCount + audioCount;
    }

    /**
     * 获取资源描述
     */
    public String getResourceDescription() {
        // Adds a segment only for each positive count and puts the separator before every segment
        // after the first. For example, 2 videos, 0 images and 1 audio give two segments joined by
        // one separator. All zeros give an empty string.
        StringBuilder sb = new StringBuilder();
        if (videoCount > 0) {
            sb.append("视频").append(videoCount).append("个");
        }
        if (imageCount > 0) {
            if (sb.length() > 0) sb.append("、");
            sb.append("图片").append(imageCount).append("个");
        }
        if (audioCount > 0) {
            if (sb.length() > 0) sb.append("、");
            sb.append("音频").append(audioCount).append("个");
        }
        return sb.toString();
    }

    /**
     * 构造函数
     */
    public ParseHistory(String url, ParseResponse response) {
        this.url = url;
        this.parseTime = new Date();

        // When the response or its data is null, the counts stay 0 and responseJson stays null.
        // Each list is also checked separately and counts as 0 when absent.
        if (response != null && response.getData() != null) {
            this.videoCount = response.getData().getVideo_url() != null ?
                    response.getData().getVideo_url().size() : 0;
            this.imageCount = response.getData().getImages() != null ?
                    response.getData().getImages().size() : 0;
            this.audioCount = response.getData().getAudios() != null ?
                    response.getData().getAudios().size() : 0;

            // 将完整响应保存为JSON
            Gson gson = GsonHolder.getGson();
            // Serialized with the same Gson instance that getParseResponse reads with.
            this.responseJson = gson.toJson(response);
        }
    }
}
