package com.elderex.toolbox.functions.emojiSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.adapter.ResponseHandler;
import app.imagesearch2.ImageSearchFragment;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 表情搜索: a keyword searches stickers in two sources, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSearchActivityTest {

    /** The two source tabs are shown, each with its result page; a search whose request ends lets the next one go out. */
    @Test
    public void showsOneTabPerSource() throws Exception {
        EmojiSearchActivity activity = Robolectric.buildActivity(EmojiSearchActivity.class).setup().get();

        assertEquals(2, activity.fragments.size());
        assertEquals(2, ((ViewPager) activity.session.view).getAdapter().getCount());
        assertEquals(2, ((TabLayout) activity.session.list).getTabCount());

        ScreenReader.textOf(activity.getWindow().getDecorView());
        ImageSearchFragment sogou = (ImageSearchFragment) activity.fragments.get(0);
        EditText input = (EditText) activity.session.state;
        input.setText("猫");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(sogou.loading);
        // The placeholder key gets no results here: the request ends on the network thread and the page says so.
        for (int i = 0; i < 2000 && sogou.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(sogou.loading);
        assertEquals(View.VISIBLE, sogou.binding.emptyText.getVisibility());

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(sogou.loading);
        new ResponseHandler(sogou, 21, false).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/img/apihzbqbsougou.php?page=1&words=%E7%8C%AB").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"res\":[\"https://img.example/cat1.gif\",\"https://img.example/cat2.gif\"]}",
                        MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sogou.items.size());
        assertFalse(sogou.loading);
    }
}
