/*
 * Describes one download for the task list: title, url, paths, size, progress, status, and the
 * icon and colour used to show it. Constructors store fields, and two of them then call init. Init
 * derives FileType and icon_res from the title suffix, then background_color from FileType, then
 * the info line from status and progress, in that order, because each step reads what the one
 * before set. initProgress turns progress and size into a 0 to 100 percentage and sets the
 * over-progress flag that the info line reads. Java serialization leaves out the icon.
 */
package com.elderex.toolbox.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util.CommonUtils;

import com.elderex.toolbox.R;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.format.FileSizeFormatter;

import app.format.CountFormatter;

public class download_task implements Serializable {
    private String title;//任务标题
    private long taskID;//任务ID
    private long size;//任务大小
    private long progress;
    private long progress_add;//与最近一次的增加量
    /**
     * The codes equal downloadInfo's status constants by value. A task starts as waiting (6)
     * unless a constructor sets another status.
     */
    private int status = 6;//是否完成 0停止 1下载中 2暂停 3完成 4删除 5失败 6等待状态
    private int viewtype = 0;//布局类型
    private long time;//任务添加的时间
    private String path;//媒体路径
    private String parentPath;//父目录路径
    private String info;//可以放置一些附加信息
    private String speed;//下载速度
    private String url;//下载链接
    /**
     * Set through setPercentage or derived by initProgress, which keeps it within 0 to 100.
     */
    private int percentage = 0;//完成进度百分比
    private int background_color;//图标背景
    private int icon_res;//图标资源
    private int background_icon;//图标类型的底色
    /**
     * Null until init runs with loadIcon true on an apk-type title, or until setIcon is called.
     */
    private Drawable icon = null;//当为apk时，记录apk的图标
    private int FileType;
    private String platform;//下载平台，如“哔哩哔哩”
    private boolean isChecked = false;
    private int peerIndex = 0;
    /**
     * Set only by initProgress. When true, the info line shows progress over an unknown total
     * instead of over size.
     */
    private boolean isOverProgressBar = false;//判定是否超过进度条
    public download_task(int viewtype) {
        this.viewtype = viewtype;
    }

    public download_task() {

    }

    /**
     * The int downloading parameter becomes status. All fields are assigned before init because
     * init reads title, path and status. Title must not be null, and path must not be null when
     * status is 3.
     */
    public download_task(Context context, String title, String info, long taskID, int downloading, String speed, String path, String parentPath, long time, String url, String platform) {
        this.url = url;
        this.title = title;
        this.path = path;
        this.speed = speed;
        this.taskID = taskID;
        this.time = time;
        this.status = downloading;
        this.info = info;
        this.parentPath = parentPath;
        this.platform = platform;
        init(context, false);
    }

    public download_task(Context context, String title) {
        // Uses viewtype 1 and leaves status at 6 and progress at 0, so init sets info to the
        // waiting text.
        this.title = title;
        this.viewtype = 1;
        init(context, false);
    }

    /**
     * Does not call init, so icon_res, background_color and info keep their defaults, and FileType
     * comes from the argument rather than the title suffix.
     */
    public download_task(String url, int FileType, boolean isChecked, long size) {
        this.size = size;
        this.title = CountFormatter.getFileName(url);
        this.isChecked = isChecked;
        this.url = url;
        setFileType(FileType);
        // When no file name can be taken from the url, the whole url becomes the title.
        if (this.title.isEmpty()) {
            this.title = url;
        }
    }

    private void initSubInfo() {
        // Any progress promotes a stopped (0) or waiting (6) task to downloading, so the switch
        // below takes case 1.
        if (progress > 0) {//说明已经有了一些进度
            if (status == 0 || status == 6) {
                status = 1;
            }
        }
        switch (status) {
            case 1:
                // A size of 0 counts as unknown. initProgress turns a 0 size into 1, so once it
                // has run, this branch is skipped.
                if (size == 0) {
                    info = "未知大小";
                } else {
                    if (isOverProgressBar) {
                        info = FileSizeFormatter.format(progress) + "/未知大小";
                    } else {
                        info = FileSizeFormatter.format(progress) + "/" + FileSizeFormatter.format(size);
                    }
                }
                break;
            case 3:
                // Reads the current length of the file at path, so a finished task shows its size
                // on disk rather than the recorded size.
                info = FileSizeFormatter.format(new File(path).length());
                break;
            case 6:
                info = "等待开始";
                break;
            // Paused, deleted and failed tasks keep whatever info they already had.
            default:
        }
    }

    public void init(Context context, boolean loadIcon) {
        // This check needs both progress and percentage above 0. initSubInfo repeats the promotion
        // on progress alone, so a task with progress and a 0 percentage still ends up downloading.
        if (progress > 0 && percentage > 0) {//说明已经有了一些进度
            // A stopped (0) or waiting (6) task becomes downloading, as in initSubInfo. Paused (2),
            // failed (5), finished (3) and deleted (4) keep their status.
            if (status == 0 || status == 6) {
                status = 1;
            }
        }
        // judgeType must run before judgeColor, which switches on the FileType that judgeType
        // sets.
        judgeType(context, loadIcon);
        judgeColor(context);
        initSubInfo();
    }


    private void judgeType(Context context, boolean loadIcon) {
        // The suffix comes from the lower-cased title, not the path field, and this local shadows
        // that field, which is why the apk icon below reads this.path. Example: "Clip.MP4" matches
        // ".mp4" and becomes video.
        String path = title.toLowerCase();
        if (path.endsWith(".apk") || path.endsWith(".apks")) {
            FileType = fileType.application;
        } else if (path.endsWith(".mp4") || path.endsWith(".blv") || path.endsWith(".avi") || path.endsWith(".rmvb") || path.endsWith(".mpg") || path.endsWith(".3gp") || path.endsWith(".m3u8") || path.endsWith(".mpeg") || path.endsWith(".wmv")) {
            FileType = fileType.video;
        } else if (path.endsWith(".png") || path.endsWith(".bmp") || path.endsWith(".jpeg") || path.endsWith(".webp")||path.endsWith(".jpg")||path.endsWith(".gif")) {
            FileType = fileType.picture;
        } else if (path.endsWith(".mp3") || path.endsWith(".flac") || path.endsWith(".ogg") || path.endsWith(".amr") || path.endsWith(".slk") || path.endsWith(".aac")) {
            FileType = fileType.music;
        } else if (path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".word")||path.endsWith(".wps")||path.endsWith(".excel")||path.endsWith(".xls")) {
            FileType = fileType.document;
        } else if (path.endsWith(".zip") || path.endsWith(".rar") || path.endsWith(".7z") ) {
            FileType = fileType.zip;
        }else if (path.endsWith(".ppt") || path.endsWith(".pptx") ) {
            FileType = fileType.document;
        } else {
            FileType = fileType.unkown;
        }


        switch (FileType) {
            case fileType.video:
                icon_res = R.drawable.ic_movie;
                break;

            case fileType.music:
                icon_res = R.drawable.ic_music;
                break;
            case fileType.picture:
                icon_res = R.drawable.ic_image;
                break;
            case fileType.zip:
                icon_res = R.drawable.ic_zip;
                break;

            case fileType.unkown:
                icon_res = R.drawable.ic_other;
                break;
            case fileType.application:
                icon_res = R.drawable.ic_app;
                // The icon is read from the apk at this.path, so path must point at the file when
                // loadIcon is true.
                if (loadIcon) {//仅在要求时加载apk图标
                    icon = CommonUtils.loadApkIcon(context, this.path);
                }
                break;
            case fileType.document:
                icon_res = R.drawable.ic_doc;
                break;
            default:
                icon_res = R.drawable.ic_other;
                break;
        }
    }

    private void judgeColor(Context context) {
        // Switches on the FileType that judgeType just set, mapping each category to a colour
        // resource the same way judgeType maps it to an icon.
        switch (getFileType()) {
            case fileType.video:
                background_color = context.getResources().getColor(R.color.color_video);
                break;
            case fileType.music:
                background_color = context.getResources().getColor(R.color.color_music);
                break;
            case fileType.picture:
                background_color = context.getResources().getColor(R.color.color_picture);
                break;
            case fileType.zip:
                background_color = context.getResources().getColor(R.color.color_zip);
                break;
            case fileType.unkown:
                background_color = context.getResources().getColor(R.color.other);
                break;
            case fileType.application:
                background_color = context.getResources().getColor(R.color.color_app);
                break;
            case fileType.document:
                background_color = context.getResources().getColor(R.color.color_doc);
                break;
            default:
                background_color = context.getResources().getColor(R.color.other);
                break;
        }
    }

    public int getViewtype() {
        return viewtype;
    }

    public long getTaskID() {
        return taskID;
    }

    public String getTitle() {
        return title;
    }

    public long getSize() {
        return size;
    }

    public long getProgress() {
        return progress;
    }

    public long getProgress_add() {
        return progress_add;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public String getParentPath() {
        return parentPath;
    }


    public String getInfo() {
        return info;
    }

    public int getBackground_icon() {
        return background_icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getIcon_res() {
        return icon_res;
    }

    public String getSpeed() {
        return speed;
    }

    public int getBackground_color() {
        return background_color;
    }

    public String getUrl() {
        return url;
    }


    public int getFileType() {
        return FileType;
    }

    public boolean isChecked() {
        return isChecked;
    }


    public String getPlatform() {
        return platform;
    }

    public int getPeerIndex() {
        return peerIndex;
    }

    public void setBackground_color(int background_color) {
        this.background_color = background_color;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public void setTitle(String title) {
        this.title = title;

    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setProgress_add(long progress_add) {
        this.progress_add = progress_add;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }


    public void setInfo(String info) {
        this.info = info;
    }

    public void setBackground_icon(int background_icon) {
        this.background_icon = background_icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setIcon_res(int icon_res) {
        this.icon_res = icon_res;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPeerIndex(int peerIndex) {
        this.peerIndex = peerIndex;
    }

    public boolean hasIcon() {
        if (icon != null) {
            return true;
        }
        return false;
    }

    /**
     * Drawable is not Serializable, so the icon is cleared for the write and restored in finally
     * even if writing throws. A deserialized task has no icon, and hasIcon returns false for it.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Drawable kept = icon;
        icon = null;
        try {
            out.defaultWriteObject();
        } finally {
            icon = kept;
        }
    }

    public void initProgress() {
        // A 0 size becomes 1 to avoid dividing by zero. This changes the stored size, which
        // initSubInfo then no longer treats as unknown.
        if(this.size==0){
            this.size=1;
        }
        // Example: size 0 with progress 500 becomes size 1, so the flag is set and percentage is
        // pinned at 98.
        this.isOverProgressBar = this.progress > this.size;
        if (this.isOverProgressBar) {
            percentage=98;
        }else {
            // Example: progress 250 of 1000 gives 25, and the clamp keeps a negative progress at
            // 0.
            percentage=(int)(progress*100/size);
            percentage =Math.min(100,Math.max(0, percentage));
        }
    }
}
