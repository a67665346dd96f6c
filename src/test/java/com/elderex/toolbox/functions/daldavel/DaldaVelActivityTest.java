package com.elderex.toolbox.functions.daldavel;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import daldavel.callbacks.DaldaVelCallbacks;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 疯狂星期四: a random "Crazy Thursday" text is shown and can be copied. */
@RunWith(RobolectricTestRunner.class)
public class DaldaVelActivityTest {

    /** The text of the reply is shown and the copy button copies it. */
    @Test
    public void showsTheTextAndCopiesIt() throws Exception {
        DaldaVelActivity activity = Robolectric.buildActivity(DaldaVelActivity.class).setup().get();

        new DaldaVelCallbacks(activity).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.sample-app.example/api9/kfc?type=json").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"text\":\"今天疯狂星期四，V我50\"}", MediaType.get("application/json"))).build());
        assertEquals("今天疯狂星期四，V我50", activity.binding.textView.getText().toString());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.primaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今天疯狂星期四，V我50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
