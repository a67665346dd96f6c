/*
 * Process-wide singleton that tracks each app id's download status in a map and keeps a running
 * count of download tasks. Statuses are the int constants declared here, and an id never recorded
 * reads back as status_normal.
 */
package com.elderex.toolbox.entity;

import java.util.HashMap;

public class downloadInfo {
    public static final int status_normal=0;
    public static final int status_downloading=1;
    public static final int status_pause=2;
    public static final int status_finish=3;
    public static final int status_delete=4;
    public static final int status_failed=5;
    public static final int status_wait=6;
    /**
     * Keyed by app id. Values are written only by changeAppDownloadStatus, which takes an int, so
     * no stored value is null.
     */
    private HashMap<Long, Integer> downloadPool = new HashMap<>();//key为appid
    public int downloadListSize = 0;
    private downloadInfo() {
    }

    private volatile static downloadInfo instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static downloadInfo getInstance() {
        if (instance == null) {
            synchronized (downloadInfo.class) {
                if (instance == null) {
                    instance = new downloadInfo();
                }
            }
        }
        return instance;
    }

    public void changeAppDownloadStatus(long appid, int status) {
        downloadPool.put(appid, status);
    }

    public int getAppDownloadStatus(long appid) {
        if (downloadPool.containsKey(appid)) {
            return downloadPool.get(appid);
        } else {
            return downloadInfo.status_normal;
        }
    }

    /**
     * True only for status_downloading; paused, waiting and unknown ids all give false.
     */
    public boolean judgeAppIsDownloading(long appid) {
        if (downloadPool.containsKey(appid)) {
            int status = downloadPool.get(appid);
            if (status == downloadInfo.status_downloading) {
                return true;
            }
        }
        return false;
    }

    public void downloadAdd() {
        downloadListSize++;
    }

    /**
     * 下载任务数减一，不低于0
     */

    public void downloadSub() {
        // Example: at 0, a call drops the count to -1 and the check resets it to 0.
        downloadListSize--;
        if(downloadListSize<0){
            downloadListSize=0;
        }
    }

    public int getDownloadListSize() {
        return downloadListSize;
    }

    /**
     * Unlike downloadSub, this does not clamp, so a negative value is kept as given.
     */
    public void setDownloadListSize(int downloadListSize) {
        this.downloadListSize = downloadListSize;
    }
}
