package com.elderex.toolbox.functions.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.catalog.ToolCatalog;

import com.elderex.toolbox.testing.ScreenReader;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 证件照制作: a picture picked from the album opens the ID photo settings with it; the picture area offers to pick again. */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoActivityTest {

    /** Job: the picture area shows where the picture goes; 从相册选择 -> picker -> the settings screen gets the picture. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPickedPictureOpensTheSettings() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        IdPhotoActivity activity = Robolectric.buildActivity(IdPhotoActivity.class,
                ToolCatalog.createFunctionIntent(catalog, "证件照制作")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView area = (ImageView) activity.binding.imageView;
        assertTrue(area.isShown() && area.getHeight() > 0 && area.getDrawable() != null);
        assertEquals("重新选择图片", area.getContentDescription());

        File picture = new File(activity.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker ignores an open within 600 ms of the last one, and its clock carries over from earlier tests.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
        View album = (View) activity.binding.button;
        assertTrue(ScreenReader.find(album, "从相册选择") != null);
        album.performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdPhotoConfigActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("portrait.png", Uri.parse(settings.getStringExtra("imageUri")).getLastPathSegment());

        // back on this screen, a tap on the picture area offers to pick again
        area.performClick();
        assertTrue(ScreenReader.latestDialog().contains("重新选择图片"));
    }
}
