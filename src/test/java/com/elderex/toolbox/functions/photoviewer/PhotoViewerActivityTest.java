package com.elderex.toolbox.functions.photoviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.toolbox.callbacks.ToolboxCallback;

import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;
import com.elderex.toolbox.testing.ScreenReader;

import network.FileDownloadCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The photo viewer: one picture with its title; a downloaded picture is added to Pictures/奇妙工具箱. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {

    private static PhotoViewerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class)
                .putExtra("image_url", "https://example.com/p.jpg").putExtra("image_title", "日出");
        return Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** The title is shown; a finished download, written in the app's picture folder, is scanned into the gallery. */
    @Test
    public void savedPictureGoesToTheGallery() {
        PhotoViewerActivity activity = open();
        assertEquals("日出", ((Toolbar) activity.binding.tertiary).getTitle().toString());
        new ToolboxCallback(activity, 1).onDownloaded(new File("/storage/emulated/0/Pictures/奇妙工具箱/日出.jpg"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/storage/emulated/0/Pictures/奇妙工具箱/日出.jpg"));
        assertEquals("保存成功", toast());
    }

    /** Job: 图片压缩's row opens a local picture; 保存图片 copies it into Pictures/奇妙工具箱 and says 保存成功. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLocalPictureFromTheCompressorSaves() throws Exception {
        ImageCompressorActivity compressor = Robolectric.buildActivity(ImageCompressorActivity.class).setup().get();
        File picture = new File(compressor.getCacheDir(), "本地.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        compressor.uris.add(Uri.fromFile(picture));
        compressor.refreshList();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) compressor.binding.secondary).getChildAt(0);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        Intent viewer = Shadows.shadowOf(compressor).getNextStartedActivity();
        PhotoViewerActivity activity = Robolectric.buildActivity(PhotoViewerActivity.class, viewer).setup().get();
        View save = (View) activity.binding.primary;
        assertTrue(save.isShown() && save.getWidth() > 0 && save.getHeight() > 0);

        save.performClick();
        assertEquals("保存成功", ScreenReader.latestToast());
        File saved = new File("/storage/emulated/0/Pictures/奇妙工具箱/本地.jpg.jpg");
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved.toPath()));
        saved.delete();
    }

    /** A failed download says so. */
    @Test
    public void failedDownloadSaysSo() {
        PhotoViewerActivity activity = open();
        FileDownloadCallback download = new ToolboxCallback(activity, 1);
        download.onFailure(new IOException("timeout"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存失败：timeout", toast());
    }
}
