package com.elderex.toolbox.functions.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.net.InetSocketAddress;

import app.catalog.ToolCatalog;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The HTTP request tester: the reply's status, headers and formatted body are shown; the chosen body type shapes the request. */
@RunWith(RobolectricTestRunner.class)
public class RequestTestActivityTest {

    /**
     * Job: a typed URL is sent with the Send button, which stays for every method (here DELETE, chosen after POST); the
     * response -> status line, headers and pretty-printed JSON body.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheResponseOfTheRequest() throws Exception {
        // A server on this machine for the URL the user types.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] method = new String[1];
        server.createContext("/api", exchange -> {
            method[0] = exchange.getRequestMethod();
            byte[] body = "{\"name\":\"box\"}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("X-Served-By", "test");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MMKV.defaultMMKV().encode("policy", 1);
            Intent start = ToolCatalog.createFunctionIntent(Robolectric.buildActivity(Activity.class).setup().get(), "请求测试");
            RequestTestActivity activity = Robolectric.buildActivity(RequestTestActivity.class, start).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // the form scrolls: the header rows and the address field have a height on the phone
            assertTrue(activity.headersList.getHeight() > 0 && activity.findViewById(R.id.url_edit).getHeight() > 0);
            ((EditText) activity.findViewById(R.id.url_edit)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
            activity.findViewById(R.id.method_post).performClick();
            activity.findViewById(R.id.fl_button).findViewById(R.id.delete_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View send = activity.findViewById(R.id.bt_send);
            assertTrue(send.isShown() && send.getHeight() > 0);
            send.performClick();
            TextView status = activity.findViewById(R.id.response_status);
            for (int i = 0; i < 1000 && status.getText().length() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ScreenReader.textOf(activity.getWindow().getDecorView());

            assertEquals("DELETE", method[0]);
            assertEquals("{\"name\":\"box\"}", activity.lastResponse);
            assertEquals("200 OK", status.getText().toString());
            String body = ((TextView) activity.findViewById(R.id.response_body)).getText().toString();
            assertTrue(body, body.contains("\"name\": \"box\""));
            String headers = ScreenReader.textOf(activity.bodyList);
            assertTrue(headers, headers.toLowerCase().contains("x-served-by\ntest\n"));
        } finally {
            server.stop(0);
        }
    }

    /** Job: each 清空 empties its own list (headers 3, query 2, form 1 rows) and the list shows no rows. */
    @Test
    public void eachClearButtonEmptiesItsList() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        Intent start = ToolCatalog.createFunctionIntent(Robolectric.buildActivity(Activity.class).setup().get(), "请求测试");
        RequestTestActivity activity = Robolectric.buildActivity(RequestTestActivity.class, start).setup().get();
        activity.findViewById(R.id.bt_header_add).performClick();
        activity.findViewById(R.id.bt_query_add).performClick();
        activity.findViewById(R.id.bt_query_add).performClick();
        activity.findViewById(R.id.bt_body_add).performClick();
        RecyclerView[] lists = {activity.headersList, activity.queryList, activity.formList};
        int[] clears = {R.id.bt_header_clear, R.id.bt_query_clear, R.id.bt_body_clear};
        int[] rows = {3, 2, 1};
        for (int i = 0; i < 3; i++) {
            ScreenReader.textOf(lists[i]);
            assertEquals(rows[i], lists[i].getChildCount());
            activity.findViewById(clears[i]).performClick();
            ScreenReader.textOf(lists[i]);
            assertEquals(0, lists[i].getAdapter().getItemCount());
            assertEquals(0, lists[i].getChildCount());
        }
    }

    /** Choosing the JSON body type hides the key-value rows and their buttons and sends the typed text as application/json. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theJsonBodyTypeSendsTheTextAsJson() throws Exception {
        RequestTestActivity activity = Robolectric.buildActivity(RequestTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View addRow = activity.findViewById(R.id.bt_body_add);
        assertTrue(addRow.isShown() && addRow.getHeight() > 0);
        activity.findViewById(R.id.body_type_json).performClick();
        assertFalse(addRow.isShown() || activity.findViewById(R.id.bt_body_clear).isShown());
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

    /** Job: a typed address without http:// or https:// is refused with a toast when Send is pressed; the screen stays. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anAddressWithoutSchemeIsRefusedWithAToast() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        Intent start = ToolCatalog.createFunctionIntent(Robolectric.buildActivity(Activity.class).setup().get(), "请求测试");
        org.robolectric.android.controller.ActivityController<RequestTestActivity> controller =
                Robolectric.buildActivity(RequestTestActivity.class, start).setup();
        try {
            RequestTestActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.url_edit)).setText("www.example.com/api");
            View send = activity.findViewById(R.id.bt_send);
            assertTrue(ScreenReader.shownAndSized(send));
            send.performClick();
            assertEquals("URL无效", ScreenReader.latestToast());
            assertFalse(activity.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
