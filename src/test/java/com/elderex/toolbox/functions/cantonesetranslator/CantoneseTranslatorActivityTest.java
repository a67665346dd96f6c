package com.elderex.toolbox.functions.cantonesetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.cache2.ActionCallback;
import app.cache2.CallbackDispatcher;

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
import org.robolectric.shadows.ShadowAlertDialog;

/** The Cantonese translator: members only; the service's translation shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class CantoneseTranslatorActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.vendor.example/api3/tool/api/aiApi").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** Job gate: a user who is not a member is refused, and the screen is usable again. */
    @Test
    public void nonMemberIsRefused() {
        CantoneseTranslatorActivity activity = Robolectric.buildActivity(CantoneseTranslatorActivity.class).setup().get();
        activity.binding.sourceInput.setText("食咗饭未");
        activity.binding.firstButton.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员已过期，开通会员后即可使用此功能", shadowOf(dialog).getMessage().toString());
        assertEquals("", activity.binding.resultText.getText().toString());
        assertTrue(activity.binding.firstButton.isEnabled());
    }

    /** The service's reply: code 200 shows its text, which the copy button copies; other codes are reported. */
    @Test
    public void replyIsShownOrReported() throws IOException {
        CantoneseTranslatorActivity activity = Robolectric.buildActivity(CantoneseTranslatorActivity.class).setup().get();
        ActionCallback callback = new ActionCallback(new CallbackDispatcher(activity, 16), 16);

        callback.onResponse(null, reply("{\"code\":200,\"data\":\"你吃饭了吗\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你吃饭了吗", activity.binding.resultText.getText().toString());
        activity.binding.fourthButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你吃饭了吗", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        callback.onResponse(null, reply("{\"code\":401,\"msg\":\"登录已失效\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("该文本不支持翻译: 登录已失效", ((TextView) text).getText().toString());
        assertEquals("你吃饭了吗", activity.binding.resultText.getText().toString());
    }
}
