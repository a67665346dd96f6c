package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dispatch8.InpaintResultTask;
import app.ui3.DialogManager;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** 图片去水印: the marked image goes to the inpainting queue, members only. */
@RunWith(RobolectricTestRunner.class)
public class imageEnhancementActivityV2Test {

    private static imageEnhancementActivityV2 open() {
        Intent intent = new Intent().putExtra("functionName", "图片去水印").putExtra("introduce", "去除图片中的水印");
        return Robolectric.buildActivity(imageEnhancementActivityV2.class, intent).setup().get();
    }

    /** A user without membership who picks a picture gets the expiry prompt and the picker again. */
    @Test
    public void nonMemberIsRefused() throws Exception {
        imageEnhancementActivityV2 activity = open();
        File picture = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // What the picker hands back for the chosen picture.
        activity.loadImage(Uri.fromFile(picture));
        assertEquals("此功能需要开通会员后使用",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.chart).getVisibility());
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) loads a
     * picture, marks it in the brush screen and uploads it: the service refuses a non-member and the screen says so.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theServiceRefusesANonMembersJob() throws Exception {
        ScreenReader.forgetSnackbars();
        assertTrue(SignIn.withEmail("shuiyin@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        imageEnhancementActivityV2 activity = open();
        File picture = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the picker hands back for the chosen picture; a member's picture goes on to the brush screen.
        activity.loadImage(Uri.fromFile(picture));
        ShadowActivity.IntentForResult toBrush = shadowOf(activity).getNextStartedActivityForResult();
        BrushActivity brush = Robolectric.buildActivity(BrushActivity.class, toBrush.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the picture painted on takes the rest of the screen, above the tools
        assertTrue(brush.binding.imageView.getHeight() > brush.binding.getRoot().getHeight() / 2 && brush.binding.fab3.getHeight() > 0);
        brush.binding.fab3.performClick();
        shadowOf(activity).receiveResult(toBrush.intent, shadowOf(brush).getResultCode(), shadowOf(brush).getResultIntent());
        assertEquals("立即上传", ((ExtendedFloatingActionButton) activity.binding.actionButton).getText().toString());

        ((ExtendedFloatingActionButton) activity.binding.actionButton).performClick();
        View root = (View) activity.binding.rootView;
        assertTrue(ScreenReader.await(() -> ScreenReader.snackbar(root) != null));
        assertEquals("处理失败：会员已过期，开通会员后即可使用此功能", ScreenReader.snackbar(root));
        ScreenReader.forgetSnackbars();
    }

    /**
     * An accepted inpainting job tells the place in the queue and offers to process again. Only a member's job is
     * accepted by the service (the stand-in makes nobody one), and no other test shows this step: the reply is handed
     * to it.
     */
    @Test
    public void anAcceptedJobTellsThePlaceInTheQueue() throws Exception {
        imageEnhancementActivityV2 activity = open();

        new InpaintResultTask(activity, new JSONObject("{\"code\":200,\"msg\":\"提交成功\",\"data\":2}"), 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前任务队列第2位",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("重新处理", ((ExtendedFloatingActionButton) activity.binding.actionButton).getText().toString());
    }
}
