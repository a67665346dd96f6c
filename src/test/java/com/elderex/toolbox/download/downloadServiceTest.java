package com.elderex.toolbox.download;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.arialyy.aria.core.download.DTaskWrapper;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The download service: Aria's callbacks for a download drive its progress notice. */
@RunWith(RobolectricTestRunner.class)
public class downloadServiceTest {

    /** A download whose size the server does not give runs without a crash; when it fails, its progress notice goes. */
    @Test
    public void aFailedDownloadOfUnknownSizeLeavesNoProgressNotice() throws Exception {
        downloadService service = Robolectric.buildService(downloadService.class).create().get();
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl("https://cdn.example/live.flv");
        entity.setFilePath(File.createTempFile("live", ".flv").getPath());
        DownloadTask task = new DownloadTask.Builder(new DTaskWrapper(entity)).build();

        service.onTaskStart(task);
        service.onTaskRunning(task);
        service.onTaskFail(task, new Exception("connection reset"));

        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notices).getNotification(1));
    }
}
