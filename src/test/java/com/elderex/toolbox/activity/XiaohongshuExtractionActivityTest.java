package com.elderex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.adapter3.NoteViewHolder;
import app.media.CallbackDispatcher;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Xiaohongshu extractor: a post link (taken from the clipboard) -> the post's author and text. */
@RunWith(RobolectricTestRunner.class)
public class XiaohongshuExtractionActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/caiji/xiaohongshu.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return ((TextView) text).getText().toString();
    }

    /** Job: a copied share text fills the link; the service's post is listed with its author and text. */
    @Test
    public void takesTheCopiedLinkAndShowsThePost() throws IOException {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "看看 http://xhslink.com/a/Ab1 复制本条"));
        XiaohongshuExtractionActivity activity = Robolectric.buildActivity(XiaohongshuExtractionActivity.class).setup().get();
        assertEquals("看看 http://xhslink.com/a/Ab1 复制本条", activity.binding.searchInput.getText().toString());

        new CallbackDispatcher(activity, 18).onResponse(null, reply("{\"code\":200,\"noteId\":\"n1\",\"title\":\"周末去哪\","
                + "\"desc\":\"公园\",\"nickname\":\"小明\",\"userId\":\"u9\",\"data\":[{\"urlDefault\":\"https://img.example/1.jpg\"},{\"urlDefault\":\"\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.items.size());
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 2000);
        NoteViewHolder row = (NoteViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("周末去哪", row.title.getText().toString());
        assertEquals("公园", row.desc.getText().toString());
        assertEquals("ID: u9", row.userId.getText().toString());
        assertEquals("笔记ID: n1", row.noteId.getText().toString());
    }

    /** A refused link and a failed request are reported. */
    @Test
    public void failuresAreReported() throws IOException {
        XiaohongshuExtractionActivity activity = Robolectric.buildActivity(XiaohongshuExtractionActivity.class).setup().get();
        CallbackDispatcher callback = new CallbackDispatcher(activity, 18);
        callback.onResponse(null, reply("{\"code\":400,\"msg\":\"bad\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("解析失败，请检查链接是否正确", snackbar(activity));

        callback.onFailure(null, new IOException("timeout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络请求失败: timeout", snackbar(activity));
    }

    /** A link of another site is refused before any request. */
    @Test
    public void otherLinksAreRefused() {
        XiaohongshuExtractionActivity activity = Robolectric.buildActivity(XiaohongshuExtractionActivity.class).setup().get();
        activity.binding.searchInput.setText("https://example.com/post");
        activity.binding.secondButton.performClick();
        assertEquals("请输入有效的小红书链接",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertEquals(0, activity.items.size());
    }
}
