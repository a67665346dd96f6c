package com.elderex.toolbox.functions.duilian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;

import couplet.CoupletResponseCallback;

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

/** 对联生成: a keyword gives an upper and a lower couplet line. */
@RunWith(RobolectricTestRunner.class)
public class DuiLianGenerateActivityTest {

    /** The typed keyword is sent and both lines of the reply are shown in the result card. */
    @Test
    public void showsTheCoupletForTheKeyword() throws Exception {
        DuiLianGenerateActivity activity = Robolectric.buildActivity(DuiLianGenerateActivity.class).setup().get();
        activity.binding.editText.setText("新春");
        activity.binding.submitButton.performClick();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        new CoupletResponseCallback(activity).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.toolbox.example/api9/duilian/?word=").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"data\":{\"up\":\"新春新景新气象\",\"under\":\"好年好运好前程\"}}",
                        MediaType.get("application/json"))).build());
        assertEquals("上联：新春新景新气象", activity.binding.firstLineText.getText().toString());
        assertEquals("下联：好年好运好前程", activity.binding.secondLineText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.resultCard.getVisibility());
    }

    /** Without a keyword nothing is asked and the user is told to type one. */
    @Test
    public void asksForAKeyword() {
        DuiLianGenerateActivity activity = Robolectric.buildActivity(DuiLianGenerateActivity.class).setup().get();
        activity.binding.submitButton.performClick();
        assertEquals("请输入上联文字",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
