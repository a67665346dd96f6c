package com.elderex.toolbox.functions.websiteAudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Website moderation detail: the submitted site is shown for review; audits are for admins. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteAuditDetailActivityTest {

    /** The site's address, title, type and sub-type are shown; the server refuses an approval by someone who is no admin. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void showsTheSiteAndTheServerRefusesANonAdmin() throws Exception {
        Website site = new Website();
        site.setWebsiteID("42");
        site.setWebsiteURL("https://example.org");
        site.setWebsiteTitle("示例站");
        site.setWebsiteType("工具");
        site.setWebsiteSubType("在线");
        WebsiteAuditDetailActivity activity = Robolectric.buildActivity(WebsiteAuditDetailActivity.class,
                new Intent().putExtra("website", site)).setup().get();
        // a site without an icon shows the default site icon on the phone
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ImageView icon = (android.widget.ImageView) activity.binding.iconView;
        assertTrue(ScreenReader.showsPicture(icon));
        assertEquals("https://example.org", ((TextView) activity.binding.urlInput).getText().toString());
        assertEquals("示例站", ((TextView) activity.binding.titleInput).getText().toString());
        assertEquals("工具", ((TextView) activity.binding.typeChip).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.subTypeChip).getVisibility());
        // the sub-type follows the type's chip in the row of the type's word
        ScreenReader.assertCaptioned("网站类型\n工具", (TextView) activity.binding.subTypeChip);

        ((View) activity.binding.primaryButton).performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.latestToast() != null));
        assertEquals("没有审核权限", ScreenReader.latestToast());
        assertFalse(activity.isFinishing());
    }

    /** Opened without a site, the screen closes at once. */
    @Test
    public void withoutASiteItCloses() {
        WebsiteAuditDetailActivity activity = Robolectric.buildActivity(WebsiteAuditDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
