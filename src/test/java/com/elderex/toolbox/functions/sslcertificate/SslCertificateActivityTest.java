package com.elderex.toolbox.functions.sslcertificate;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import app.tasks.UiTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SSL certificate lookup: the service's reply fills the certificate card; a failed reply shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SslCertificateActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: domain -> issuer, validity and alternative names on the card. */
    @Test
    public void showsTheCertificateOfTheReply() throws Exception {
        SslCertificateActivity activity = Robolectric.buildActivity(SslCertificateActivity.class).setup().get();
        JSONObject reply = new JSONObject("{\"code\":200,\"data\":{\"maindomain\":\"example.org\",\"issuerorg\":\"Let's Encrypt\","
                + "\"altdomains\":\"www.example.org\",\"time\":\"2026-01-01 ~ 2026-04-01\",\"expired\":\"否\","
                + "\"sigalgorithm\":\"SHA256-RSA\",\"certificatepolicy\":\"DV\"}}");
        new UiTask(11, activity, reply).run();

        assertEquals(View.VISIBLE, activity.binding.rowPreview.getVisibility());
        assertEquals("example.org", ((TextView) activity.binding.rowCmyk).getText().toString());
        assertEquals("Let's Encrypt", ((TextView) activity.binding.rowRgb).getText().toString());
        assertEquals("www.example.org", ((TextView) activity.binding.rowSaturation).getText().toString());
        assertEquals("2026-01-01 ~ 2026-04-01", ((TextView) activity.binding.rowHex).getText().toString());
    }

    /** An empty domain is refused; a reply with another code hides the card and shows the service's message. */
    @Test
    public void refusesAnEmptyDomainAndShowsAFailedReply() throws Exception {
        SslCertificateActivity activity = Robolectric.buildActivity(SslCertificateActivity.class).setup().get();
        activity.binding.valueText.performClick();
        assertEquals("请输入域名", ScreenReader.latestToast());

        new UiTask(11, activity, new JSONObject("{\"code\":400,\"msg\":\"域名无效\"}")).run();
        assertEquals(View.GONE, activity.binding.rowPreview.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.swatchImage.getVisibility());
        assertEquals("查询失败：域名无效", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
