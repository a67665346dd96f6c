package com.elderex.toolbox.functions.imageSearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reverse image search: each tab opens one engine's search-by-image page (Sogou, Baidu, SauceNAO, 360); a page's
 * file request asks for the permissions first.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchActivityTest {

    /** Job: the four reverse-search pages load in their tabs. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void opensEachEnginesSearchByImagePage() {
        ImageSearchActivity activity = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pages take the screen below the tabs (no empty frame shares their height).
        View pages = (View) activity.binding.cache;
        assertTrue(pages.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);

        assertEquals(4, activity.fragments.size());
        assertEquals("https://pic.sogou.com/pic/index.jsp?v=5", shadowOf(activity.fragments.get(0).webView).getLastLoadedUrl());
        assertEquals("https://graph.baidu.com/pcpage/index?tpl_from=pc", shadowOf(activity.fragments.get(1).webView).getLastLoadedUrl());
        assertEquals("https://saucenao.cn/?forceOutSide=true", shadowOf(activity.fragments.get(2).webView).getLastLoadedUrl());
        assertEquals("https://st.so.com/?src=tab_www", shadowOf(activity.fragments.get(3).webView).getLastLoadedUrl());
    }

    /** Recreated (turned, or restored after the process ended), the screen comes back and its pages load again. */
    @Test
    public void aRecreatedScreenStillLoadsEachPage() {
        ImageSearchActivity activity = Robolectric.buildActivity(ImageSearchActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.fragments.size());
        assertTrue(activity.fragments.get(3).isAdded());
        assertEquals("https://st.so.com/?src=tab_www", shadowOf(activity.fragments.get(3).webView).getLastLoadedUrl());
    }

    /**
     * Job: a page asks for a picture on a fresh install. 取消 in the 权限请求 dialog answers the page with no file and
     * says 操作已取消, back answers it with no file; 允许 asks for the permissions, then opens the chooser (选择文件,
     * offering the phone's camera app as well), and the picked picture reaches the page.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void pageGetsThePictureOnceThePermissionsAreGranted() throws Exception {
        ImageSearchActivity activity = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A camera app, as on every phone.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        WebView page = activity.fragments.get(0).webView;
        List<Object> answers = new ArrayList<>();

        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        press(DialogInterface.BUTTON_NEGATIVE, "取消");
        assertEquals("操作已取消", ScreenReader.latestToast());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        // Back closes the dialog: the page again gets no file.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        assertNull(answers.get(1));

        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        press(DialogInterface.BUTTON_POSITIVE, "允许");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission screen
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("选择文件", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("com.elderex.toolbox.fileProvider", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        Uri picture = Uri.fromFile(Picker.picture(activity.getCacheDir(), "cat.png", 40, 30));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(3, answers.size());
        assertArrayEquals(new Uri[] {picture}, (Uri[]) answers.get(2));
    }

    /** Presses the button of the 权限请求 dialog that reads the word, once it shows at a size. */
    private static void press(int which, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button button = dialog.getButton(which);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertTrue(ScreenReader.latestDialog().startsWith("权限请求"));
        assertEquals(word, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
