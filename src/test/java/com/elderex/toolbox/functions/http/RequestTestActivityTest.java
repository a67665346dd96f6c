package com.elderex.toolbox.functions.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.cache2.CallbackDispatcher;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The HTTP request tester: the reply's status, headers and formatted body are shown; the chosen body type shapes the request. */
@RunWith(RobolectricTestRunner.class)
public class RequestTestActivityTest {

    /** Job: a request's response -> status line, headers and pretty-printed JSON body. */
    @Test
    public void showsTheResponseOfTheRequest() throws Exception {
        RequestTestActivity activity = Robolectric.buildActivity(RequestTestActivity.class).setup().get();
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://localhost/api").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .header("X-Served-By", "test")
                .body(ResponseBody.create("{\"name\":\"box\"}", MediaType.parse("application/json")))
                .build();
        new CallbackDispatcher(activity, 24).onResponse(null, response);
        ScreenReader.textOf(activity.getWindow().getDecorView());

        assertEquals("{\"name\":\"box\"}", activity.lastResponse);
        assertEquals("200 OK", ((TextView) activity.findViewById(R.id.response_status)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.response_body)).getText().toString().contains("\"name\": \"box\""));
        assertTrue(ScreenReader.textOf(activity.bodyList).contains("X-Served-By"));
    }

    /** Choosing the JSON body type sends the typed text as application/json. */
    @Test
    public void theJsonBodyTypeSendsTheTextAsJson() throws Exception {
        RequestTestActivity activity = Robolectric.buildActivity(RequestTestActivity.class).setup().get();
        ((MaterialButtonToggleGroup) activity.findViewById(R.id.fl_type)).check(R.id.body_type_json);
        ((EditText) activity.findViewById(R.id.et_body_text)).setText("{\"a\":1}");

        RequestBody body = activity.buildRequestBody();
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        Buffer sent = new Buffer();
        body.writeTo(sent);
        assertEquals("{\"a\":1}", sent.readUtf8());
    }

    /** The key-value body sends only complete rows, each name and value percent-encoded. */
    @Test
    public void theFormBodySkipsIncompleteRows() throws Exception {
        RequestTestActivity activity = Robolectric.buildActivity(RequestTestActivity.class).setup().get();
        activity.formAdapter.addItem(new app.requesttest.KeyValueItem("user name", "a&b"));
        activity.formAdapter.addItem(new app.requesttest.KeyValueItem("", "lost"));
        activity.formAdapter.addItem(new app.requesttest.KeyValueItem("k", "v"));

        Buffer sent = new Buffer();
        activity.buildRequestBody().writeTo(sent);
        assertEquals("user%20name=a%26b&k=v", sent.readUtf8());
    }
}
