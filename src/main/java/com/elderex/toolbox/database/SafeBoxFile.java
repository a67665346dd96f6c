/*
 * Records one file moved into the safe box as a LitePal record. It pairs the file's original name,
 * path and extension with the name and path it has inside the box, plus its size in bytes. The
 * constructor stamps the create and update times with the current time and marks the record as not
 * deleted. Deletion is only a flag, so a record marked deleted stays in the table until something
 * else removes it.
 */
package com.elderex.toolbox.database;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

/**
 * 保险箱文件实体类
 * 用于记录保险箱文件的基本信息
 */
public class SafeBoxFile extends LitePalSupport {
    private long id;                    // 主键
    private String originalName;        // 原文件名
    private String safeBoxName;     // 保险箱中的文件名
    private String originalPath;        // 原文件路径
    private String safeBoxPath;     // 保险箱中的文件路径
    private long fileSize;              // 文件大小（字节）
    private String originalExtension;   // 原文件扩展名
    private Date createTime;            // 创建时间
    private Date updateTime;            // 更新时间
    private boolean isDeleted;          // 是否已删除

    /**
     * The two Date objects are separate instances created one after the other, so they may differ
     * slightly, and editing one does not change the other.
     */
    public SafeBoxFile() {
        this.createTime = new Date();
        this.updateTime = new Date();
        this.isDeleted = false;
    }

    // Getters and Setters
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getSafeBoxName() {
        return safeBoxName;
    }

    public void setSafeBoxName(String safeBoxName) {
        this.safeBoxName = safeBoxName;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getSafeBoxPath() {
        return safeBoxPath;
    }

    public void setSafeBoxPath(String safeBoxPath) {
        this.safeBoxPath = safeBoxPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getOriginalExtension() {
        return originalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Only flips the flag; neither the file at safeBoxPath nor the stored row is touched here.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
