/*
 * Gson-mapped result of a link-parsing response, with code, msg and api_source at the top level
 * and a nested Data object. Data stores several fields that carry the same kind of value under
 * different JSON keys: downurl, downloadurl and video_url; filename, name and file_name; size and
 * filesize; uptime, time and file_time. Its fallback getters return the first candidate present,
 * so callers read one value whichever key the response used. Plain getters still expose each raw
 * field.
 */
package com.elderex.toolbox.entity;

import com.google.gson.annotations.SerializedName;

public class DirectLinkParseData {
    private int code;
    private String msg;
    @SerializedName("api_source")
    private String apiSource;
    private Data data;

    public String getApiSource() {
        return apiSource;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setApiSource(String apiSource) {
        this.apiSource = apiSource;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Data {
        private String desc;
        @SerializedName("downurl")
        private String downUrl;
        @SerializedName("downloadurl")
        private String downloadUrl;
        private String downtime;
        @SerializedName("file_name")
        private String fileName;
        @SerializedName("filesize")
        private String fileSize;
        @SerializedName("file_time")
        private String fileTime;
        /**
         * Bound to the JSON key filename by its field name, while fileName above is bound to
         * file_name by its annotation, so the two names differ only in case and both can be filled
         * from one response.
         */
        private String filename;
        private String name;
        private String size;
        private String speed;
        private String time;
        private String uptime;
        @SerializedName("video_url")
        private String videoUrl;

        public String getDesc() {
            return desc;
        }

        public String getDownUrl() {
            return downUrl;
        }

        /**
         * Checks downloadUrl, then downUrl, then videoUrl, and returns "" when none applies, so it
         * never returns null. The first two win whenever they are non-null, even if empty, but
         * videoUrl must also be non-empty; downloadUrl = "" with downUrl set therefore still
         * yields "".
         */
        public String getDownloadUrl() {
            if (downloadUrl != null) {
                return downloadUrl;
            } else if (downUrl != null) {
                return downUrl;
            } else if (videoUrl != null && !videoUrl.isEmpty()) {
                return videoUrl;
            }
            return "";
        }

        public String getDowntime() {
            return downtime;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getFileTime() {
            return fileTime;
        }

        /**
         * Checks filename, then name, then fileName, taking each one if it is non-null, even when
         * empty, and returns "" when all three are null. getFileName above returns only the raw
         * file_name field.
         */
        public String getFilename() {
            if (filename != null) {
                return filename;
            } else if (name != null) {
                return name;
            } else if (fileName != null) {
                return fileName;
            }
            return "";
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            // Prefers size over fileSize with the same non-null-only test and returns "" when both
            // are null.
            if (size != null) {
                return size;
            } else if (fileSize != null) {
                return fileSize;
            }
            return "";
        }

        public String getSpeed() {
            return speed;
        }

        public String getTime() {
            return time;
        }

        public String getUptime() {
            return uptime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
        
        /**
         * 获取时间信息（优先使用 uptime，然后是 time，最后是 fileTime）
         */
        public String getTimeInfo() {
            // Unlike the other fallbacks, each candidate here must also be non-empty, so an empty
            // uptime falls through to time.
            if (uptime != null && !uptime.isEmpty()) {
                return uptime;
            } else if (time != null && !time.isEmpty()) {
                return time;
            } else if (fileTime != null && !fileTime.isEmpty()) {
                return fileTime;
            }
            return "";
        }
        
        /**
         * 检查是否有时间信息
         */
        public boolean hasTimeInfo() {
            // Tests only for null, not emptiness, so it can return true while getTimeInfo returns
            // "". For example, uptime = "" with time and fileTime null gives true here and ""
            // there.
            return uptime != null || time != null || fileTime != null;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setDowntime(String downtime) {
            this.downtime = downtime;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileTime(String fileTime) {
            this.fileTime = fileTime;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
