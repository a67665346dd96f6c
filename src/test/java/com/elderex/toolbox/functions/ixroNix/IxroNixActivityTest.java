package com.elderex.toolbox.functions.ixroNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.IxroNixResponse;

import dispatch.CallbackDispatcher;


import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 每日一言: the "ONE" channel's items are listed; a failed load shows the error panel. */
@RunWith(RobolectricTestRunner.class)
public class IxroNixActivityTest {

    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://v3.wufazhuce.com:8000/api/channel/one/0/0").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** The day's items from ONE's service are listed. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheItemsOfTheDay() throws Exception {
        IxroNixActivity activity = Robolectric.buildActivity(IxroNixActivity.class).setup().get();

        assertTrue(ScreenReader.await(() -> activity.items.size() == 3));
        assertEquals(3, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("阅读", ((IxroNixResponse.ContentBean) activity.items.get(1)).getTitle());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        // laid out in the window: the first row's card (tapped to open the item) has a height
        assertTrue(ScreenReader.await(() -> activity.binding.recyclerView.getChildCount() > 0
                && activity.binding.recyclerView.getChildAt(0).findViewById(R.id.ixroNixCardView).getHeight() > 0));
        // the card shows its picture about as wide as the card
        View card = activity.binding.recyclerView.getChildAt(0).findViewById(R.id.ixroNixCardView);
        ImageView picture = card.findViewById(R.id.ixroNixImageView);
        assertTrue(ScreenReader.showsPicture(picture));
        assertEquals("picture width", card.getWidth(), picture.getWidth(), 4f);
    }

    /** An empty list in a reply, like a failed request, shows the error panel with the reason. */
    @Test
    public void anEmptyReplyShowsTheErrorPanel() throws Exception {
        IxroNixActivity activity = Robolectric.buildActivity(IxroNixActivity.class).setup().get();
        ScreenReader.await(() -> !activity.items.isEmpty());

        new CallbackDispatcher(activity, 11).onResponse(reply("{\"res\":0,\"data\":{\"content_list\":[]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据解析错误", toast());
        assertEquals(View.VISIBLE, ((View) activity.binding.contentHolder.target).getVisibility());
    }
}
