package com.elderex.toolbox.functions.photoviewer;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.toolbox.callbacks.ToolboxCallback;

import network.FileDownloadCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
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

    /** The title is shown; a finished download is registered in the gallery under the app's folder. */
    @Test
    public void savedPictureGoesToTheGallery() {
        PhotoViewerActivity activity = open();
        assertEquals("日出", ((Toolbar) activity.binding.tertiary).getTitle().toString());
        new ToolboxCallback(activity, 1).onDownloaded(new File("/storage/emulated/0/Pictures/奇妙工具箱/日出.jpg"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<ShadowContentResolver.InsertStatement> inserts = Shadows.shadowOf(activity.getContentResolver()).getInsertStatements();
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("日出.jpg", values.getAsString("_display_name"));
        assertEquals("Pictures/奇妙工具箱", values.getAsString("relative_path"));
        assertEquals("保存成功", toast());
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
