package com.elderex.toolbox.functions.qualarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Image stitcher: the picked images are joined side by side (or stacked) at one height (or width) and saved. */
@RunWith(RobolectricTestRunner.class)
public class QualaRixActivityTest {

    private static QualaRixActivity withTwoPictures(int secondWidth, int secondHeight) {
        QualaRixActivity activity = Robolectric.buildActivity(QualaRixActivity.class).setup().get();
        Uri first = Uri.parse("content://media/external/images/media/11");
        Uri second = Uri.parse("content://media/external/images/media/12");
        ShadowBitmapFactory.provideWidthAndHeightHints(first, 1000, 800);
        ShadowBitmapFactory.provideWidthAndHeightHints(second, secondWidth, secondHeight);
        activity.selectedUris.add(first);
        activity.selectedUris.add(second);
        return activity;
    }

    /** The image the screen saved to the gallery (the stream the content resolver handed it). */
    private static BufferedImage joined(QualaRixActivity activity, boolean horizontal) throws Exception {
        return saved(activity, 1, () -> activity.joinImages(horizontal));
    }

    private interface Join {
        void run() throws Exception;
    }

    /** The image the join saved as the gallery's entry-th new picture. */
    private static BufferedImage saved(QualaRixActivity activity, int entry, Join join) throws Exception {
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        shadowOf(activity.getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + entry), saved);
        join.run();
        return ImageIO.read(new java.io.ByteArrayInputStream(saved.toByteArray()));
    }

    /** 开始拼接, then the direction's row in 选择拼接方向; the picture it saves once the button is back. */
    private static BufferedImage stitched(QualaRixActivity activity, String direction, int entry) throws Exception {
        return saved(activity, entry, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ScreenReader.shownAndSized(activity.binding.joinButton));
            activity.binding.joinButton.performClick();
            assertTrue(ScreenReader.latestDialog().contains("选择拼接方向"));
            ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int row = 0;
            while (!direction.contentEquals((CharSequence) rows.getAdapter().getItem(row))) {
                row++;
            }
            shadowOf(rows).performItemClick(row);
            assertTrue(ScreenReader.await(() -> activity.binding.joinButton.isEnabled()));
        });
    }

    /** Two pictures of different sizes are saved whole both ways: each scaled to the tallest height, or the widest width. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void picturesOfDifferentSizesAreSavedWhole() throws Exception {
        QualaRixActivity activity = Robolectric.buildActivity(QualaRixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized(activity.binding.selectImageCard));
        Picker.allowOpen();
        activity.binding.selectImageCard.performClick();
        // the picker hands back the pictures' gallery addresses, as it does on a phone
        ArrayList<LocalMedia> picked = new ArrayList<>();
        int[][] sizes = {{200, 100}, {120, 120}};
        for (int i = 0; i < sizes.length; i++) {
            Uri gallery = Uri.parse("content://media/external/images/media/7" + i);
            ShadowBitmapFactory.provideWidthAndHeightHints(gallery, sizes[i][0], sizes[i][1]);
            LocalMedia media = new LocalMedia();
            media.setPath(gallery.toString());
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        BufferedImage sideBySide = stitched(activity, "横向拼接", 1);
        assertEquals("360x120", sideBySide.getWidth() + "x" + sideBySide.getHeight());
        BufferedImage stacked = stitched(activity, "纵向拼接", 2);
        assertEquals("200x300", stacked.getWidth() + "x" + stacked.getHeight());
    }

    /** Job: two pictures of one height joined horizontally -> one image of the summed width, saved to the gallery. */
    @Test
    public void joinsSideBySide() throws Exception {
        QualaRixActivity activity = withTwoPictures(500, 800);
        BufferedImage image = joined(activity, true);
        assertEquals(1500, image.getWidth());
        assertEquals(800, image.getHeight());
        String name = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME);
        assertNotNull(name);
    }

    /** Stacked vertically, pictures of one width keep it and their heights add up. */
    @Test
    public void stacksVertically() throws Exception {
        QualaRixActivity activity = withTwoPictures(1000, 400);
        BufferedImage image = joined(activity, false);
        assertEquals(1000, image.getWidth());
        assertEquals(1200, image.getHeight());
    }
}
