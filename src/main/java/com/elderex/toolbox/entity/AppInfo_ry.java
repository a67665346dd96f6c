/*
 * Holds one app record parsed from JSON by Gson, with each field bound to its JSON key through
 * @SerializedName. The outer object carries a few integer values, a key string and one AppInfoBto
 * with the app's details. AppInfoBto in turn holds a ThirdLevelCategory and a list of Apk entries.
 * Every type here implements Serializable, so the whole object graph can go through Java
 * serialization. Getters and setters only read and write fields; nothing is checked or converted.
 */
package com.elderex.toolbox.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson fills the fields directly through reflection, not through the setters. A key missing from
 * the JSON leaves an int at 0 and an object or String at null.
 */
public class AppInfo_ry implements Serializable {

    /**
     * The int fields here require whole JSON numbers within int range. A value with a fractional
     * part or beyond that range makes Gson fail the whole parse.
     */
    @SerializedName("activeType")
    private int activeType;
    @SerializedName("appInfoBto")
    private AppInfoBto appInfoBto;
    @SerializedName("integral")
    private int integral;
    @SerializedName("key")
    private String key;
    @SerializedName("searchDownload")
    private int searchDownload;

    public int getActiveType() {
        return activeType;
    }

    public AppInfoBto getAppInfoBto() {
        return appInfoBto;
    }

    public int getIntegral() {
        return integral;
    }

    public String getKey() {
        return key;
    }

    public int getSearchDownload() {
        return searchDownload;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public void setAppInfoBto(AppInfoBto appInfoBto) {
        this.appInfoBto = appInfoBto;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSearchDownload(int searchDownload) {
        this.searchDownload = searchDownload;
    }

    /**
     * Static nested, so it can be created and serialized without an AppInfo_ry instance. Java
     * serialization needs it, and each type it holds, to implement Serializable.
     */
    public static class AppInfoBto implements Serializable {

        /**
         * The keys mix snake_case (age_limit) and camelCase. Gson matches on the annotated name,
         * not the field name, so each annotation must match the JSON key exactly.
         */
        @SerializedName("age_limit")
        private int ageLimit;
        @SerializedName("apkIdentifier")
        private String apkIdentifier;
        @SerializedName("apkSign")
        private String apkSign;
        @SerializedName("apkSignMultiple")
        private String apkSignMultiple;
        @SerializedName("appType")
        private int appType;
        @SerializedName("brief")
        private String brief;
        @SerializedName("companyType")
        private int companyType;
        @SerializedName("description")
        private String description;
        /**
         * downTm and fileSize are longs, so values above the int maximum of 2,147,483,647 still
         * fit.
         */
        @SerializedName("downTm")
        private long downTm;
        @SerializedName("downUrl")
        private String downUrl;
        /**
         * Boolean fields take JSON true or false. A key left out reads as false, the same as an
         * explicit false.
         */
        @SerializedName("enableInstaller")
        private boolean enableInstaller;
        @SerializedName("fileSize")
        private long fileSize;
        @SerializedName("id")
        private int id;
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * The field is named isAdRecommend, but its accessors are isAdRecommend() and
         * setAdRecommend(). Gson ignores accessors and reads the annotated key.
         */
        @SerializedName("isAdRecommend")
        private boolean isAdRecommend;
        /**
         * isBusiness is an int, unlike the boolean flags around it, so the JSON must send a number
         * here. Gson fails the parse if it gets true or false instead.
         */
        @SerializedName("isBusiness")
        private int isBusiness;
        @SerializedName("kidsForbidden")
        private boolean kidsForbidden;
        @SerializedName("lang")
        private String lang;
        /**
         * md5 and each Apk's fileSha256 are stored exactly as received. Nothing in these classes
         * compares them with a file.
         */
        @SerializedName("md5")
        private String md5;
        @SerializedName("name")
        private String name;
        /**
         * Following the field name, the getter and setter are getpName and setpName.
         */
        @SerializedName("pName")
        private String pName;
        @SerializedName("pkgChannel")
        private int pkgChannel;
        @SerializedName("proType")
        private int proType;
        @SerializedName("secondCategoryName")
        private String secondCategoryName;
        /**
         * A double, so a fractional rating such as 4.5 keeps its fraction.
         */
        @SerializedName("stars")
        private double stars;
        @SerializedName("subChannel")
        private String subChannel;
        @SerializedName("thirdLevelCategory")
        private ThirdLevelCategory thirdLevelCategory;
        @SerializedName("verCode")
        private int verCode;
        @SerializedName("verName")
        private String verName;
        @SerializedName("verUptDes")
        private String verUptDes;
        /**
         * Kept as a String, unlike the numeric downTm, so whatever date text arrives is stored
         * without parsing.
         */
        @SerializedName("verUptTime")
        private String verUptTime;
        /**
         * Null when the apks key is absent. getApks returns this same list, not a copy, so a
         * caller's changes to it show up in this object.
         */
        @SerializedName("apks")
        private ArrayList<Apk> apks;

        public int getAgeLimit() {
            return ageLimit;
        }

        public String getApkIdentifier() {
            return apkIdentifier;
        }

        public String getApkSign() {
            return apkSign;
        }

        public String getApkSignMultiple() {
            return apkSignMultiple;
        }

        public ArrayList<Apk> getApks() {
            return apks;
        }

        public int getAppType() {
            return appType;
        }

        public String getBrief() {
            return brief;
        }

        public int getCompanyType() {
            return companyType;
        }

        public String getDescription() {
            return description;
        }

        public long getDownTm() {
            return downTm;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsBusiness() {
            return isBusiness;
        }

        public String getLang() {
            return lang;
        }

        public String getMd5() {
            return md5;
        }

        public String getName() {
            return name;
        }

        public int getPkgChannel() {
            return pkgChannel;
        }

        public int getProType() {
            return proType;
        }

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public double getStars() {
            return stars;
        }

        public String getSubChannel() {
            return subChannel;
        }

        public ThirdLevelCategory getThirdLevelCategory() {
            return thirdLevelCategory;
        }

        public int getVerCode() {
            return verCode;
        }

        public String getVerName() {
            return verName;
        }

        public String getVerUptDes() {
            return verUptDes;
        }

        public String getVerUptTime() {
            return verUptTime;
        }

        public String getpName() {
            return pName;
        }

        public boolean isAdRecommend() {
            return isAdRecommend;
        }

        public boolean isEnableInstaller() {
            return enableInstaller;
        }

        public boolean isKidsForbidden() {
            return kidsForbidden;
        }

        public void setAdRecommend(boolean adRecommend) {
            isAdRecommend = adRecommend;
        }

        public void setAgeLimit(int ageLimit) {
            this.ageLimit = ageLimit;
        }

        public void setApkIdentifier(String apkIdentifier) {
            this.apkIdentifier = apkIdentifier;
        }

        public void setApkSign(String apkSign) {
            this.apkSign = apkSign;
        }

        public void setApkSignMultiple(String apkSignMultiple) {
            this.apkSignMultiple = apkSignMultiple;
        }

        public void setApks(ArrayList<Apk> apks) {
            this.apks = apks;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDownTm(long downTm) {
            this.downTm = downTm;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public void setEnableInstaller(boolean enableInstaller) {
            this.enableInstaller = enableInstaller;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsBusiness(int isBusiness) {
            this.isBusiness = isBusiness;
        }

        public void setKidsForbidden(boolean kidsForbidden) {
            this.kidsForbidden = kidsForbidden;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPkgChannel(int pkgChannel) {
            this.pkgChannel = pkgChannel;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public void setSecondCategoryName(String secondCategoryName) {
            this.secondCategoryName = secondCategoryName;
        }

        public void setStars(double stars) {
            this.stars = stars;
        }

        public void setSubChannel(String subChannel) {
            this.subChannel = subChannel;
        }

        public void setThirdLevelCategory(ThirdLevelCategory thirdLevelCategory) {
            this.thirdLevelCategory = thirdLevelCategory;
        }

        public void setVerCode(int verCode) {
            this.verCode = verCode;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public void setVerUptDes(String verUptDes) {
            this.verUptDes = verUptDes;
        }

        public void setVerUptTime(String verUptTime) {
            this.verUptTime = verUptTime;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        /**
         * Category with a name and a numeric id. Its id key is separate from AppInfoBto's own id.
         */
        public static class ThirdLevelCategory implements Serializable {

            @SerializedName("classifyName")
            private String classifyName;
            @SerializedName("id")
            private int id;

            public String getClassifyName() {
                return classifyName;
            }

            public int getId() {
                return id;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * One downloadable file of the app. bundle_type is stored as a free string, not mapped to
         * a fixed set of values.
         */
        public static class Apk implements Serializable {

            @SerializedName("bundle_type")
            private String bundleType;
            @SerializedName("downUrl")
            private String downUrl;
            @SerializedName("fileSha256")
            private String fileSha256;
            /**
             * A long like AppInfoBto.fileSize, so files larger than the int maximum of bytes still
             * fit.
             */
            @SerializedName("fileSize")
            private long fileSize;

            public String getBundleType() {
                return bundleType;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public String getFileSha256() {
                return fileSha256;
            }

            public long getFileSize() {
                return fileSize;
            }

            public void setBundleType(String bundleType) {
                this.bundleType = bundleType;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public void setFileSha256(String fileSha256) {
                this.fileSha256 = fileSha256;
            }

            public void setFileSize(long fileSize) {
                this.fileSize = fileSize;
            }
        }
    }
}
