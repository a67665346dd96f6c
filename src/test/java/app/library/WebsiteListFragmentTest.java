package app.library;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.database.Website;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 网站导航: the website directory from the server, shown when the directory is switched on. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteListFragmentTest {

    /** The reply's websites are listed in the directory page. */
    @Test
    public void listsTheWebsites() throws Exception {
        LibraryFragment library = WebsiteTabFragmentTest.library();
        MMKV.defaultMMKV().putBoolean("show_website", true);
        MMKV.defaultMMKV().putString("library_fragment_order", "1,0,2");
        library.requireActivity().sendBroadcast(new Intent("com.elderex.toolbox.LIBRARY_SORT_CHANGED"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WebsiteListFragment directory = WebsiteTabFragmentTest.page(library, WebsiteListFragment.class);
        new ResponseHandler(directory, 6, false).onResponse(WebsiteTabFragmentTest.reply(WebsiteTabFragmentTest.SITES));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, directory.websites.size());
        assertEquals("https://tiny.example.com", ((Website) directory.websites.get(1)).getWebsiteUrl());
    }
}
