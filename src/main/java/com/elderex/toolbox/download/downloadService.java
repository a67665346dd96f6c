/*
 * Runs downloads as an Android started service. onCreate registers the service as an Aria download
 * listener and registers a receiver for the "downloadService" action. When the MMKV flag
 * DownloadNotify is on, it also builds a low-priority ongoing notification and starts foreground
 * with id 1. onStartCommand passes each "continue", "pause" or "start" request to a
 * DownloadTaskRunnable on a new thread. The Aria callbacks then broadcast task state to
 * "queueFragment" receivers, record status through downloadInfo, and refresh notification 1 via
 * showProgressNotification, which reuses the shared notificationBuilder and notificationManager.
 * On completion, a media file is handed to the system media scanner and completion notices are
 * posted.
 */
package com.elderex.toolbox.download;

import app.dispatch6.DownloadTaskRunnable;

import app.list.ActionReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import app.notify.NotificationHelper;

import app.util.AppUtils;

import app.text.StringUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;
import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.entity.downloadInfo;
import com.tencent.mmkv.MMKV;

import app.compat.NotificationCompatBuilder;

import java.io.File;

import app.format.FileSizeFormatter;

/**
 * Started service that owns the download foreground notification and receives Aria task callbacks.
 * Within this class activeTaskCount rises only in onTaskStart and falls in onTaskComplete and onTaskFail.
 * When it drops to zero or below, completion clears all notifications.
 */
public class downloadService extends Service implements DownloadTaskListener {
    /**
     * Created once in onCreate and changed in place by showProgressNotification. It stays null
     * when DownloadNotify was off at creation or notification setup failed.
     */
    public NotificationCompatBuilder notificationBuilder;
    /**
     * Null unless DownloadNotify was on at creation and the system returned a manager. Every
     * notify and cancel path below checks it before use.
     */
    public NotificationManager notificationManager;
    /**
     * Created and registered in onCreate. onDestroy unregisters it only when it was set.
     */
    public ActionReceiver mediaReceiver;
    /**
     * Has no lower bound. The idle checks use <= 0, so a negative count is still treated as no
     * active downloads.
     */
    public int activeTaskCount = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through
        // startService intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registration is what routes the DownloadTaskListener callbacks below to this instance.
        // onDestroy undoes it with unRegister.
        Aria.download(this)
                .register();
        mediaReceiver = new ActionReceiver(this,19);
        IntentFilter intentFilter_ = StringUtils.actionFilter("downloadService");

        // On API 33 and above, registration is delegated to NotificationHelper. Older releases use
        // the plain registerReceiver overload.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerMessageReceiverOnDownloadService(this, mediaReceiver, intentFilter_);
        } else {
            registerReceiver(mediaReceiver, intentFilter_);
        }
        try {
            // DownloadNotify reads as true when never stored. With it off, startForeground is
            // never called and both notification fields stay null.
            if (MMKV.defaultMMKV().decodeBool("DownloadNotify", true)) {
                BitmapFactory.decodeResource(getResources(), 2131755009);

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Returning here skips startForeground, so the service runs without its ongoing
                // notification.
                if (notificationManager == null) {
                    AppUtils.showFadingToast(this, "通知管理器初始化失败");

                    return;
                }

                // Channels exist only from API 26. The download channel is silenced and stripped
                // of lights and vibration before createNotificationChannel, because these settings
                // must be set before the channel is registered.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationHelper.ensureChannels();

                    //创建下载的通道
                    NotificationChannel downloadChannel = NotificationHelper.createDownloadChannel();
                    NotificationHelper.silenceChannel(downloadChannel);
                    NotificationHelper.disableLights(downloadChannel);
                    NotificationHelper.disableVibration(downloadChannel);
                    notificationManager.createNotificationChannel(downloadChannel);
                }

                // 创建点击通知后的意图
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                // FLAG_IMMUTABLE is required for PendingIntents from Android 12.
                // FLAG_UPDATE_CURRENT is ORed in twice, which changes nothing.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingIntentFlags | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // 构建通知
                NotificationCompatBuilder builder = new NotificationCompatBuilder(this, "download");
                builder.notification.icon = 2131755009;
                builder.contentTitle = NotificationCompatBuilder.limitText("奇妙工具箱");
                builder.contentText = NotificationCompatBuilder.limitText("拥有再多不如有我");
                // Ongoing and not auto-cancel, so the user cannot swipe the notification away
                // while the service is in the foreground.
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                builder.priority = -1; // 低优先级
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
                builder.contentIntent = pendingIntent;
                // Kept so that showProgressNotification can update this same builder under id 1,
                // the id passed to startForeground.
                notificationBuilder = builder;

                // 显示通知
                startForeground(1, builder.build());
            }
        } catch (Exception e) {
            // Any exception in notification setup becomes a toast and is swallowed, so the service
            // keeps running without a foreground notification.
            AppUtils.showFadingToast(this, StringUtils.errorMessageBuilder(e, "通知初始化失败: ").append(e.getMessage()).toString());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaReceiver != null)
            unregisterReceiver(mediaReceiver);
        Aria.download(this)
                .unRegister();
        // Passing true also removes notification id 1 along with the foreground state.
        stopForeground(true); // 停止前台服务
    }

    public static final int NO_ACTION = 0;

    /**
     * 获取正确的相对路径，支持各种位置的下载
     */
    public static String getRelativePath(String filePath, String defaultPath) {
        // Looks for markers in a fixed order (Pictures, DCIM, Movies, Music, Download) and uses
        // the first one found. Each offset added to indexOf equals that marker's length. The
        // remainder up to its last slash becomes the subfolder, and the file name is dropped.
        // Example: /storage/emulated/0/Pictures/Shots/a.jpg gives subPath Shots/a.jpg with its
        // last slash at 5, so the result is Pictures/Shots. For .../Pictures/a.jpg there is no
        // slash, so the result is just Pictures.
        try {
            // 检查特殊目录
            if (filePath.contains("/Pictures/")) {
                String subPath = filePath.substring(filePath.indexOf("/Pictures/") + 10);
                int lastSlashIndex = subPath.lastIndexOf("/");
                // Requiring > 0 also sends a remainder that starts with a slash, as in
                // Pictures//a.jpg, to the bare top-level folder.
                if (lastSlashIndex > 0) {
                    return Environment.DIRECTORY_PICTURES + "/" + subPath.substring(0, lastSlashIndex);
                }
                return Environment.DIRECTORY_PICTURES;
            } else if (filePath.contains("/DCIM/")) {
                String subPath = filePath.substring(filePath.indexOf("/DCIM/") + 6);
                int lastSlashIndex = subPath.lastIndexOf("/");
                if (lastSlashIndex > 0) {
                    return Environment.DIRECTORY_DCIM + "/" + subPath.substring(0, lastSlashIndex);
                }
                return Environment.DIRECTORY_DCIM;
            } else if (filePath.contains("/Movies/")) {
                String subPath = filePath.substring(filePath.indexOf("/Movies/") + 8);
                int lastSlashIndex = subPath.lastIndexOf("/");
                if (lastSlashIndex > 0) {
                    return Environment.DIRECTORY_MOVIES + "/" + subPath.substring(0, lastSlashIndex);
                }
                return Environment.DIRECTORY_MOVIES;
            } else if (filePath.contains("/Music/")) {
                String subPath = filePath.substring(filePath.indexOf("/Music/") + 7);
                int lastSlashIndex = subPath.lastIndexOf("/");
                if (lastSlashIndex > 0) {
                    return Environment.DIRECTORY_MUSIC + "/" + subPath.substring(0, lastSlashIndex);
                }
                return Environment.DIRECTORY_MUSIC;
            } else if (filePath.contains("/Download/")) {
                String subPath = filePath.substring(filePath.indexOf("/Download/") + 10);
                int lastSlashIndex = subPath.lastIndexOf("/");
                if (lastSlashIndex > 0) {
                    return Environment.DIRECTORY_DOWNLOADS + "/" + subPath.substring(0, lastSlashIndex);
                }
                return Environment.DIRECTORY_DOWNLOADS;
            }
            
            // 如果找不到特殊目录，使用默认路径
            return defaultPath;
        } catch (Exception e) {
            // A null filePath throws on contains and also ends here, returning defaultPath.
            e.printStackTrace();
            return defaultPath;
        }
    }

    /**
     * 将文件插入MediaStore使其在系统相册中可见
     */
    public final void insertMediaStore(File file, String mimeType) {
        // Without a MIME type no collection can be chosen, so nothing is inserted.
        if (mimeType == null) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            // MediaStore date columns hold seconds, hence the division of the millisecond values.
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);

            Uri uri;
            // The MIME prefix picks both the target collection and the default top-level folder
            // given to getRelativePath.
            if (mimeType.startsWith("image/")) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(file.getAbsolutePath(), Environment.DIRECTORY_PICTURES));
            } else if (mimeType.startsWith("video/")) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(file.getAbsolutePath(), Environment.DIRECTORY_MOVIES));
            } else if (mimeType.startsWith("audio/")) {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(file.getAbsolutePath(), Environment.DIRECTORY_MUSIC));
            } else {
                // 对于其他类型，尝试使用下载目录
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(file.getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS));
                } else {
                    // 对于Android 9及以下，直接使用文件路径
                    uri = MediaStore.Files.getContentUri("external");
                    getRelativePath(file.getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS);
                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                }
            }

            // insert returns null when the provider rejects the row. Both that case and exceptions
            // are only logged.
            Uri uriInserted = getContentResolver().insert(uri, values);
            if (uriInserted != null) {
                System.out.println("成功插入MediaStore: " + uriInserted);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("插入MediaStore失败: " + e.getMessage());
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a sticky service with a null intent; such a start does nothing here.
        if (intent != null) {
            String status = intent.getStringExtra("status");
            // Each known status maps to a mode for DownloadTaskRunnable: continue 1, pause 0,
            // start 2. The whole extras bundle is passed, and the work runs off the main thread.
            // Any other status string does nothing.
            switch (status){
                case "continue":
                    Bundle extras = intent.getExtras();
                    new Thread(new DownloadTaskRunnable(this,extras,1)).start();
                    break;
                case "pause":
                    Bundle extras_ = intent.getExtras();
                    new Thread(new DownloadTaskRunnable(this,extras_,0)).start();
                    break;
                case "start":
                    Bundle extras__ = intent.getExtras();
                    new Thread(new DownloadTaskRunnable(this,extras__,2)).start();
                    break;
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final void onTaskComplete(DownloadTask iTask) {
        DownloadTask task = iTask;//获取任务
        // Decremented first, so the idle check at the end of this method already counts this task
        // as finished.
        activeTaskCount--;
        Intent intent = new Intent();
        // Action 8 with the task id goes to queueFragment receivers. Status code 3 is then stored
        // for the same id.
        intent.putExtra("action", 8);
        intent.setAction("queueFragment");
        intent.putExtra("taskID", task.getEntity().getId());
        sendBroadcast(intent);
        downloadInfo.getInstance().changeAppDownloadStatus(task.getEntity().getId(), 3);

        // 媒体库刷新逻辑
        String filePath = task.getEntity().getFilePath();
        File completedFile = new File(filePath);
        String fileName = completedFile.getName();

        // 检查文件是否存在且大小大于0
        if (completedFile.exists() && completedFile.length() > 0) {
            // 检查是否是媒体文件
            String extension = null;
            // File.getName never returns null. Example: clip.MP4 yields MP4, which is lowercased
            // to mp4 and matched in the list. A name ending in a dot yields an empty extension,
            // which matches nothing.
            if (fileName != null) {
                int lastDotIndex = fileName.lastIndexOf(".");
                if (lastDotIndex != -1) {
                    extension = fileName.substring(lastDotIndex + 1);
                }
            }
            boolean isMediaFile = false;
            if (extension != null) {
                extension = extension.toLowerCase();
                String[] mediaExtensions = {
                    // 图片格式
                    "jpg", "jpeg", "png", "gif", "bmp", "webp", 
                    "heic", "heif", "tiff", "tif", "raw", "svg",
                    // 设计稿格式
                    "psd", "ai", "eps",
                    // 其他图片格式
                    "ico", "jfif",
                    // 视频格式
                    "mp4", "3gp", "mkv", "webm", "avi", "mov", 
                    "flv", "wmv", "mpg", "mpeg", "m4v", "ts", "mts", "m2ts",
                    // 特殊视频格式
                    "vob", "asf", "rm", "rmvb", "f4v", "ogv",
                    // 编码格式
                    "divx", "xvid",
                    // 音频格式
                    "mp3", "wav", "flac", "aac", "ogg", "wma", "m4a",
                    // 无损音频
                    "opus", "ape", "ac3", "dts",
                    // 移动设备格式
                    "amr", "awb",
                    // 其他音频格式
                    "mid", "midi", "ra", "au"
                };

                // Linear scan of the fixed list. If nothing matches, MimeTypeMap decides, so any
                // extension the platform maps to image, video or audio also counts as media.
                for (String ext : mediaExtensions) {
                    if (ext.equals(extension)) {
                        isMediaFile = true;
                        break;
                    }
                }

                // 如果通过扩展名无法确定，检查MIME类型
                if (!isMediaFile) {
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    isMediaFile = mimeType != null &&
                            (mimeType.startsWith("image/") ||
                                    mimeType.startsWith("video/") ||
                                    mimeType.startsWith("audio/"));
                }
            }

            if (isMediaFile) {
                try {
                    // 创建新的File对象确保获取最新的文件状态
                    File refreshFile = new File(filePath);
                    // Because isMediaFile required a dot in the file name, the last dot of the
                    // full path is that same dot. The derived type may still be null, which lets
                    // the scanner infer it.
                    if (refreshFile.exists()) {
                        // 获取文件MIME类型
                        String mimeType = null;
                        if (filePath != null) {
                            int lastDotIndex = filePath.lastIndexOf(".");
                            if (lastDotIndex != -1) {
                                String fileExt = filePath.substring(lastDotIndex + 1);
                                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.toLowerCase());
                            }
                        }

                        // 使用MediaScannerConnection扫描文件
                        MediaScannerConnection.scanFile(this, 
                            new String[]{filePath}, 
                            new String[]{mimeType}, 
                            (path, uri) -> {
                                // Called when scanning of the path finishes; it only logs.
                                System.out.println("媒体库刷新完成: " + path);
                                if (uri != null) {
                                    System.out.println("文件URI: " + uri);
                                }
                            });
                        
                        // Indexing runs through the scanner connection and the broadcasts. No
                        // MediaStore row is inserted: the file already exists, and an insert would
                        // add a second, empty entry.
                        
                        // 发送广播通知媒体扫描
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // Asks for this single file to be scanned, in addition to the scanFile
                        // request above.
                        Uri contentUri = Uri.fromFile(refreshFile);
                        mediaScanIntent.setData(contentUri);
                        sendBroadcast(mediaScanIntent);
                        
                        // 刷新整个媒体目录
                        Intent intentMediaScannerConnection = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                        // A media-mounted broadcast on the external storage root requests a rescan
                        // of the volume. Any exception here goes to the catch below, and the
                        // completion notices still follow.
                        intentMediaScannerConnection.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                        sendBroadcast(intentMediaScannerConnection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("媒体库刷新失败: " + e.getMessage());
                }
                // Logged even when the scan step threw.
                System.out.println("下载完成并刷新媒体库: " + filePath);
            }
        } else {
            System.out.println("下载文件不存在或大小为0: " + filePath);
        }

        try {
            // The setting is read again on every completion, so turning DownloadNotify off later
            // stops these notices while the foreground notification remains.
            if (MMKV.defaultMMKV().decodeBool("DownloadNotify", true) && notificationManager != null) {
                // 创建点击通知后的意图
                Intent openIntent = new Intent(this, downloadActivity.class);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                // Same intent and request code 0 as in showProgressNotification, so both
                // notifications share one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openIntent, pendingIntentFlags | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // 创建新的通知构建器
                NotificationCompatBuilder completeBuilder = new NotificationCompatBuilder(this, "download");
                completeBuilder.notification.icon = 2131755009;
                completeBuilder.contentTitle = NotificationCompatBuilder.limitText("下载完成");
                completeBuilder.contentText = NotificationCompatBuilder.limitText(fileName);
                completeBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                // The id is the current time cast to int, so successive completions normally
                // appear as separate notifications instead of replacing id 1.
                completeBuilder.contentIntent = pendingIntent;

                // 显示完成通知（使用新的通知ID）
                notificationManager.notify((int) System.currentTimeMillis(), completeBuilder.build());
            }
        } catch (Exception e) {
            AppUtils.showFadingToast(this, StringUtils.errorMessageBuilder(e, "完成通知显示失败: ").append(e.getMessage()).toString());
        }


        // 发送下载完成的广播
        Intent completedIntent = new Intent();
        // Action 19 and the file name go to MainActivity receivers, whether or not a notification
        // was shown.
        completedIntent.putExtra("action", 19);
        completedIntent.putExtra("name", fileName); // 添加文件名信息
        completedIntent.setAction("MainActivity");
        sendBroadcast(completedIntent);

        // 检查是否所有任务都已完成
        System.out.println("activeTaskCount = " + activeTaskCount);
        // cancelAll clears this app's notifications, including the per-file notice just posted,
        // before the all-done summary is posted under a fresh time-based id.
        if (activeTaskCount <= 0 && notificationManager != null) {
            notificationManager.cancelAll(); // 清空所有通知
            System.out.println("已清空所有下载通知");

            try {
                if (MMKV.defaultMMKV().decodeBool("DownloadNotify", true) && notificationManager != null) {
                    // 创建点击通知后的意图
                    Intent listIntent = new Intent(this, downloadActivity.class);
                    listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                    PendingIntent listPendingIntent = PendingIntent.getActivity(this, 0, listIntent, pendingIntentFlags | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    // 创建新的通知构建器
                    NotificationCompatBuilder allDoneBuilder = new NotificationCompatBuilder(this, "download");
                    allDoneBuilder.notification.icon = 2131755009;
                    allDoneBuilder.contentTitle = NotificationCompatBuilder.limitText("所有下载完成");
                    allDoneBuilder.contentText = NotificationCompatBuilder.limitText("点击查看下载完成列表");
                    allDoneBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                    allDoneBuilder.contentIntent = listPendingIntent;

                    // 显示通知（使用新的通知ID）
                    notificationManager.notify((int) System.currentTimeMillis(), allDoneBuilder.build());
                }
            } catch (Exception e) {
                AppUtils.showFadingToast(this, StringUtils.errorMessageBuilder(e, "所有下载完成通知显示失败: ").append(e.getMessage()).toString());
            }
        }
    }

    @Override
    public final void onTaskFail(DownloadTask iTask, Exception e) {
        DownloadTask task = iTask;//获取任务
        // Returns before touching the counter, so a callback without a task or entity leaves
        // activeTaskCount unchanged.
        if (task == null || task.getEntity() == null)
            return;
        System.out.println("下载出错 =" + e.getMessage());
        e.printStackTrace();
        Intent intent = new Intent();
        // Action 9 with the task id goes to queueFragment, and status code 5 is stored for the
        // task.
        intent.putExtra("action", 9);
        intent.setAction("queueFragment");
        intent.putExtra("taskID", task.getEntity().getId());
        sendBroadcast(intent);
        downloadInfo.getInstance().changeAppDownloadStatus(task.getEntity().getId(), 5);
        activeTaskCount--;
        // Unlike completion, failure only cancels notification id 1 and posts no summary.
        if (activeTaskCount <= 0 && notificationManager != null) {
            notificationManager.cancel(1);
        }


    }

    @Override
    public final void onNoSupportBreakPoint(DownloadTask iTask) {
        DownloadTask task = iTask;//获取任务

    }

    // Aria's DownloadTaskListener declares no merge callback, so nothing overridden here.
    public final void onMerge(ITask iTask) {
        // Casts to DownloadTask before reading the entity. Action 14 with the task id goes to
        // queueFragment.
        DownloadTask task = (DownloadTask) iTask;//获取任务
        Intent intent = new Intent();
        intent.putExtra("action", 14);
        intent.setAction("queueFragment");
        intent.putExtra("taskID", task.getEntity().getId());
        sendBroadcast(intent);
    }

    /**
     * onPre, onWait, onTaskStop, onTaskResume and onTaskPre only read their argument. These states
     * send no broadcast and no notification update.
     */
    @Override
    public final void onPre(DownloadTask iTask) {
        DownloadTask task = iTask;
    }

    @Override
    public final void onWait(DownloadTask iTask) {
        DownloadTask task = iTask;
    }

    @Override
    public final void onTaskStart(DownloadTask iTask) {

        DownloadTask task = iTask;//获取任务
        activeTaskCount++; // 增加活动任务计数
        // Status code 1 is stored before action 13 is broadcast to queueFragment.
        downloadInfo.getInstance().changeAppDownloadStatus(task.getEntity().getId(), 1);
        Intent intent = new Intent();
        intent.putExtra("action", 13);
        intent.setAction("queueFragment");
        intent.putExtra("taskID", task.getEntity().getId());
        sendBroadcast(intent);

        // 获取文件名
        String filePath = task.getEntity().getFilePath();
        // Only the last path segment appears in the notification text.
        String fileName = new File(filePath).getName();

        // 发送下载开始的通知
        showProgressNotification(0, "开始下载: " + fileName);
    }

    @Override
    public final void onTaskStop(DownloadTask iTask) {
        DownloadTask task = iTask;//获取任务
    }

    @Override
    public final void onTaskResume(DownloadTask iTask) {
        DownloadTask task = iTask;//获取任务

    }

    @Override
    public final void onTaskCancel(DownloadTask iTask) {
        DownloadTask task = iTask;//获取任务

        // Only reads the entity. Cancellation sends no broadcast and does not change
        // activeTaskCount.
        if (task != null) {
            task.getEntity();
        }
    }

    @Override
    public final void onTaskPre(DownloadTask iTask) {

        DownloadTask task = iTask;
    }

    @Override
    public final void onTaskRunning(DownloadTask iTask) {
        DownloadTask task = iTask;

        // The formatted speed with "/s" appended is both broadcast and placed in the notification
        // text.
        String speed = FileSizeFormatter.formatSize(task.getDownloadEntity().getSpeed()) + "/s";


        Intent intent = new Intent();
        intent.putExtra("action", 6);
        intent.setAction("queueFragment");
        intent.putExtra("taskID", task.getEntity().getId());
        intent.putExtra("speed", speed);
        // Raw progress and file size are broadcast unscaled, for receivers to compute their own
        // ratio.
        intent.putExtra("progress", (task.getCurrentProgress()));
        intent.putExtra("size", (task.getFileSize()));
        sendBroadcast(intent);

        // 获取文件名
        String filePath = task.getEntity().getFilePath();
        // The percentage multiplies by 100 before dividing, in long arithmetic. Example: 3500000
        // of 7000000 gives 350000000 / 7000000 = 50. A size of zero or less shows 0.
        String fileName = new File(filePath).getName();

        // 计算进度百分比
        int progress = task.getFileSize() > 0 ? (int) (task.getCurrentProgress() * 100 / task.getFileSize()) : 0;

        // 更新前台服务通知
        showProgressNotification(progress, "正在下载: " + fileName + " (" + speed + ")");
    }


    // 显示/更新前台服务通知
    public final void showProgressNotification(int progress, String content) {
        try {
            // Returns silently when notifications are off, either now through the setting or since
            // onCreate through the null fields.
            if (!MMKV.defaultMMKV().decodeBool("DownloadNotify", true) || notificationBuilder == null || notificationManager == null) {
                return;
            }

            // 创建点击通知后的意图
            Intent intent = new Intent(this, downloadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingIntentFlags | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // 更新通知内容并设置进度条
            notificationBuilder.contentTitle = NotificationCompatBuilder.limitText("文件下载");
            // The shared builder keeps every field set here, so the title, flags and progress bar
            // carry into the next update.
            notificationBuilder.contentText = NotificationCompatBuilder.limitText(content);
            // A maximum of 100 matches the percentage from onTaskRunning; onTaskStart passes 0.
            notificationBuilder.progressMax = 100;
            notificationBuilder.progress = progress;
            notificationBuilder.contentIntent = pendingIntent;
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            // Notifying with id 1 replaces the foreground notification started in onCreate instead
            // of adding a new one.
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);

            // 通知管理器来更新通知
            notificationManager.notify(1, notificationBuilder.build()); // 使用固定的通知ID 1

        } catch (Exception e) {
            // Failures only produce a toast, and the calling callback carries on.
            AppUtils.showFadingToast(this, StringUtils.errorMessageBuilder(e, "通知更新失败: ").append(e.getMessage()).toString());
        }
    }

}
