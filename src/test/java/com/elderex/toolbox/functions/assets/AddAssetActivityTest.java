package com.elderex.toolbox.functions.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.asset.ui.AddAssetCallbacks;

import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.testing.ScreenReader;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The add-asset screen: name, price and purchase date -> a saved Asset. */
@RunWith(RobolectricTestRunner.class)
public class AddAssetActivityTest {

    private static Button saveButton(View view) {
        if (view instanceof Button && "保存".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = saveButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A named asset with price and date (shown beside its caption) is saved and the screen returns OK. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesTheAsset() {
        AddAssetActivity activity = Robolectric.buildActivity(AddAssetActivity.class).setup().get();
        activity.binding.actionButton.setText("笔记本电脑");
        activity.binding.switchToggle.setText("6999.5");
        new AddAssetCallbacks(activity).onDateSet(new GregorianCalendar(2023, 0, 15).getTime());
        TextView date = activity.binding.emailInput;
        assertEquals("2023年01月15日", date.getText().toString());
        TextView caption = (TextView) ((ViewGroup) date.getParent()).getChildAt(0);
        assertTrue(ScreenReader.shownAndSized(caption) && ScreenReader.shownAndSized(date));
        assertEquals("购买日期", caption.getText().toString());
        assertEquals(caption.getTop(), date.getTop());
        assertTrue(caption.getRight() <= date.getLeft());
        saveButton(activity.binding.getRoot()).performClick();

        Asset asset = LitePal.findFirst(Asset.class);
        assertEquals("笔记本电脑", asset.getTitle());
        assertEquals(6999.5, asset.getPrice(), 0);
        assertEquals(new GregorianCalendar(2023, 0, 15).getTimeInMillis(), asset.getBuyDate());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * The cropped icon is uploaded to the object store; its link (which returns the same bytes) is saved with the
     * asset's remarks.
     */
    @Test
    public void uploadsTheIconAndKeepsItsLink() throws Exception {
        AddAssetActivity activity = Robolectric.buildActivity(AddAssetActivity.class).setup().get();
        java.io.File icon = new java.io.File(activity.getCacheDir(), "icon.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", icon);
        android.content.Intent cropped = new android.content.Intent()
                .putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, android.net.Uri.fromFile(icon));
        new AddAssetCallbacks(activity).onActivityResult(new androidx.activity.result.ActivityResult(Activity.RESULT_OK, cropped));
        assertTrue(com.elderex.toolbox.testing.ScreenReader.await(() -> !activity.iconUrl.isEmpty()));
        assertEquals("图片上传成功", toast());
        try (okhttp3.Response response = http.HttpClient.getInstance().getResponse(activity.iconUrl)) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(icon.toPath()), response.body().bytes());
        }

        activity.binding.actionButton.setText("耳机");
        activity.binding.switchToggle.setText("99");
        new AddAssetCallbacks(activity).onDateSet(new GregorianCalendar(2024, 4, 1).getTime());
        saveButton(activity.binding.getRoot()).performClick();
        assertTrue(LitePal.findFirst(Asset.class).getNote().startsWith("img_url:" + activity.iconUrl + "|"));
    }

    /** Without a purchase date nothing is saved. */
    @Test
    public void refusesAnAssetWithoutDate() {
        AddAssetActivity activity = Robolectric.buildActivity(AddAssetActivity.class).setup().get();
        activity.binding.actionButton.setText("相机");
        activity.binding.switchToggle.setText("3000");
        saveButton(activity.binding.getRoot()).performClick();
        assertEquals("请设置购买日期", toast());
        assertEquals(0, LitePal.findAll(Asset.class).size());
    }
}
