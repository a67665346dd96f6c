package com.elderex.toolbox.functions.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fileshare.FileShareFragment;
import app.fileshare.ReceivedListFragment;
import app.fileshare.ShareConstants;

import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The LAN file transfer: the button starts the share server and shows its address on port 2233, and stops it again. */
@RunWith(RobolectricTestRunner.class)
public class FileShareActivityTest {

    /** A shared storage volume and the uid's package, which Environment.isExternalStorageManager looks up. */
    private static void packageOwnsItsUid() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(
                android.os.Process.myUid(), RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The storage volume, with all-files access set to mode (AppOpsManager's MODE_ALLOWED or MODE_ERRORED). */
    private static void storageAccess(int mode) {
        packageOwnsItsUid();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    private static FileShareFragment sharePage(FileShareActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileShareFragment) {
                return (FileShareFragment) fragment;
            }
        }
        throw new AssertionError("no share page");
    }

    /** Sends a file as the served page's form does (its name field, encoded as encodeURIComponent does, then the file). */
    private static void upload(String name, String content) throws Exception {
        String boundary = "----form";
        for (int tries = 0; ; tries++) {
            // the server binds on its own thread ("AsyncServer"), so the first tries may come before it listens
            HttpURLConnection upload = (HttpURLConnection) new URL("http://127.0.0.1:2233/api/upload").openConnection();
            upload.setDoOutput(true);
            upload.setReadTimeout(10000);
            upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = upload.getOutputStream()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"fileName\"\r\n\r\n"
                        + URLEncoder.encode(name, "UTF-8").replace("+", "%20") + "\r\n--" + boundary
                        + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                        + "Content-Type: text/plain\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            } catch (java.net.ConnectException notYet) {
                if (tries == 100) {
                    throw notYet;
                }
                Thread.sleep(100);
                continue;
            }
            assertEquals(200, upload.getResponseCode());
            upload.getInputStream().close();
            return;
        }
    }

    /** The job: with storage access the server starts and its address is shown; a file sent from the page is stored; a second press stops it. */
    @Test
    public void theButtonStartsAndStopsTheShareServer() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        FileShareFragment page = sharePage(activity);

        page.binding.fab.performClick();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(WebService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.elderex.toolbox.ACTION_START_WEB_SERVICE", start.getAction());
        assertEquals("服务运行中", page.binding.statusText.getText().toString());
        String address = page.binding.ipText.getText().toString();
        assertTrue(address, address.matches("http://[0-9.]+:2233"));

        // The service runs the server; its notification shows the same address, and a file sent
        // as the served page's form sends it (its name field first, then the file) is stored.
        ServiceController<WebService> service = Robolectric.buildService(WebService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(address, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        String servedPage = null;
        for (int tries = 0; servedPage == null; tries++) {
            // the server binds on its own thread ("AsyncServer"), so the first tries may come before it listens
            try {
                HttpURLConnection pageRequest = (HttpURLConnection) new URL("http://127.0.0.1:2233/").openConnection();
                pageRequest.setReadTimeout(10000);
                servedPage = new String(pageRequest.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (java.net.ConnectException notYet) {
                if (tries == 100) {
                    throw notYet;
                }
                Thread.sleep(100);
            }
        }
        int nameField = servedPage.indexOf("data.append('fileName', encodeURIComponent(file.name))");
        assertTrue(servedPage, nameField > 0 && nameField < servedPage.indexOf("data.append('file', file)"));
        upload("笔记 1.txt", "hello share");
        File stored = new File(ShareConstants.uploadDir, "笔记 1.txt");
        assertEquals("hello share", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        service.destroy();

        page.binding.fab.performClick();
        Intent stop = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("com.elderex.toolbox.ACTION_STOP_WEB_SERVICE", stop.getAction());
        assertEquals(View.GONE, page.binding.ipText.getVisibility());
    }

    /** Each file sent from the share page is announced with its name: 收到文件: and the name. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachUploadedFileIsAnnouncedByItsName() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        FileShareFragment page = sharePage(activity);
        assertTrue(ScreenReader.shownAndSized(page.binding.fab));
        page.binding.fab.performClick();
        ServiceController<WebService> service = Robolectric.buildService(WebService.class,
                shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        for (String name : new String[] {"照片.jpg", "notes.txt"}) {
            upload(name, "hello");
            assertEquals("收到文件: " + name, ScreenReader.latestToast());
        }
        service.destroy();
    }

    /** A received file downloads from its link in the list; a file of the app's own data is not handed out. */
    @Test
    public void onlySharedFilesAreDownloaded() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        sharePage(activity).binding.fab.performClick();
        ServiceController<WebService> service = Robolectric.buildService(WebService.class,
                shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        upload("photo.txt", "shared");
        File own = new File(activity.getFilesDir(), "own.txt");
        Files.write(own.toPath(), "own".getBytes(StandardCharsets.UTF_8));
        HttpURLConnection[] downloads = new HttpURLConnection[2];
        File[] files = {new File(ShareConstants.uploadDir, "photo.txt"), own};
        for (int i = 0; i < 2; i++) {
            downloads[i] = (HttpURLConnection) new URL("http://127.0.0.1:2233/file/view/" + files[i].getName() + "?path="
                    + URLEncoder.encode(files[i].getAbsolutePath(), "UTF-8")).openConnection();
            downloads[i].setReadTimeout(10000);
        }
        assertEquals("shared", new String(downloads[0].getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(404, downloads[1].getResponseCode());
        service.destroy();
    }

    /** A client's delete request removes a received file; a file of the app's own data stays. */
    @Test
    public void onlySharedFilesAreDeleted() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        sharePage(activity).binding.fab.performClick();
        ServiceController<WebService> service = Robolectric.buildService(WebService.class,
                shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        upload("old.txt", "shared");
        File own = new File(activity.getFilesDir(), "own.txt");
        Files.write(own.toPath(), "own".getBytes(StandardCharsets.UTF_8));
        File received = new File(ShareConstants.uploadDir, "old.txt");
        for (File file : new File[] {received, own}) {
            HttpURLConnection delete = (HttpURLConnection) new URL("http://127.0.0.1:2233/api/delete").openConnection();
            delete.setDoOutput(true);
            delete.setReadTimeout(10000);
            delete.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = delete.getOutputStream()) {
                out.write(("path=" + URLEncoder.encode(file.getAbsolutePath(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            delete.getInputStream().close();
        }
        assertFalse(received.exists());
        assertTrue(own.exists());
        service.destroy();
    }

    @Test
    public void withoutStorageAccessTheServerDoesNotStart() {
        storageAccess(AppOpsManager.MODE_ERRORED);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        FileShareFragment page = sharePage(activity);
        page.binding.fab.performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals(false, page.serverRunning);
    }

    /** Received files are listed, a video marked; a file's menu's 删除, once confirmed, deletes it and takes it off the list. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aReceivedFileIsDeletedFromItsMenu() throws Exception {
        // The confirmation first closes DialogManager's last dialog; one that an earlier test left showing belongs to that
        // test's ended windows, and closing it here could break this test's layout pass (CI: "synchronization barrier").
        app.ui3.DialogManager.mainDialog = null;
        packageOwnsItsUid();
        ShareConstants.uploadDir.mkdirs();
        File received = new File(ShareConstants.uploadDir, "note.txt");
        Files.write(received.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(ShareConstants.uploadDir, "clip.mp4").toPath(), new byte[16]);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        activity.binding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ReceivedListFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReceivedListFragment) {
                page = (ReceivedListFragment) fragment;
            }
        }
        // the video's row carries the play mark
        View clip = ScreenReader.find(page.binding.recyclerView, "clip.mp4");
        while (!clip.isLongClickable()) {
            clip = (View) clip.getParent();
        }
        assertTrue(ScreenReader.showsPicture(clip.findViewById(com.elderex.toolbox.R.id.badgeView)));
        ScreenReader.textOf(page.binding.recyclerView);
        View row = ScreenReader.find(page.binding.recyclerView, "note.txt");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertTrue(ScreenReader.latestDialog().contains("确定要删除文件 \"note.txt\" 吗？"));
        assertTrue(ScreenReader.clickInLatestDialog("删除"));

        assertFalse(received.exists());
        assertEquals("删除成功", ScreenReader.latestToast());
        assertFalse(ScreenReader.textOf(page.binding.recyclerView).contains("note.txt"));
    }

}
