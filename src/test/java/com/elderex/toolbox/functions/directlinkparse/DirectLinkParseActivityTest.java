package com.elderex.toolbox.functions.directlinkparse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.directlink.DirectLinkResponseCallback;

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
import org.robolectric.shadows.ShadowDialog;

/** The cloud-drive direct link parser: a share link becomes a download address, shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class DirectLinkParseActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    /** The service's reply fills file name, size without its label and the direct address, which copy takes. */
    @Test
    public void theParsedAddressIsShownAndCopied() throws Exception {
        DirectLinkParseActivity activity = Robolectric.buildActivity(DirectLinkParseActivity.class).setup().get();
        new DirectLinkResponseCallback(activity).onResponse(reply("{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"report.pdf\","
                + "\"size\":\"大小：12MB\",\"downurl\":\"https://dl.example/report.pdf\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("report.pdf", activity.binding.rowLightness.getText().toString());
        assertEquals("12MB", ((TextView) activity.binding.previewImage).getText().toString());
        assertEquals("https://dl.example/report.pdf", activity.binding.rowSaturation.getText().toString());

        activity.binding.titleText.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://dl.example/report.pdf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The first parse shows the disclaimer instead of calling the service. */
    @Test
    public void theFirstParseShowsTheDisclaimer() {
        DirectLinkParseActivity activity = Robolectric.buildActivity(DirectLinkParseActivity.class).setup().get();
        ((TextView) activity.binding.rowCmyk).setText("https://pan.example/s/abc");
        activity.binding.rowHue.performClick();
        assertEquals(true, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().startsWith("本功能仅用于学习交流"));
    }

    /** The chosen drive picks its endpoint and password parameter, both URL-encoded. */
    @Test
    public void theDriveChoicePicksTheEndpoint() throws Exception {
        DirectLinkParseActivity activity = Robolectric.buildActivity(DirectLinkParseActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_english)).setChecked(true);
        assertEquals("ctfile", activity.serviceType);
        assertEquals("https://api.pearktrue.cn/api/ctfile/?url=a+b&password=x%26y",
                DirectLinkParseActivity.buildApiUrl(activity.serviceType, "a b", "x&y"));
        assertEquals("https://api.pearktrue.cn/api/lanzou/api.php?url=a", DirectLinkParseActivity.buildApiUrl("lanzou", "a", ""));
    }
}
