package com.elderex.toolbox.functions.directlinkparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.directlink.DirectLinkResponseCallback;

import com.elderex.toolbox.R;


import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cloud-drive direct link parser: a share link becomes a download address, shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class DirectLinkParseActivityTest {

    /** After the disclaimer is agreed, the parse service's file name, size (without its label) and direct address are shown; copy takes the address. */
    @Test
    public void theParsedAddressIsShownAndCopied() throws Exception {
        DirectLinkParseActivity activity = Robolectric.buildActivity(DirectLinkParseActivity.class).setup().get();
        ((TextView) activity.binding.rowCmyk).setText("https://wwi.lanzoux.com/iAbc123");
        activity.binding.rowHue.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("同意"));

        assertTrue(ScreenReader.await(() -> "iAbc123.zip".contentEquals(activity.binding.rowLightness.getText())));
        assertTrue(((TextView) activity.binding.previewImage).getText().toString().matches("\\d+B"));
        assertEquals("https://api.pearktrue.cn/standin/file/iAbc123.zip", activity.binding.rowSaturation.getText().toString());

        activity.binding.titleText.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://api.pearktrue.cn/standin/file/iAbc123.zip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A link of another drive is refused by the lanzou parser with its message. */
    @Test
    public void aLinkOfAnotherDriveIsRefused() throws Exception {
        DirectLinkParseActivity activity = Robolectric.buildActivity(DirectLinkParseActivity.class).setup().get();
        ((TextView) activity.binding.rowCmyk).setText("https://pan.example/s/abc");
        activity.binding.rowHue.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("同意"));
        assertTrue(ScreenReader.await(() -> "链接格式错误，请检查分享链接".equals(ScreenReader.latestToast())));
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
