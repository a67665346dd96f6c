package com.elderex.toolbox.functions.chinesesegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ResponseDispatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The word segmentation tool: the service's words shown as chips, the picked ones copied. */
@RunWith(RobolectricTestRunner.class)
public class ChineseSegmentActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.toolkit.example/api9/fenci/?word=x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** Job: the typed text -> its words as chips (ICU's segmentation, blanks dropped); the picked chips are copied, space-separated. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheWordsAndCopiesThePickedOnes() throws Exception {
        ChineseSegmentActivity activity = Robolectric.buildActivity(ChineseSegmentActivity.class).setup().get();
        ((TextInputEditText) activity.binding.actionButton).setText("我爱北京 天安门");
        ((MaterialButton) activity.binding.switchToggle).performClick();
        assertTrue(ScreenReader.await(() -> Arrays.asList("我", "爱", "北京", "天安门").equals(activity.adapter.items)));

        assertEquals("我爱北京 天安门", activity.pendingText);
        assertEquals(View.VISIBLE, ((View) activity.binding.toolbar).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // the result card holds the words, copy and share
        assertTrue(((View) activity.binding.toolbar).getHeight() > 0 && ((View) activity.binding.nameInput).getHeight() > 0
                && ((View) activity.binding.emailInput).getHeight() > 0);
        // A new text can still be segmented once a result is shown; copy and share wait for a pick.
        assertTrue(((MaterialButton) activity.binding.switchToggle).isEnabled());
        assertFalse(((MaterialButton) activity.binding.avatarImage).isEnabled());

        RecyclerView list = (RecyclerView) activity.binding.nameInput;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131364128).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(2131364128).performClick();
        assertTrue(((MaterialButton) activity.binding.avatarImage).isEnabled());
        ((MaterialButton) activity.binding.emailInput).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我 北京", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A reply with another code shows the service's message; a failed request shows the error (handed on: the screen refuses empty text itself). */
    @Test
    public void serviceErrorsAreShown() throws IOException {
        ChineseSegmentActivity activity = Robolectric.buildActivity(ChineseSegmentActivity.class).setup().get();
        new ResponseDispatcher(activity, 22).handleResponseBody( reply("{\"code\":500,\"msg\":\"维护中\"}"));
        assertEquals("维护中", toast());

        new ResponseDispatcher(activity, 22).handleNetworkError(new IOException("timeout"));
        assertEquals("网络请求失败: timeout", toast());
        assertEquals(0, ((java.util.List) activity.adapter.items).size());
    }

    /** Empty input is refused before any request; nothing picked means nothing copied. */
    @Test
    public void emptyInputAndEmptySelectionAreRefused() {
        ChineseSegmentActivity activity = Robolectric.buildActivity(ChineseSegmentActivity.class).setup().get();
        ((TextInputEditText) activity.binding.actionButton).setText("");
        ((MaterialButton) activity.binding.switchToggle).performClick();
        assertEquals("请输入需要分词的文本", toast());

        ((MaterialButton) activity.binding.emailInput).performClick();
        assertEquals("请先选择要复制的分词", toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
    }

    /** A failure OkHttp reports to the dispatcher the screen passes reaches the screen's own error path. */
    @Test
    public void aFailedCallReachesTheSegmentScreen() {
        ChineseSegmentActivity activity = Robolectric.buildActivity(ChineseSegmentActivity.class).setup().get();
        new ResponseDispatcher(activity, 22).onFailure(null, new IOException("timeout"));
        assertEquals("网络请求失败: timeout", toast());
    }
}
