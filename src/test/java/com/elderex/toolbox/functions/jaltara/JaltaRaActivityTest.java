package com.elderex.toolbox.functions.jaltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.autoclick.AutoClickCallbackHandler;

import java.io.IOException;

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

/** The simplified/traditional converter: the service's converted text shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class JaltaRaActivityTest {

    private static Response reply(int status, String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/zici/jfzh.php").build())
                .protocol(Protocol.HTTP_1_1).code(status).message("status")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return ((TextView) text).getText().toString();
    }

    /** Job: the conversion service turns simplified into traditional and back; the copy button copies the result. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheConvertedTextAndCopiesIt() throws Exception {
        JaltaRaActivity activity = Robolectric.buildActivity(JaltaRaActivity.class).setup().get();
        activity.binding.usernameInput.setText("汉字发展");
        activity.binding.forgotButton.performClick();
        assertTrue(ScreenReader.await(() -> "漢字發展".contentEquals(activity.binding.passwordInput.getText())));
        assertTrue(activity.binding.registerButton.isEnabled());
        // On the phone the result has a height and the copy button shows its picture.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.passwordInput.getHeight() > 0 && activity.binding.backButton.getHeight() > 0
                && activity.binding.backButton.getDrawable() != null);

        activity.binding.backButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("漢字發展", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.usernameInput.setText("後臺頭髮");
        activity.binding.registerButton.performClick();
        assertTrue(ScreenReader.await(() -> "后台头发".contentEquals(activity.binding.passwordInput.getText())));

        // The whole text is converted, "&" and all.
        activity.binding.usernameInput.setText("汉字&发展");
        activity.binding.forgotButton.performClick();
        assertTrue(ScreenReader.await(() -> "漢字&發展".contentEquals(activity.binding.passwordInput.getText())));
    }

    /** A service error code, an HTTP error and a failed request each tell the user. */
    @Test
    public void failuresAreShown() {
        JaltaRaActivity activity = Robolectric.buildActivity(JaltaRaActivity.class).setup().get();
        AutoClickCallbackHandler callback = new AutoClickCallbackHandler(activity);

        callback.onResponse(null, reply(200, "{\"code\":400,\"msg\":\"key\"}"));
        assertEquals("转换失败：服务器返回错误", snackbar(activity));
        callback.onResponse(null, reply(500, "{}"));
        assertEquals("转换失败：服务器响应错误", snackbar(activity));
        callback.onFailure(null, new IOException("timeout"));
        assertEquals("转换失败：timeout", snackbar(activity));
        assertEquals("", activity.binding.passwordInput.getText().toString());
    }

    /** The clear button shows while there is input, and clears input and result. */
    @Test
    public void clearButtonFollowsTheInput() {
        JaltaRaActivity activity = Robolectric.buildActivity(JaltaRaActivity.class).setup().get();
        activity.binding.usernameInput.setText("汉");
        assertEquals(View.VISIBLE, activity.binding.loginButton.getVisibility());
        activity.binding.passwordInput.setText("漢");

        activity.binding.loginButton.performClick();
        assertEquals("", activity.binding.usernameInput.getText().toString());
        assertEquals("", activity.binding.passwordInput.getText().toString());
        assertEquals(View.GONE, activity.binding.loginButton.getVisibility());

        activity.binding.usernameInput.setText("字");
        assertEquals(View.VISIBLE, activity.binding.loginButton.getVisibility());
    }
}
