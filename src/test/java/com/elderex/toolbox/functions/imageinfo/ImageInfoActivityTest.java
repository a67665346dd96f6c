package com.elderex.toolbox.functions.imageinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ImageInfoBinding;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Image info editor: EXIF fields are shown in words, edited values are carried to the saved copy. */
@RunWith(RobolectricTestRunner.class)
public class ImageInfoActivityTest {

    private static ExifInterface exifOf(File dir, String name) throws Exception {
        File jpeg = new File(dir, name);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return new ExifInterface(jpeg.getAbsolutePath());
    }

    /** The picker ignores an open within 600 ms of the last one, and its clock carries over from earlier tests: forget the last. */
    private static void forgetLastPickerOpen() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    /**
     * Job: each field's row says which field it is (the name its edit dialog uses); the picked picture's EXIF ->
     * orientation in words beside its caption, 光圈值 as its f-number, other fields as stored; the edited fields are
     * copied to the saved copy.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheFieldsAndCarriesThemToTheCopy() throws Exception {
        ImageInfoActivity activity = Robolectric.buildActivity(ImageInfoActivity.class).setup().get();
        ExifInterface source = exifOf(activity.getCacheDir(), "source.jpg");
        source.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        source.setAttribute(ExifInterface.TAG_MAKE, "Camera Co");
        source.setAttribute(ExifInterface.TAG_APERTURE_VALUE, "297/100");
        source.saveAttributes();

        // The picker opens on a tap of the image area and hands back the picked picture.
        forgetLastPickerOpen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.imageContainer.getHeight() > 0);
        // The picture's place shows what its tap does (pick a picture), and each EXIF row shows the name its edit
        // dialog uses.
        ImageView picture = activity.binding.imageView;
        assertTrue(picture.isShown() && picture.getHeight() > 0 && picture.getDrawable() != null);
        assertEquals("选择图片", picture.getContentDescription());
        ImageInfoBinding b = activity.binding;
        LinearLayout[] rows = {b.orientationLayout, b.latitudeLayout, b.longitudeLayout, b.dateTimeOriginalLayout,
                b.dateTimeDigitizedLayout, b.dateTimeLayout, b.exposureLayout, b.flashLayout, b.apertureLayout, b.isoLayout,
                b.descriptionLayout, b.modelLayout, b.makeLayout, b.altitudeLayout};
        String[] names = {"方向", "纬度", "经度", "拍摄时间", "数字化时间", "日期", "曝光时长", "闪光灯", "光圈值", "感光度", "图片备注",
                "相机", "设备厂商", "海拔"};
        for (int i = 0; i < rows.length; i++) {
            TextView caption = (TextView) rows[i].getChildAt(0);
            assertTrue(names[i], caption.isShown() && caption.getHeight() > 0);
            assertEquals(names[i], caption.getText().toString());
            rows[i].performClick();
            assertTrue(names[i], ScreenReader.latestDialog().contains("编辑" + names[i]));
            ShadowDialog.getLatestDialog().dismiss();
        }
        activity.binding.imageContainer.performClick();
        File jpeg = new File(activity.getCacheDir(), "source.jpg");
        Uri gallery = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(gallery, () -> {
            try {
                return new FileInputStream(jpeg);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        LocalMedia picked = new LocalMedia();
        picked.setPath(gallery.toString());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.action_edit).isVisible());
        assertEquals("顺时针旋转90°", activity.binding.orientationText.getText().toString());
        assertEquals("Camera Co", activity.binding.makeText.getText().toString());
        // 光圈值 is an APEX value: 2.97 stands for f/2.8
        assertTrue(ScreenReader.shownAndSized(activity.binding.apertureValue));
        assertEquals("f/2.8", activity.binding.apertureValue.getText().toString());
        assertTrue(activity.binding.orientationLayout.getHeight() > 0);
        // the value sits beside its caption, and the picked picture takes the placeholder's place
        TextView orientationCaption = (TextView) activity.binding.orientationLayout.getChildAt(0);
        assertEquals(orientationCaption.getTop(), activity.binding.orientationValue.getTop());
        assertTrue(orientationCaption.getRight() <= activity.binding.orientationValue.getLeft());
        assertEquals(4, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        TextView view = new TextView(activity);
        activity.bindAttributeText(view, ExifInterface.TAG_ORIENTATION);
        assertEquals("顺时针旋转90°", view.getText().toString());
        activity.bindAttributeText(view, ExifInterface.TAG_MAKE);
        assertEquals("Camera Co", view.getText().toString());
        activity.bindAttributeText(view, ExifInterface.TAG_MODEL);
        assertEquals("未知", view.getText().toString());

        ExifInterface copy = exifOf(activity.getCacheDir(), "copy.jpg");
        ImageInfoActivity.copyExifAttributes(source, copy);
        assertEquals("6", copy.getAttribute(ExifInterface.TAG_ORIENTATION));
        assertEquals("Camera Co", copy.getAttribute(ExifInterface.TAG_MAKE));
        assertNull(copy.getAttribute(ExifInterface.TAG_MODEL));
    }

    /** A picked picture, wide or tall, shows whole, centred, at the screen's width in a place 240dp tall. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPickedPictureShowsWholeAtTheScreensWidth() throws Exception {
        ImageInfoActivity activity = Robolectric.buildActivity(ImageInfoActivity.class).setup().get();
        ImageView picture = activity.binding.imageView;
        for (int[] size : new int[][] {{800, 400}, {300, 600}}) {
            Picker.allowOpen();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ScreenReader.shownAndSized(picture));
            picture.performClick();
            Picker.pick(Picker.picture(activity.getCacheDir(), size[0] + ".png", size[0], size[1]));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ScreenReader.showsPicture(picture));
            assertEquals(size[0], picture.getDrawable().getIntrinsicWidth());
            assertEquals(activity.getWindow().getDecorView().getWidth(), picture.getWidth());
            assertEquals(240, picture.getHeight());
            ScreenReader.assertDrawnWholeAndCentred(picture, size[0], size[1]);
        }
    }

    /** File sizes are shown in the largest fitting unit with one decimal. */
    @Test
    public void formatsFileSizes() {
        assertEquals("0 B", ImageInfoActivity.formatFileSize(0));
        assertEquals(String.format("%.1f %s", 1.5, "KB"), ImageInfoActivity.formatFileSize(1536));
        assertEquals(String.format("%.1f %s", 2.0, "MB"), ImageInfoActivity.formatFileSize(2L * 1024 * 1024));
    }
}
