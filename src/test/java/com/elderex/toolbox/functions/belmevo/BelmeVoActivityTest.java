package com.elderex.toolbox.functions.belmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.actions.ActionRunnable;
import app.toolbox.callbacks.ToolboxCallback;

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

/** The dialect translator: members only; the service's translation shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class BelmeVoActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.toolbox.example/api3/tool/api/aiApi").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** Job gate: a user who is not a member is refused, and the buttons work again. */
    @Test
    public void nonMemberIsRefused() {
        BelmeVoActivity activity = Robolectric.buildActivity(BelmeVoActivity.class).setup().get();
        ((EditText) activity.binding.inputText).setText("巴适得板");
        activity.binding.translateButton.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员已过期，开通会员后即可使用此功能", shadowOf(dialog).getMessage().toString());
        assertEquals("", ((TextView) activity.binding.resultText).getText().toString());
        assertTrue(activity.binding.translateButton.isEnabled());
    }

    /** The service's reply: code 200 shows its text, which can be copied; other codes are reported. */
    @Test
    public void replyIsShownOrReported() throws IOException {
        BelmeVoActivity activity = Robolectric.buildActivity(BelmeVoActivity.class).setup().get();
        ActionRunnable callback = new ActionRunnable(new ToolboxCallback(activity, 17), 17);

        callback.onResponse(null, reply("{\"code\":200,\"data\":\"非常舒服\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("非常舒服", ((TextView) activity.binding.resultText).getText().toString());
        activity.binding.iconButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("非常舒服", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        callback.onResponse(null, reply("{\"code\":500,\"msg\":\"忙\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("该文本不支持翻译: 忙", ((TextView) text).getText().toString());
    }
}
