package com.elderex.toolbox.functions.sslcertificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SSL证书查询: a domain gives its certificate's issuer, validity and names, read in a TLS handshake. */
@RunWith(RobolectricTestRunner.class)
public class SslCertificateActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void query(SslCertificateActivity activity, String domain) {
        ((TextInputEditText) activity.binding.rowAlpha).setText(domain);
        ((View) activity.binding.valueText).performClick();
    }

    /** Job: domain -> issuer, validity and alternative names on the card, for each domain asked (hosts of this machine). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheCertificateOfTheReply() throws Exception {
        SslCertificateActivity activity = Robolectric.buildActivity(SslCertificateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton queryButton = (ImageButton) activity.binding.valueText;
        // the 查询 button shows its picture and has a size on the phone
        assertTrue(queryButton.getHeight() > 0 && queryButton.getDrawable() != null && "查询".contentEquals(queryButton.getContentDescription()));
        for (String domain : new String[]{"api.service.example", "api.toolbox.example"}) {
            query(activity, domain);
            assertTrue(ScreenReader.await(() -> domain.equals(((TextView) activity.binding.rowCmyk).getText().toString())));
            assertEquals(View.VISIBLE, activity.binding.rowPreview.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            // the shown result holds the certificate's fields: the result and its domain and issuer lines have a size
            assertTrue(activity.binding.rowPreview.getHeight() > 0 && ((View) activity.binding.rowCmyk).getHeight() > 0
                    && ((View) activity.binding.rowRgb).getHeight() > 0);
            assertEquals("stand-in", ((TextView) activity.binding.rowRgb).getText().toString());
            assertTrue(activity.binding.rowSaturation.getText().toString().contains(domain));
            assertTrue(((TextView) activity.binding.rowHex).getText().toString().contains(" ~ "));
            assertEquals("否", ((TextView) activity.binding.previewImage).getText().toString());
            // each field shows beside its word
            ScreenReader.assertCaptioned("主域名", (TextView) activity.binding.rowCmyk);
            ScreenReader.assertCaptioned("颁发机构", (TextView) activity.binding.rowRgb);
            ScreenReader.assertCaptioned("备用域名", activity.binding.rowSaturation);
            ScreenReader.assertCaptioned("有效期", (TextView) activity.binding.rowHex);
            ScreenReader.assertCaptioned("是否过期", (TextView) activity.binding.previewImage);
        }
    }

    /** An empty domain is refused; a domain the service refuses hides the card and shows the service's message. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void refusesAnEmptyDomainAndShowsAFailedReply() throws Exception {
        SslCertificateActivity activity = Robolectric.buildActivity(SslCertificateActivity.class).setup().get();
        query(activity, "");
        assertEquals("请输入域名", ScreenReader.latestToast());

        query(activity, "bad domain");
        assertTrue(ScreenReader.await(() -> "查询失败：域名格式错误".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
        assertEquals(View.GONE, activity.binding.rowPreview.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.swatchImage.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // the empty state (暂无证书信息) shows with a size on the phone
        assertTrue(activity.binding.swatchImage.getHeight() > 0);
    }

    /**
     * A large site's certificate names so many hosts that a phone wraps them into some 35 lines, so the
     * certificate's texts and the domain field scroll together and the field stays reachable. The host doesn't wrap
     * text (the stand-in's certificate, its hosts', shows on one line), so the field is checked to scroll with the
     * names and to be whole in that scroll view's visible area.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theDomainFieldScrollsWithTheNames() throws Exception {
        SslCertificateActivity activity = Robolectric.buildActivity(SslCertificateActivity.class).setup().get();
        query(activity, "api.service.example");
        assertTrue(ScreenReader.await(() -> "api.service.example".equals(((TextView) activity.binding.rowCmyk).getText().toString())));
        shadowOf(Looper.getMainLooper()).idle();
        View field = (View) activity.binding.rowAlpha;
        ViewParent scroll = scrollOf(field);
        assertTrue(scroll instanceof View && scroll == scrollOf(activity.binding.rowSaturation));
        Rect seen = new Rect();
        assertTrue(ScreenReader.shownAndSized(activity.binding.rowSaturation) && ScreenReader.shownAndSized(field));
        assertTrue(field.getGlobalVisibleRect(seen) && seen.height() == field.getHeight());
    }

    private static ViewParent scrollOf(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof NestedScrollView)) {
            parent = parent.getParent();
        }
        return parent;
    }
}
