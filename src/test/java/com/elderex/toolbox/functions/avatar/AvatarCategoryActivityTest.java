package com.elderex.toolbox.functions.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarCategoryCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.avatar.AvatarCategory;

import http.HttpClient;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 头像大全: the avatar categories from the server fill the grid; a failed load shows the status text. */
@RunWith(RobolectricTestRunner.class)
public class AvatarCategoryActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://service.avatar.adesk.com/v1/avatar/category").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /** Lets the screen's own request (no network here) end and its outcome reach the screen. */
    private static void settle() throws InterruptedException {
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** The categories of the reply fill the grid and the progress bar goes away. */
    @Test
    public void fillsTheGridWithTheCategories() throws Exception {
        AvatarCategoryActivity activity = Robolectric.buildActivity(AvatarCategoryActivity.class).setup().get();
        settle();

        new AvatarCategoryCallback(activity).onResponse(reply(
                "{\"code\":0,\"res\":{\"category\":[{\"_id\":\"a1\",\"name\":\"情侣\",\"img\":\"http://img/1.jpg\"},"
                        + "{\"_id\":\"a2\",\"name\":\"卡通\",\"img\":\"http://img/2.jpg\"}]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.binding.recyclerView).getAdapter().getItemCount());
        assertEquals("卡通", ((AvatarCategory) activity.categories.get(1)).getName());
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
    }

    /** A reply with another code, or no reply at all, shows the status text with the reason. */
    @Test
    public void aFailedLoadShowsTheStatusText() throws Exception {
        AvatarCategoryActivity activity = Robolectric.buildActivity(AvatarCategoryActivity.class).setup().get();
        settle();
        assertEquals("网络请求失败", toast());
        assertEquals(View.VISIBLE, ((View) activity.binding.statusText).getVisibility());

        new AvatarCategoryCallback(activity).onResponse(reply("{\"code\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取头像分类失败", toast());
        assertTrue(activity.categories.isEmpty());
    }
}
