package com.elderex.toolbox.functions.similarimagefinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import app.util.ActivityUtil;

import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The similar-image finder: the gallery's pictures are hashed, and look-alikes are grouped for the browser. */
@RunWith(RobolectricTestRunner.class)
public class SimilarImageFinderActivityTest {

    /** The device's image index: the rows the finder's MediaStore query reads. */
    public static final class Gallery extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[] {paths.indexOf(path), path, new File(path).getName(), new File(path).length(), 0});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String picture(String name, boolean rising) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                int level = rising ? x * 4 : 255 - y * 4;
                bitmap.setPixel(x, y, Color.rgb(level, level, level));
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The job: two copies of one picture form a group; a different picture stays out. */
    @Test
    public void lookAlikesAreGroupedForTheBrowser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Gallery.paths.clear();
        Gallery.paths.add(picture("a.png", true));
        Gallery.paths.add(picture("a copy.png", true));
        Gallery.paths.add(picture("b.png", false));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        SimilarImageFinderActivity activity = Robolectric.buildActivity(SimilarImageFinderActivity.class).setup().get();
        activity.binding.actionButton.performClick();
        for (int i = 0; i < 200 && activity.scanning; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(DuplicateFileBrowserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ActivityUtil.duplicateGroups.size());
        assertEquals(2, ActivityUtil.duplicateGroups.get(0).getFiles().size());
    }
}
