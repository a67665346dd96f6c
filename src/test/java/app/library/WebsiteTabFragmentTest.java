package app.library;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.database.Website;
import com.tencent.mmkv.MMKV;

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

/** 在线功能: the server's web tools page by page; adding a site is offered to members only. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteTabFragmentTest {

    static LibraryFragment library() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (LibraryFragment) activity.fragments.get(3);
    }

    static <T extends Fragment> T page(LibraryFragment library, Class<T> type) {
        for (Fragment fragment : library.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.appserver.example/tool/api/getWebsiteList").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    static final String SITES = "{\"code\":200,\"hashmore\":true,\"data\":[{\"websiteTitle\":\"在线PS\",\"websiteUrl\":\"https://ps.example.com\"},"
            + "{\"websiteTitle\":\"图片压缩\",\"websiteUrl\":\"https://tiny.example.com\"}]}";

    /** The reply's web tools are listed; a next page is added after them. */
    @Test
    public void listsTheWebTools() throws Exception {
        WebsiteTabFragment tab = page(library(), WebsiteTabFragment.class);
        new ResponseHandler(tab, 5, false).onResponse(reply(SITES));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tab.websites.size());
        assertEquals("在线PS", ((Website) tab.websites.get(0)).getWebsiteTitle());
        new ResponseHandler(tab, 5, true).onResponse(reply(SITES));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, tab.websites.size());
    }

    /** A guest on this page gets no add-site button. */
    @Test
    public void addSiteButtonIsForMembersOnly() {
        LibraryFragment library = library();
        library.binding.pager.setCurrentItem(1, false);
        library.binding.pager.setCurrentItem(0, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, library.binding.fab.getVisibility());
    }
}
