package com.elderex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.toolbox.layout.LayoutSelectorActivity;
import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.elderex.toolbox.user.personActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import app.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's start as a user meets it: the app's own Application, then the launcher MainActivity.
 * Needs robolectric.properties without the line application=android.app.Application.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void theAppsOwnApplicationStartsAndNobodyIsLoggedIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertNotNull(Application.getAppContext());
        // A user who never logged in is not a member.
        assertFalse(UserSession.isLoggedIn());
        assertFalse(UserSession.isVipUser());
    }

    @Test
    public void beforeThePolicyIsAgreedTheLauncherOpensThePolicyScreenAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(policyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(activity.binding);
    }

    @Test
    public void afterThePolicyOnFirstRunTheLayoutChooserOpens() {
        MMKV.defaultMMKV().encode("policy", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LayoutSelectorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Opened by the consent ("agree"), the main screen starts analytics and the X5 web core after 2 s and goes on. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void afterThePolicyAndTheLayoutChoiceTheMainScreenShowsItsFourTabs() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        Intent agreed = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("agree", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, agreed).setup();
        MainActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.binding);
        assertEquals(4, activity.fragments.size());
        ViewPager2 pager = (ViewPager2) activity.binding.tertiary;
        assertEquals(4, pager.getAdapter().getItemCount());
        assertNotNull(activity.receiver);
        // The delayed start-up work (Application.initUM after the consent) runs without a
        // reachable backend and the start goes on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNotNull(app.callback4.MultiCallback.instance);
        // Each tab's header shows the default avatar to a user who is not signed in (a tap opens 个人中心).
        int[] avatars = {R.id.main_agent, R.id.avatarImage, R.id.avatarImage, R.id.image};
        for (int i = 0; i < 4; i++) {
            ImageView avatar = activity.fragments.get(i).getView().findViewById(avatars[i]);
            assertTrue(avatar.isShown() && avatar.getWidth() > 0 && avatar.getHeight() > 0);
            assertNotNull(avatar.getDrawable());
        }
        // 首页's group header shows its expand arrow, 特色功能's banner its picture and a tool row its arrow beside the icon.
        View group = (View) activity.fragments.get(0).getView().findViewById(R.id.group_name).getParent();
        RecyclerView tools = activity.fragments.get(2).getView().findViewById(R.id.list);
        View banner = tools.getChildAt(0);
        for (ImageView picture : new ImageView[] {group.findViewById(R.id.image), banner.findViewById(R.id.functionImageView),
                tools.getChildAt(1).findViewById(R.id.groupViewImageView)}) {
            assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
            assertNotNull(picture.getDrawable());
        }
        // 首页 in 流式布局 (the default) puts several tools on a line: the first two under the header side by side.
        RecyclerView home = (RecyclerView) group.getParent().getParent();
        View first = home.getChildAt(1), second = home.getChildAt(2);
        assertTrue(ScreenReader.shownAndSized(first.findViewById(R.id.iconView)) && ScreenReader.shownAndSized(second.findViewById(R.id.iconView)));
        assertEquals(first.getTop(), second.getTop());
        // 特色功能's banner says what it opens and shows its close mark.
        TextView bannerWord = banner.findViewById(R.id.functionResourceName);
        ImageView close = banner.findViewById(R.id.closeView);
        assertTrue(bannerWord.isShown() && bannerWord.getWidth() > 0 && close.isShown() && close.getWidth() > 0);
        assertEquals("会员功能展示", bannerWord.getText().toString());
        assertNotNull(close.getDrawable());
        controller.pause().stop().destroy();
    }

    /** 设置 → 首页列表风格: 圆形宫格, then 流式布局 again; back on 首页 the list lays out with two tools on a line. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theHomeLaysOutInFlowAgainAfterTheCircleGridIsPickedInTheSettings() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View avatar = (View) ((app.home.HomepageFragment) activity.fragments.get(0)).binding.avatar;
        assertTrue(ScreenReader.shownAndSized(avatar));
        avatar.performClick();
        ActivityController<personActivity> person = Robolectric.buildActivity(personActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        View settingsRow = ScreenReader.find(person.get().getWindow().getDecorView(), "设置");
        assertTrue(ScreenReader.shownAndSized(settingsRow));
        ((View) settingsRow.getParent()).performClick();
        ActivityController<settingActivity> settings = Robolectric.buildActivity(settingActivity.class, shadowOf(person.get()).getNextStartedActivity()).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        View style = settings.get().binding.layoutAction1;
        assertTrue(ScreenReader.shownAndSized(style));
        style.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("圆形宫格"));
        assertEquals("已切换为圆形宫格", ScreenReader.latestToast());
        style.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("流式布局"));
        settings.pause().stop().destroy();
        person.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView home = (RecyclerView) activity.fragments.get(0).getView().findViewById(R.id.group_name).getParent().getParent().getParent();
        View first = home.getChildAt(1), second = home.getChildAt(2);
        assertTrue(ScreenReader.shownAndSized(first.findViewById(R.id.iconView)) && ScreenReader.shownAndSized(second.findViewById(R.id.iconView)));
        assertEquals(first.getTop(), second.getTop());
    }
}
