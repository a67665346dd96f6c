package com.elderex.toolbox.main.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.favor.ui.FavorListFragment;
import app.favor.ui.FavoritesTabsFragment;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** My bookmarks' editor: an edited bookmark replaces the stored one. */
@RunWith(RobolectricTestRunner.class)
public class MyFavorEditActivityTest {

    @Test
    public void savingAnEditReplacesTheBookmark() {
        new websiteGroup("默认分组", "-1").save();
        MyFavor favor = new MyFavor();
        favor.setName("旧名字");
        favor.setType("website");
        favor.setWebsiteUrl("http://127.0.0.1/old");
        favor.setWebsiteID("1");
        favor.setGroupID("-1");
        favor.setIcon("ic_website");
        favor.save();
        Intent intent = new Intent().putExtra("isEdit", true).putExtra("myFavor", favor);
        MyFavorEditActivity activity = Robolectric.buildActivity(MyFavorEditActivity.class, intent).setup().get();
        TextInputEditText title = (TextInputEditText) activity.binding.toolbar;
        assertEquals("旧名字", title.getText().toString());
        assertEquals("默认分组", ((Chip) activity.binding.emailInput).getText().toString());

        title.setText("新名字");
        ((MaterialButton) activity.binding.actionButton).performClick();

        List<MyFavor> stored = LitePal.findAll(MyFavor.class);
        assertEquals(1, stored.size());
        assertEquals("新名字", stored.get(0).getName());
        assertEquals("http://127.0.0.1/old", stored.get(0).getWebsiteUrl());
        assertEquals("修改成功", ScreenReader.latestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void addsABookmarkWithoutAnIcon() throws Exception {
        MyFavorEditActivity activity = Robolectric.buildActivity(MyFavorEditActivity.class).setup().get();
        // With no icon picked, the icon spot (a tap picks a picture) shows a picture.
        android.widget.ImageView icon = (android.widget.ImageView) activity.binding.nameInput;
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getDrawable() != null);
        assertEquals("网站图标", icon.getContentDescription().toString());

        ((TextInputEditText) activity.binding.toolbar).setText("本机页面");
        // A valid address starts the screen's title lookup; a local one keeps it on this machine.
        ((TextInputEditText) activity.binding.avatarImage).setText("http://127.0.0.1/page");
        ((MaterialButton) activity.binding.actionButton).performClick();

        List<MyFavor> stored = LitePal.findAll(MyFavor.class);
        assertEquals(1, stored.size());
        assertEquals("本机页面", stored.get(0).getName());
        assertEquals("http://127.0.0.1/page", stored.get(0).getWebsiteUrl());
        assertEquals("-1", stored.get(0).getGroupID());
        assertEquals("ic_website", stored.get(0).getIcon());
        assertEquals("添加成功", ScreenReader.latestToast());

        // The favourites page lists it in its group under 书签, and tapping it opens the page.
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoritesTabsFragment favourites = (FavoritesTabsFragment) main.fragments.get(1);
        favourites.binding.tabLayout.getTabAt(1).select();
        FavorListFragment bookmarks = (FavorListFragment) favourites.fragments.get(1);
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(bookmarks.getView()).contains("本机页面")));
        View row = ScreenReader.find(bookmarks.getView(), "本机页面");
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", opened.getStringExtra("url"));
    }

    @Test
    public void aMissingTitleOrAddressIsRefused() {
        MyFavorEditActivity activity = Robolectric.buildActivity(MyFavorEditActivity.class).setup().get();
        MaterialButton save = (MaterialButton) activity.binding.actionButton;

        save.performClick();
        assertEquals("请输入网站标题", ScreenReader.latestToast());

        ((TextInputEditText) activity.binding.toolbar).setText("名字");
        save.performClick();
        assertEquals("请输入网站地址", ScreenReader.latestToast());
        assertTrue(LitePal.findAll(MyFavor.class).isEmpty());
    }
}
