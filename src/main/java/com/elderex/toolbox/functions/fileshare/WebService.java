/*
 * Runs an embedded HTTP server on port 2233 that shares files from the device, as a started
 * service. onCreate builds a MediaIndexer with the content resolver and a base URL and keeps it in
 * provider. When the start action arrives, onStartCommand maps URL patterns on router to
 * FileShareRoutes or MultiCallback handlers by integer code. It then posts a DispatchTask to
 * server to listen and promotes the service to the foreground with an ongoing notification. The
 * stop action calls stopSelf, and onDestroy then closes each listener channel, shuts the selector
 * down, and waits briefly for its thread.
 */
package com.elderex.toolbox.functions.fileshare;

import app.dispatch.MultiCallback;

import app.floatwindow.DispatchTask;

import app.fileshare.FileShareRoutes;

import app.fileshare.UploadSession;

import app.server.DelayedTask;
import app.server.RouteTable;
import app.server.SelectionHandler;
import app.server.SelectorUtil;
import app.server.TaskComparator;

import futures.DispatchRunnable;

import app.server.http.Router;

import K6.FileShareResponse;
import K6.FileShareRequest;

import app.util.PatternUtils;

import app.server.SelectorHolder;

import netutil.NetworkUtils;

import mediaindex.MediaIndexer;

import compat.ReceiverCompat;

import app.service.ForegroundServiceHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class WebService extends Service {
    public static final int NO_FLAGS = 0;


    /**
     * Holds the registered routes and the listeners list that onDestroy closes.
     */
    public final Router router = new Router();
    public final SelectorUtil server = new SelectorUtil();
    public final UploadSession pendingTasks = new UploadSession();
    public NotificationManager notificationManager;
    public final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

    /**
     * 服务静态网页资料
     */
    public static void serveAsset(WebService service, FileShareRequest httpRequest, FileShareResponse httpResponse) {
        // Trace for "/css/a%20b.css?v=2": the path becomes "css/a b.css", the type is set to
        // text/css, and the asset "wifi/css/a b.css" is streamed. Only %20 is decoded; other
        // escapes stay as they are.
        String fileName;
        try {
            fileName = httpRequest.path.replace("%20", " ");
            fileName = fileName.startsWith("/") ? fileName.substring(1) : fileName;
            // 忽略 ? 字符後面的字串
            if (fileName.indexOf("?") > 0) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }
            // An empty MIME type means no Content-Type is set.
            if (!TextUtils.isEmpty(getMimeType(fileName))) {
                httpResponse.setContentType(getMimeType(fileName));
            }
            BufferedInputStream inputStream = new BufferedInputStream(service.getAssets().open("wifi/" + fileName));
            // The length sent is whatever available() reports right after the asset is opened.
            httpResponse.sendStream(inputStream, inputStream.available());
        } catch (IOException e) {
            e.printStackTrace();
            httpResponse.statusCode = 404;
            httpResponse.sendEmpty();
        }
    }

    /**
     * Suffix matching is case-sensitive and the first match wins, so "a.PNG" gets ""; an empty
     * return means no known type.
     */
    public static String getMimeType(String filePath) {
        if (filePath.endsWith(".css")) {
            return "text/css;charset=utf-8";
        } else if (filePath.endsWith(".js")) {
            return "application/javascript";
        } else if (filePath.endsWith(".swf")) {
            return "application/x-shockwave-flash";
        } else if (filePath.endsWith(".png")) {
            return "image/png";
        } else if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (filePath.endsWith(".woff")) {
            return "application/x-font-woff";
        } else if (filePath.endsWith(".ttf")) {
            return "application/x-font-truetype";
        } else if (filePath.endsWith(".svg")) {
            return "image/svg+xml";
        } else if (filePath.endsWith(".eot")) {
            return "image/vnd.ms-fontobject";
        } else if (filePath.endsWith(".mp3")) {
            return "audio/mp3";
        } else if (filePath.endsWith(".mp4")) {
            return "video/mpeg4";
        }
        return "";
    }

    /**
     * Reads all of wifi/index.html into memory in 10 KB chunks and decodes it as UTF-8.
     */
    public final String readIndexHtml() throws IOException {
        String html;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(getAssets().open("wifi/index.html"));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] tmpRead = new byte[1024 * 10];
            int len = NO_FLAGS;
            // NO_FLAGS is 0 here, so the loop stops when read returns 0 or -1.
            while ((len = bis.read(tmpRead)) > NO_FLAGS) {
                bos.write(tmpRead, NO_FLAGS, len);
            }
            html = new String(bos.toByteArray(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return html;
    }

    /**
     * 获取视频缩略图路径，使用 MediaStore ContentProvider
     *
     * @param videoId 视频ID
     * @return 缩略图路径
     */
    public final String getVideoThumbnailPath(long videoId) {
        // Tries three sources in order: a cached file, the MediaStore thumbnail table, then a
        // freshly generated MINI_KIND thumbnail. For example, id 42 is looked for at
        // cacheDir/video_thumb_42.jpg. The method returns "" when all three fail.
        String fileName = "video_thumb_" + videoId + ".jpg";
        File thumbFile = new File(getCacheDir(), fileName);
        if (thumbFile.exists()) {
            return thumbFile.getAbsolutePath();
        }

        // 查询 MediaStore 获取已存在的缩略图路径
        String[] projection = {MediaStore.Video.Thumbnails.DATA};
        String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
        String[] selectionArgs = {String.valueOf(videoId)};

        // This query sits outside the try below, so its exceptions, and getColumnIndexOrThrow
        // failing on a missing column, reach the caller. It reads provider.resolver, which
        // onCreate sets.
        try (Cursor cursor = ((ContentResolver) provider.resolver).query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
                return cursor.getString(columnIndex);
            }
        }

        // 如果 MediaStore 中没有，尝试生成并缓存
        try {
            Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                    (ContentResolver) provider.resolver, videoId,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
            // The bitmap is saved as a JPEG at quality 90 into the cache file, so the next call
            // returns at the first step. A null bitmap falls through to "".
            if (thumbnail != null) {
                try (FileOutputStream fos = new FileOutputStream(thumbFile)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    return thumbFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final Context context = getApplicationContext();
        String gatewayInfo = NetworkUtils.getLocalIpAddress(context);
        String baseUrl = "http://" + gatewayInfo + ":2233";
        MediaIndexer indexer = new MediaIndexer();
        indexer.host = WebService.this;
        indexer.resolver = WebService.this.getContentResolver();
        indexer.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        indexer.baseUrl = baseUrl;
        // Android always calls onCreate before onStartCommand, so provider is set before any route
        // handler can use it.
        provider = indexer;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public MediaIndexer provider;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (router != null) {
            ArrayList<SelectionHandler> list = router.listeners;
            if (list != null) {
                // Each listener's channel is closed quietly. A failure to cancel its selection key
                // is ignored, so one bad listener does not stop the rest from closing.
                for (SelectionHandler t : list) {
                    PatternUtils.closeQuietly(t.channel);
                    try {
                        t.key.cancel();
                    } catch (Exception e) {
                        // 忽略
                    }
                }
            }
        }
        if (server != null) {
            // 停止子线程
            boolean fromInnerCall;
            Semaphore sem = null;
            synchronized (server) {
                // Records whether the caller is the server's own thread; that thread would be the
                // one to release the semaphore, so it must not wait on it.
                fromInnerCall = server.affinityThread == Thread.currentThread() ? true : false;
                SelectorHolder holder = server.selector;
                if (holder != null) {
                    synchronized (server.serversByThread) {
                        server.serversByThread.remove(server.affinityThread);
                    }
                    // The semaphore starts with zero permits, so tryAcquire below succeeds only
                    // after the queued DispatchRunnable releases it.
                    sem = new Semaphore(0);
                    server.queue.add(new DelayedTask(new DispatchRunnable(4, holder, sem), 0));
                    holder.wakeup();
                    SelectorUtil.shutdownKeys(holder);
                    // The queue is replaced with an empty one, and selector and affinityThread are
                    // nulled, so the old selector is not reached through these fields afterwards.
                    server.queue = new PriorityQueue<>(1, TaskComparator.INSTANCE);
                    server.selector = null;
                    server.affinityThread = null;
                }
            }
            // 等待选择器线程完成关闭（在锁外等待）; a server thread that has died never releases,
            // so the wait is bounded.
            if (sem != null && !fromInnerCall) {
                try {
                    // The result is ignored, so destruction goes on whether or not the thread
                    // finished within 2 seconds.
                    sem.tryAcquire(2, TimeUnit.SECONDS);
                } catch (Exception ex) {
                    // 忽略
                }
            }
        }
        if (notificationManager != null) {
            // 1001 is the id passed to startForeground on the pre-API-34 path below.
            notificationManager.cancel(1001);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all setup, and super's return value decides how the service
        // restarts.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.elderex.toolbox.ACTION_START_WEB_SERVICE".equals(action)) {
                // Each integer picks the behaviour a FileShareRoutes handler runs. Code 18 is
                // shared by the images, scripts and css paths. Patterns such as "/file/video/\\d+"
                // match by regular expression, so "/file/video/123" goes to code 0.
                final int ROUTE_IMAGE_STATIC = 18;
                final int ROUTE_VIEW = 7;
                final int ROUTE_ZIP_DOWNLOAD = 8;
                final int ROUTE_VIDEO_API = 9;
                final int ROUTE_IMAGE_API = 10;
                final int ROUTE_IMAGE_ALBUM_API = 11;
                final int ROUTE_AUDIO_API = 12;
                final int ROUTE_DOCUMENT_API = 13;
                final int ROUTE_PATH_PREVIEW = 19;
                final int ROUTE_APK_API = 20;
                router.get("/images/.*", new FileShareRoutes(WebService.this, ROUTE_IMAGE_STATIC));
                router.get("/scripts/.*", new FileShareRoutes(WebService.this, ROUTE_IMAGE_STATIC));
                router.get("/css/.*", new FileShareRoutes(WebService.this, ROUTE_IMAGE_STATIC));
                router.get("/", new FileShareRoutes(WebService.this, ROUTE_VIEW));
                router.get("/file/zip", new FileShareRoutes(WebService.this, ROUTE_ZIP_DOWNLOAD));
                router.get("/file/video/list", new FileShareRoutes(WebService.this, ROUTE_VIDEO_API));
                router.get("/file/image/list", new FileShareRoutes(WebService.this, ROUTE_IMAGE_API));
                router.get("/file/image/albums", new FileShareRoutes(WebService.this, ROUTE_IMAGE_ALBUM_API));
                router.get("/file/audio/list", new FileShareRoutes(WebService.this, ROUTE_AUDIO_API));
                router.get("/file/document", new FileShareRoutes(WebService.this, ROUTE_DOCUMENT_API));
                router.get("/file/path/info", new FileShareRoutes(WebService.this, ROUTE_PATH_PREVIEW));
                router.get("/file/apk", new FileShareRoutes(WebService.this, ROUTE_APK_API));
                router.get("/api/videos", new FileShareRoutes(WebService.this, 21));
                router.get("/api/zips", new FileShareRoutes(WebService.this, 22));
                router.get("/api/files", new FileShareRoutes(WebService.this, 23));

                router.get("/file/view/.*", new MultiCallback(25));
                router.get("/file/video/\\d+", new FileShareRoutes(WebService.this, 0));
                router.get("/file/cover/\\d+", new FileShareRoutes(WebService.this, 1));
                // The two upload routes are the only POST routes besides /api/delete; all the
                // others are GET.
                router.addAction("POST", "/api/upload", new FileShareRoutes(WebService.this, 2));
                router.addAction("POST", "/file/upload", new FileShareRoutes(WebService.this, 3));
                router.get("/api/upload/progress/.*", new FileShareRoutes(WebService.this, 4));
                router.get("/file/upload/progress/.*", new FileShareRoutes(WebService.this, 5));
                router.addAction("POST", "/api/delete", new MultiCallback(26));
                router.get("/file/image/\\d+/thumbnail", new FileShareRoutes(WebService.this, 6));

                // 启动子线程监听HTTP请求
                RouteTable routeTable = new RouteTable();
                server.post(new DispatchTask(server, router.listenCallback, routeTable, 1));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above a notification channel must exist before the
                    // notification is posted.
                    NotificationChannel serviceChannel = ReceiverCompat.createServiceChannel();
                    ReceiverCompat.configureServiceChannel(serviceChannel);
                    notificationManager.createNotificationChannel(serviceChannel);
                }
                Intent backIntent = new Intent(WebService.this, FileShareActivity.class);
                // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP clears
                // any activities above an existing FileShareActivity in its task.
                backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE is added from API 23; apps targeting API 31 or higher must state
                // mutability explicitly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(WebService.this,
                            NO_FLAGS, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(WebService.this,
                            NO_FLAGS, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The IP is read again here, so the notification shows the address as it is at
                // start time.
                String gatewayInfo = NetworkUtils.getLocalIpAddress(getApplicationContext());
                String url = "http://" + gatewayInfo + ":2233";
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = ReceiverCompat.createNotificationBuilder(WebService.this);
                } else {
                    builder = new Notification.Builder(WebService.this);
                }
                Notification notification = builder
                        .setContentTitle("文件闪传服务已开启")
                        .setContentText(url)
                        .setSmallIcon(android.R.drawable.ic_menu_upload)
                        .setOngoing(true)
                        .setContentIntent(pendingIntent)
                        .build();
                // From API 34 the foreground start goes through ForegroundServiceHelper; older
                // versions call startForeground with id 1001.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ForegroundServiceHelper.startForeground(WebService.this, notification);
                } else {
                    startForeground(1001, notification);
                }
            } else if ("com.elderex.toolbox.ACTION_STOP_WEB_SERVICE".equals(action)) {
                // stopSelf leads to onDestroy, which closes the listeners, shuts the server down
                // and removes the notification.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
