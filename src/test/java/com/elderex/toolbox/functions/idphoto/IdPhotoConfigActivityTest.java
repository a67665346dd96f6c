package com.elderex.toolbox.functions.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import okio.Buffer;

/** The ID photo maker: with a portrait and a size chosen, making the photo is for members. */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoConfigActivityTest {

    /** The gate: a non-member's generate press on a chosen portrait gets the expiry prompt instead of an upload. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNonMemberCannotGenerate() {
        Intent intent = new Intent().putExtra("imageUri", "content://media/external/images/media/7");
        IdPhotoConfigActivity activity = Robolectric.buildActivity(IdPhotoConfigActivity.class, intent).setup().get();
        assertNotNull(activity.selectedSize);
        // the portrait's area shows a picture and says that a tap picks another
        ImageView portrait = (ImageView) activity.binding.previewImage;
        assertTrue(portrait.isShown() && portrait.getHeight() > 0 && portrait.getDrawable() != null);
        assertEquals("选择图片", portrait.getContentDescription());
        // each adjustment bar says in its row what it sets
        Object[][] bars = {{activity.binding.brightnessBar, "亮度"}, {activity.binding.contrastBar, "对比度"},
                {activity.binding.sharpnessBar, "锐度"}, {activity.binding.saturationBar, "饱和度"}};
        for (Object[] bar : bars) {
            View caption = ScreenReader.find((View) ((View) bar[0]).getParent(), (String) bar[1]);
            assertTrue((String) bar[1], caption != null && caption.isShown() && caption.getWidth() > 0 && caption.getHeight() > 0);
        }
        // a size's card (name and dimensions) shows on the phone and a tap chooses it
        ((RecyclerView) activity.binding.sizeRecycler).scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = ((RecyclerView) activity.binding.sizeRecycler).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.findViewById(R.id.cover).getHeight() > 0);
        second.performClick();
        assertEquals(activity.sizeAdapter.items.get(1), activity.selectedSize);
        ((View) activity.binding.generateButton).performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Each bar starts where its level is 0, shows that 0 in its row, and a small move right gives a small level. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachBarStartsAtZeroWithItsValueInItsRow() {
        IdPhotoConfigActivity activity = Robolectric.buildActivity(IdPhotoConfigActivity.class,
                new Intent().putExtra("imageUri", "content://media/external/images/media/7")).setup().get();
        Object[][] bars = {{activity.binding.brightnessBar, activity.binding.brightnessValue},
                {activity.binding.contrastBar, activity.binding.contrastValue},
                {activity.binding.sharpnessBar, activity.binding.sharpnessValue},
                {activity.binding.saturationBar, activity.binding.saturationValue}};
        for (Object[] row : bars) {
            android.widget.SeekBar bar = (android.widget.SeekBar) row[0];
            android.widget.TextView value = (android.widget.TextView) row[1];
            assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
            assertTrue(value.isShown() && value.getWidth() > 0 && value.getHeight() > 0);
            assertEquals(bar.getParent(), value.getParent());
            assertEquals(50, bar.getProgress());
            assertEquals("0", value.getText().toString());
        }
        // a small drag right from the thumb (the bar's middle) raises the brightness a little
        drag((android.widget.SeekBar) activity.binding.brightnessBar, 1);
        assertEquals(5, activity.brightnessLevel);
        assertEquals("5", activity.binding.brightnessValue.getText().toString());
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) generates a
     * photo: the portrait, the chosen size and each bar's level under its own name go to the service, which keeps its
     * own account record and refuses.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theServiceRefusesANonMembersPortrait() throws Exception {
        ScreenReader.forgetSnackbars();
        assertTrue(SignIn.withEmail("zhengjian@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        File portrait = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(portrait)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("imageUri", Uri.fromFile(portrait).toString());
        IdPhotoConfigActivity activity = Robolectric.buildActivity(IdPhotoConfigActivity.class, intent).setup().get();
        // the portrait shows whole across the screen, sharing the free height with the colour list; the sizes are one row
        ImageView preview = (ImageView) activity.binding.previewImage;
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview)
                && preview.getDrawable().getIntrinsicHeight() > preview.getDrawable().getIntrinsicWidth()));
        android.graphics.RectF drawn = ScreenReader.drawn(preview);
        assertEquals(activity.getWindow().getDecorView().getWidth(), preview.getWidth());
        RecyclerView sizes = (RecyclerView) activity.binding.sizeRecycler;
        assertTrue(ScreenReader.shownAndSized(sizes) && sizes.getChildCount() > 0);
        assertEquals(sizes.getChildAt(0).getHeight(), sizes.getHeight());
        assertEquals(((View) activity.binding.colorRecycler).getHeight(), preview.getHeight(), 1);
        assertEquals(preview.getHeight(), drawn.height(), 1f);

        // 饱和度 dragged five steps left from its middle to -25; 锐度 stays at 0
        drag((android.widget.SeekBar) activity.binding.saturationBar, -5);
        android.widget.TextView value = activity.binding.saturationValue;
        assertTrue(value.isShown() && value.getWidth() > 0 && value.getHeight() > 0);
        assertEquals("-25", value.getText().toString());
        // what goes to the service is kept as it is sent
        Buffer sent = new Buffer();
        Field client = IdPhotoConfigActivity.class.getField("httpClient");
        client.setAccessible(true);
        client.set(activity, activity.httpClient.newBuilder().addInterceptor(chain -> {
            chain.request().body().writeTo(sent);
            return chain.proceed(chain.request());
        }).build());

        ((View) activity.binding.generateButton).performClick();
        View root = (View) activity.binding.rootLayout;
        assertTrue(ScreenReader.await(() -> ScreenReader.snackbar(root) != null));
        assertEquals("生成失败：会员已过期，开通会员后即可使用此功能", ScreenReader.snackbar(root));
        String form = sent.readUtf8();
        assertTrue(form.contains("name=\"saturation_strength\"\r\nContent-Length: 3\r\n\r\n-25\r\n"));
        assertTrue(form.contains("name=\"sharpen_strength\"\r\nContent-Length: 1\r\n\r\n0\r\n"));
        ScreenReader.forgetSnackbars();
    }

    /** The toolbar, titled 证件照配置, offers 进度 (the task queue) and 使用说明 (a note on the sizes and formats), not 会员. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarOpensTheQueueAndTheNote() {
        IdPhotoConfigActivity activity = Robolectric.buildActivity(IdPhotoConfigActivity.class,
                new Intent().putExtra("imageUri", "content://media/external/images/media/7")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized(ScreenReader.find(activity.binding.toolbar, "证件照配置")));
        java.util.Map<String, View> items = ScreenReader.shownItems(activity.binding.toolbar);
        assertEquals("[进度, More options]", items.keySet().toString());
        items.get("进度").performClick();
        assertEquals(com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ScreenReader.clickInOverflow(items, "使用说明");
        assertTrue(ScreenReader.latestDialog(), ScreenReader.latestDialog().contains("支持生成各种尺寸的证件照，支持JPG/PNG/BMP格式"));
    }

    /** Drags a bar's thumb from its middle by a number of twentieths of its track (left when negative), as a finger does. */
    private static void drag(android.widget.SeekBar bar, int steps) {
        float middle = bar.getWidth() / 2f, step = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 20f;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, middle, 10, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, middle + steps * step, 10, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, middle + steps * step, 10, 0));
    }
}
