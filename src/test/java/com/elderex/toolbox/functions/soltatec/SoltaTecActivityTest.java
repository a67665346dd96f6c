package com.elderex.toolbox.functions.soltatec;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.soltatec.SoltaTecCallback;

import com.elderex.toolbox.R;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 脑筋急转弯: a random riddle with its answer, which can be copied. */
@RunWith(RobolectricTestRunner.class)
public class SoltaTecActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("https://api.magicalbox.cn/api9/brainteasers/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** A riddle arrives, riddle and answer are shown, and the copy button puts them on the clipboard. */
    @Test
    public void showsTheQuestionAndCopiesIt() throws Exception {
        SoltaTecActivity activity = Robolectric.buildActivity(SoltaTecActivity.class).setup().get();

        new SoltaTecCallback(activity).onResponse(reply("{\"code\":200,\"data\":{\"question\":\"什么东西越洗越脏？\",\"answer\":\"水。\"}}"));
        assertEquals("什么东西越洗越脏？", activity.binding.subtitleText.getText().toString());
        assertEquals("水。", activity.binding.titleText.getText().toString());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("问题：什么东西越洗越脏？\n\n答案：水。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A reply with another code shows the server's message and stops the progress bar; nothing is there to copy. */
    @Test
    public void aRefusedReplyShowsItsMessage() throws Exception {
        SoltaTecActivity activity = Robolectric.buildActivity(SoltaTecActivity.class).setup().get();

        new SoltaTecCallback(activity).onResponse(reply("{\"code\":500,\"msg\":\"服务繁忙\"}"));
        assertEquals("服务繁忙", toast());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.actionButton.performClick();
        assertEquals("没有内容可复制", toast());
    }
}
