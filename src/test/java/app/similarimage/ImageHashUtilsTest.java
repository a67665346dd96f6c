package app.similarimage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The similar-image finder groups pictures by this 64-bit average hash. */
@RunWith(RobolectricTestRunner.class)
public class ImageHashUtilsTest {

    @Test
    public void averageHashSetsTheBitsOfCellsBrighterThanTheMean() {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                bitmap.setPixel(x, y, x < 8 ? Color.WHITE : Color.BLACK);
            }
        }
        // Left half of every 8-cell row is bright: bits 0..3 of each row byte.
        assertEquals(0x0F0F0F0F0F0F0F0FL, ImageHashUtils.averageHash(bitmap));
    }
}
