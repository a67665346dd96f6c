package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.ResponseHandler;
import app.ui.longclick.ListStateHolder;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import http.HttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The library tab: its pages in the order kept in settings, the website directory only when switched on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    private static List<String> titles(LibraryFragment library) {
        TabLayout tabs = library.binding.tabLayout;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** By default 在线功能 and 排行榜; a changed order with the directory on is applied when the sort changes, and 排行榜 opens. */
    @Test
    public void tabsFollowTheKeptOrder() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LibraryFragment library = (LibraryFragment) activity.fragments.get(3);
        assertEquals(Arrays.asList("在线功能", "排行榜"), titles(library));

        MMKV.defaultMMKV().putString("library_fragment_order", "3,1,0,2");
        MMKV.defaultMMKV().putBoolean("show_website", true);
        activity.sendBroadcast(new Intent("com.elderex.toolbox.LIBRARY_SORT_CHANGED"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("我的收藏", "网站导航", "在线功能", "排行榜"), titles(library));

        library.binding.tabLayout.getTabAt(3).select();
        // the pager adds the 排行榜 page as it lays out, and its list shows the header with the ranking's reply
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(library.getView()).contains("最多收藏\n说明\n")));
    }

    /** The library's search card shows its word on the phone and opens the search. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSearchCardOpensTheSearch() {
        LibraryFragment library = WebsiteTabFragmentTest.library();
        View card = library.binding.card;
        assertTrue(card.isShown() && card.getHeight() > 0 && ScreenReader.find(card, "搜索").isShown());
        card.performClick();
        assertEquals(com.elderex.toolbox.search.searchActivity.class.getName(),
                Shadows.shadowOf(library.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    private static Response users(String users) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.toolsite.example/api3/tool/api/getUserList?page=1&sort=0").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"hashmore\":false,\"data\":[" + users + "]}",
                        MediaType.get("application/json"))).build();
    }

    /** 排行榜: a page of users puts the top three on the podium and lists the rest from rank 4; with no one past the podium the page says so with its picture. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theRankPageShowsThePodiumAndTheList() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LibraryFragment library = (LibraryFragment) activity.fragments.get(3);
        library.binding.tabLayout.getTabAt(1).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListStateHolder rank = null;
        for (Fragment fragment : library.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ListStateHolder) {
                rank = (ListStateHolder) fragment;
            }
        }
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        String podium = "{\"userId\":\"1\",\"userName\":\"甲\",\"stars\":30},{\"userId\":\"2\",\"userName\":\"乙\",\"stars\":20},"
                + "{\"userId\":\"3\",\"userName\":\"丙\",\"stars\":10}";
        new ResponseHandler(rank, 8, false).onResponse(users(podium));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView none = rank.getView().findViewById(com.elderex.toolbox.R.id.callbackHolderResourceName);
        assertTrue(ScreenReader.showsPicture(none));
        assertEquals("暂无数据", ((TextView) rank.getView().findViewById(com.elderex.toolbox.R.id.emptyText)).getText().toString());

        new ResponseHandler(rank, 8, false).onResponse(users(podium + ",{\"userId\":\"4\",\"userName\":\"丁\",\"stars\":5}"));
        String list = ScreenReader.textOf(rank.binding.recyclerView);
        assertEquals("甲", ((TextView) rank.binding.firstName).getText().toString());
        assertEquals("20颗星星", ((TextView) rank.binding.secondCount).getText().toString());
        assertEquals("丙", ((TextView) rank.binding.thirdName).getText().toString());
        assertEquals(View.VISIBLE, ((View) rank.binding.podiumLayout).getVisibility());
        assertTrue(list, list.contains("丁\n") && list.contains("4\n5颗星星"));
    }

    /** 排行榜: a first page of only two users lists them both instead of failing the page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aRankPageOfTwoUsersListsThem() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LibraryFragment library = (LibraryFragment) controller.get().fragments.get(3);
        library.binding.tabLayout.getTabAt(1).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListStateHolder rank = null;
        for (Fragment fragment : library.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ListStateHolder) {
                rank = (ListStateHolder) fragment;
            }
        }
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        new ResponseHandler(rank, 8, false).onResponse(users(
                "{\"userId\":\"1\",\"userName\":\"甲\",\"stars\":30},{\"userId\":\"2\",\"userName\":\"乙\",\"stars\":20}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String list = ScreenReader.textOf(rank.binding.recyclerView);
        assertTrue(list, list.contains("甲\n") && list.contains("乙\n"));
        assertEquals(View.GONE, ((View) ((app.browse.MultiActionHandler) rank.binding.errorLayout).target).getVisibility());
        controller.pause().stop().destroy();
    }
}
