/*
 * Runs one download-service job against the Aria downloader, chosen by mode and reading its inputs
 * from a Bundle. Mode 0 stops a task by id, and mode 1 resumes one, adding segment options for
 * M3U8 URLs. Any other mode creates a new task, saves a downloadTask record for it and broadcasts
 * that record to the queue list. Nothing is kept between runs; the service only supplies the
 * Context.
 */
package app.dispatch6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.download.downloadService;
import com.elderex.toolbox.entity.ParseResponse;

import app.math.DecimalMath;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class DownloadTaskRunnable implements Runnable {
    public final int mode;
    public final Bundle args;
    public final downloadService service;

    public DownloadTaskRunnable(downloadService service, Bundle args, int mode) {
        this.mode = mode;
        this.service = service;
        this.args = args;
    }

    @Override
    public void run() {
        Bundle extras = this.args;
        // The service is the Context for both Aria and the broadcasts.
        Context ctx = this.service;
        switch (this.mode) {
            case 0: {
                // Throws a NullPointerException early if no service was given.
                ctx.getClass();
                // A missing taskID falls back to 0.
                long taskid = extras.getLong("taskID", 0L);
                Aria.download(ctx).load(taskid).ignoreCheckPermissions().stop();
                return;
            }
            case 1: {
                ctx.getClass();
                long taskid = extras.getLong("taskID", 0L);
                String downloadUrl = extras.getString("url", "");
                long fileSize = extras.getLong("size", 0L);
                int peerIndex = extras.getInt("peerIndex", 0);
                HttpNormalTarget target = Aria.download(ctx)
                        .load(taskid)
                        .option(new HttpOption().addHeaders(new HashMap<String, String>()))
                        .ignoreCheckPermissions();
                // Only URLs containing .m3u8 get these segment options.
                if (downloadUrl.contains(".m3u8")) {
                    M3U8VodOption m3u8VodOption = new M3U8VodOption();
                    // The segments are merged into one file, failed segments are skipped, and at
                    // most 10 are queued. peerIndex passes through from the extras.
                    m3u8VodOption.merge(true);
                    m3u8VodOption.setFileSize(fileSize);
                    m3u8VodOption.ignoreFailureTs();
                    m3u8VodOption.setPeerIndex(peerIndex);
                    m3u8VodOption.setMaxTsQueueNum(10);
                    target.m3u8VodOption(m3u8VodOption);
                }
                target.resume();
                return;
            }
            default: {
                ctx.getClass();
                String filePath = extras.getString("path", "/storage/emulated/0/Download/奇妙工具箱/下载的文件/");
                String downloadUrl = extras.getString("downloadUrl", "");
                String entityName = extras.getString("name", "");
                String platformName = extras.getString("platform", "");
                ParseResponse parseResp = (ParseResponse) extras.getSerializable("parseResponse");
                long fileSize = extras.getLong("size", 0L);
                // The existence check and mkdirs use the fixed default directory, whatever path
                // the extras supplied.
                if (!DecimalMath.exists("/storage/emulated/0/Download/奇妙工具箱/下载的文件/")) {
                    boolean dirCreated = new File("/storage/emulated/0/Download/奇妙工具箱/下载的文件/").mkdirs();
                    StringBuilder sb = new StringBuilder();
                    sb.append("创建下载目录 = ");
                    sb.append(dirCreated);
                    System.out.println(sb.toString());
                    // When the directory cannot be created, a broadcast with action MainActivity
                    // and extra action 17 is sent and no task is created.
                    if (!dirCreated) {
                        Intent retry = new Intent();
                        retry.putExtra("action", 17);
                        retry.setAction("MainActivity");
                        ctx.sendBroadcast(retry);
                        return;
                    }
                }
                Map<String, String> headerMap = new HashMap<String, String>();
                // Headers from the parse response are copied into the map, and a repeated key
                // keeps its last value.
                if (parseResp != null) {
                    for (ParseResponse.Header hdr : parseResp.getData().getHeader()) {
                        headerMap.put(hdr.getKey(), hdr.getValue());
                    }
                }
                HttpBuilderTarget target = Aria.download(ctx)
                        .load(downloadUrl)
                        .option(new HttpOption().addHeaders(headerMap))
                        .setFilePath(filePath)
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy();
                if (downloadUrl.contains(".m3u8")) {
                    M3U8VodOption m3u8VodOption = new M3U8VodOption();
                    m3u8VodOption.merge(true);
                    m3u8VodOption.setFileSize(fileSize);
                    m3u8VodOption.ignoreFailureTs();
                    m3u8VodOption.setMaxTsQueueNum(10);
                    target.m3u8VodOption(m3u8VodOption);
                }
                // create() registers the task and returns the id that links the saved record to
                // the download.
                long taskid = target.create();
                downloadTask record = new downloadTask();
                record.setName(entityName);
                record.setSize(fileSize);
                record.setTaskID(taskid);
                record.setUrl(downloadUrl);
                record.setPlatform(platformName);
                // Creation time in epoch milliseconds.
                record.setTime(System.currentTimeMillis());
                record.setPath(filePath);
                record.save();
                // The queue list gets the saved record and its id through a broadcast with action
                // queueFragment and extra action 7.
                Intent notify = new Intent();
                notify.putExtra("action", 7);
                notify.putExtra("task", record);
                notify.putExtra("taskID", taskid);
                notify.setAction("queueFragment");
                ctx.sendBroadcast(notify);
            }
        }
    }

}
