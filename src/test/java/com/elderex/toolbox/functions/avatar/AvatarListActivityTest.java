package com.elderex.toolbox.functions.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.avatar.AvatarListCallback;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.entity.avatar.Avatar;
import com.elderex.toolbox.testing.ScreenReader;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The avatar list: one category's avatars, a page of 24 at a time, from the avatar service. */
@RunWith(RobolectricTestRunner.class)
public class AvatarListActivityTest {

    private static AvatarListActivity open(String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarListActivity.class)
                .putExtra("categoryId", categoryId).putExtra("categoryName", "卡通");
        return Robolectric.buildActivity(AvatarListActivity.class, intent).setup().get();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /**
     * The avatar service's pages of the category, 24 at a time, each avatar whole in its tile, filling its width and
     * square; the short last page ends the paging.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsThePagesOfTheCategory() throws Exception {
        AvatarListActivity activity = open("avatar-c1");
        assertTrue(ScreenReader.await(() -> activity.avatars.size() == 24));
        assertTrue(((Avatar) activity.avatars.get(0)).getThumb().startsWith("http://service.avatar.adesk.com/"));
        ImageView first = activity.binding.recyclerView.getChildAt(0).findViewById(com.elderex.toolbox.R.id.source);
        assertTrue(ScreenReader.await(() -> first.getDrawable() instanceof BitmapDrawable && first.getHeight() == first.getWidth()));
        for (int i = 0; i < 3; i++) {
            View tile = activity.binding.recyclerView.getChildAt(i);
            ImageView avatar = tile.findViewById(com.elderex.toolbox.R.id.source);
            assertTrue(ScreenReader.await(() -> avatar.getDrawable() instanceof BitmapDrawable));
            assertTrue(ScreenReader.showsPicture(avatar));
            assertEquals(137, tile.getWidth());
            assertEquals(tile.getWidth(), avatar.getWidth());
            assertEquals(avatar.getWidth(), avatar.getHeight());
            // the loader was asked for the square tile's size, so the whole avatar is drawn over the tile, not a
            // band of it blown up
            android.graphics.Bitmap loaded = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
            assertEquals(loaded.getWidth(), loaded.getHeight());
            assertEquals(avatar.getWidth(), ScreenReader.drawn(avatar).width(), 1f);
        }
        assertEquals(1, activity.page);
        assertTrue(activity.hasMore);

        activity.loadAvatars(true);
        assertTrue(ScreenReader.await(() -> activity.avatars.size() == 48));
        activity.loadAvatars(true);
        assertTrue(ScreenReader.await(() -> activity.avatars.size() == 60));
        assertFalse(activity.hasMore);
    }

    /** Taps the list's second avatar and opens the picture viewer it starts. */
    private static AvatarPicturesBrowseActivity openSecondAvatar() throws Exception {
        AvatarListActivity list = open("avatar-c1");
        assertTrue(ScreenReader.await(() -> list.avatars.size() == 24 && list.binding.recyclerView.getChildCount() > 1));
        View tile = list.binding.recyclerView.getChildAt(1);
        assertTrue(ScreenReader.shownAndSized(tile));
        assertTrue(tile.performClick());
        Intent opened = Shadows.shadowOf(list).getNextStartedActivity();
        AvatarPicturesBrowseActivity viewer = Robolectric.buildActivity(AvatarPicturesBrowseActivity.class, opened).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    /**
     * A tapped avatar opens the picture viewer (图片浏览(保存)) at that avatar; its pager takes the free height under the
     * bar, the unused list and progress bar of the layout shown not at all.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTappedAvatarOpensTheViewerWithThePagerFillingTheScreen() throws Exception {
        AvatarPicturesBrowseActivity viewer = openSecondAvatar();
        assertEquals("2/24", ((androidx.appcompat.widget.Toolbar) viewer.findViewById(com.elderex.toolbox.R.id.avatarPicturesBrowseToolbar)).getTitle().toString());

        View pager = viewer.findViewById(com.elderex.toolbox.R.id.avatarPicturesBrowsePager);
        assertTrue(ScreenReader.shownAndSized(pager));
        assertEquals(ScreenReader.freeHeight(pager), pager.getHeight());
        assertFalse(viewer.findViewById(com.elderex.toolbox.R.id.homeRecyclerView2).isShown());
        assertFalse(viewer.findViewById(com.elderex.toolbox.R.id.homeProgressBar).isShown());
    }

    /** The viewer's 设为壁纸 offers 设置壁纸's choices: the lock screen, the home screen or both. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theViewerOffersToSetTheAvatarAsWallpaper() throws Exception {
        AvatarPicturesBrowseActivity viewer = openSecondAvatar();
        View item = ScreenReader.shownItems(viewer.findViewById(com.elderex.toolbox.R.id.avatarPicturesBrowseToolbar)).get("设为壁纸");
        assertTrue("设为壁纸 shown in the toolbar", ScreenReader.shownAndSized(item));
        item.performClick();
        String choices = ScreenReader.latestDialog();
        assertTrue(choices, choices.startsWith("设置壁纸\n设置为锁屏壁纸\n设置为桌面壁纸\n同时设置\n"));
        View home = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().getChildAt(1);
        assertTrue(ScreenReader.shownAndSized(home));
    }

    /** A category the service doesn't know, or a failed request, shows the status text and a message. */
    @Test
    public void showsTheErrorState() throws Exception {
        AvatarListActivity activity = open("c7");
        assertTrue(ScreenReader.await(() -> "获取头像失败".equals(toast())));
        assertEquals(View.VISIBLE, activity.binding.statusText.getVisibility());
        assertTrue(activity.avatars.isEmpty());

        AvatarListActivity offline = open("avatar-c2");
        ScreenReader.await(() -> !offline.avatars.isEmpty());
        new AvatarListCallback(offline, false).onFailure(new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络请求失败", toast());
    }

    /** After a failed load, pulling the list down loads the first page again half a second later. */
    @Test
    public void pullingDownLoadsAgain() throws Exception {
        AvatarListActivity activity = open("c7");
        assertTrue(ScreenReader.await(() -> !activity.loading));
        assertEquals(View.VISIBLE, activity.binding.statusText.getVisibility());

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.binding.refreshLayout)).onRefresh();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(activity.loading);
        // Only the reload itself runs, before the outcome of its request can come back.
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(activity.loading);
        assertEquals(0, activity.page);
        assertEquals(View.GONE, activity.binding.statusText.getVisibility());
        // The reload's reply comes back within this test, not into the next one's start.
        assertTrue(ScreenReader.await(() -> !activity.loading));
    }

    /** Without a category the screen closes. */
    @Test
    public void withoutCategoryCloses() {
        assertTrue(Robolectric.buildActivity(AvatarListActivity.class).setup().get().isFinishing());
    }
}
