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
import org.robolectric.annotation.Config;

/** The bookmark editor: an edited bookmark's values are shown, input is checked, the server's answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class favoriteEditActivityTest {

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

    /** The bookmark is sent to the server; its acceptance is shown, and its refusal of an over-long title too. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theServersAnswerIsShown() throws Exception {
        favoriteEditActivity activity = Robolectric.buildActivity(favoriteEditActivity.class).setup().get();
        // A new bookmark's icon spot (a tap picks a picture) shows a picture before one is picked.
        android.widget.ImageView icon = (android.widget.ImageView) activity.binding.nameInput;
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getDrawable() != null);
        assertEquals("网站图标", icon.getContentDescription().toString());
        TextInputEditText title = (TextInputEditText) activity.binding.toolbar;
        ((TextInputEditText) activity.binding.avatarImage).setText("https://shuqian.example/");
        title.setText("书签站");
        ((MaterialButton) activity.binding.actionButton).performClick();
        assertTrue(ScreenReader.await(() -> "提交成功".equals(ScreenReader.latestToast())));

        title.setText("一个标题长得超过了三十个字的书签站一个标题长得超过了三十个字的书签站");
        ((MaterialButton) activity.binding.actionButton).performClick();
        assertTrue(ScreenReader.await(() -> "提交失败：标题过长".equals(ScreenReader.latestToast())));
    }
}
