package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dispatch8.InpaintResultTask;
import app.ui3.DialogManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 图片去水印: the marked image goes to the inpainting queue, members only. */
@RunWith(RobolectricTestRunner.class)
public class imageEnhancementActivityV2Test {

    private static imageEnhancementActivityV2 open() {
        Intent intent = new Intent().putExtra("functionName", "图片去水印").putExtra("introduce", "去除图片中的水印");
        return Robolectric.buildActivity(imageEnhancementActivityV2.class, intent).setup().get();
    }

    /** A user without membership who presses the upload button gets the expiry prompt and the picker again. */
    @Test
    public void nonMemberIsRefused() {
        imageEnhancementActivityV2 activity = open();

        ((ExtendedFloatingActionButton) activity.binding.actionButton).performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.chart).getVisibility());
    }

    /** An accepted inpainting job tells the place in the queue and offers to process again. */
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
