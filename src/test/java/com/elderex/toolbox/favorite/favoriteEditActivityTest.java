package com.elderex.toolbox.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.browse.MultiActionHandler;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The bookmark editor: an edited bookmark's values are shown, input is checked, the server's answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class favoriteEditActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.toolsite.example/api3/tool/api/saveCollectWebTool").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    @Test
    public void editingShowsTheBookmark() {
        Website website = new Website();
        website.setWebsiteID("42");
        website.setWebsiteTitle("示例站");
        website.setWebsiteURL("https://example.org/");
        website.setWebsiteIcon("");
        website.setIsPersonal(1);
        website.setGroupID("-1");
        Intent intent = new Intent().putExtra("isEdit", true).putExtra("website", website);
        favoriteEditActivity activity = Robolectric.buildActivity(favoriteEditActivity.class, intent).setup().get();

        assertEquals("修改收藏", ((MaterialToolbar) activity.binding.tagChip).getTitle().toString());
        assertEquals("示例站", ((TextInputEditText) activity.binding.toolbar).getText().toString());
        assertEquals("https://example.org/", ((TextInputEditText) activity.binding.avatarImage).getText().toString());
        assertTrue(((MaterialSwitch) activity.binding.switchToggle).isChecked());
        assertEquals("42", activity.websiteId);
    }

    @Test
    public void aBadAddressOrMissingTitleIsRefused() {
        favoriteEditActivity activity = Robolectric.buildActivity(favoriteEditActivity.class).setup().get();
        TextInputEditText url = (TextInputEditText) activity.binding.avatarImage;
        TextInputEditText title = (TextInputEditText) activity.binding.toolbar;
        MaterialButton save = (MaterialButton) activity.binding.actionButton;

        url.setText("not an address");
        title.setText("示例站");
        save.performClick();
        assertEquals("请输入有效的网站URL", ScreenReader.latestToast());

        // A valid address starts the screen's title lookup; a local one keeps it on this machine.
        url.setText("http://127.0.0.1/");
        title.setText("");
        save.performClick();
        assertEquals("请输入网站标题", ScreenReader.latestToast());
    }

    @Test
    public void theServersAnswerIsShown() throws Exception {
        favoriteEditActivity activity = Robolectric.buildActivity(favoriteEditActivity.class).setup().get();

        new MultiActionHandler(26, activity, new Website()).onResponse(reply("{\"code\":200,\"msg\":\"提交成功\"}"));
        assertEquals("提交成功", ScreenReader.latestToast());

        new MultiActionHandler(26, activity, new Website()).onResponse(reply("{\"code\":500,\"msg\":\"标题过长\"}"));
        assertEquals("提交失败：标题过长", ScreenReader.latestToast());
    }
}
