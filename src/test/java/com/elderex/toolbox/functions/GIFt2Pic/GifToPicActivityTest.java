package com.elderex.toolbox.functions.GIFt2Pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GIF to pictures: the GIF is kept and each of its frames is written as a numbered PNG beside it. */
@RunWith(RobolectricTestRunner.class)
public class GifToPicActivityTest {

    /** Job: GIF -> the GIF copy plus frame_001.png for its frame. */
    @Test
    public void writesEachFrameAsAPng() throws Exception {
        GifToPicActivity activity = Robolectric.buildActivity(GifToPicActivity.class).setup().get();
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "gif", gif);
        Uri picked = Uri.parse("content://media/external/images/media/41");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(gif.toByteArray()));
        activity.inputUri = picked;
        activity.outputPath = new File(activity.getCacheDir(), "GIF_1.gif").getAbsolutePath();

        activity.convertGif();

        assertEquals(gif.size(), new File(activity.outputPath).length());
        File frames = new File(activity.getCacheDir(), "GIF_1_frames");
        assertTrue(new File(frames, "frame_001.png").isFile());
        assertEquals(1, frames.list().length);
    }
}
