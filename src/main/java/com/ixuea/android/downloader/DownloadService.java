// Stand-in for ixuea AndroidDownloader's DownloadService (com.ixuea.android.downloader.DownloadService),
// written for this app. It lives with the app's sources because the download manager it hands out is
// the app's own app.download2.DownloadSession. One manager serves the whole process.
package com.ixuea.android.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.download2.DownloadSession;

public class DownloadService extends Service {

    public static DownloadSession getDownloadManager(Context context) {
        synchronized (DownloadService.class) {
            if (DownloadSession.sharedInstance == null) {
                DownloadSession.sharedInstance = new DownloadSession(context.getApplicationContext());
            }
            return DownloadSession.sharedInstance;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
