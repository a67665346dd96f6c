package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.ResponseHandler;
import app.browse.MultiActionHandler;
import app.dispatch8.TaskItem;

import java.io.IOException;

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

/** The server task queue: the user's AI/convert tasks page by page, or an error view with retry. */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.service.example/api5/task/queue?page=1").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** The queue's tasks are listed with status and result link; with more to come the page moves on. */
    @Test
    public void listsTheTasks() throws Exception {
        TaskQueueActivity activity = Robolectric.buildActivity(TaskQueueActivity.class).setup().get();
        new ResponseHandler(activity, 13, false).onResponse(reply("{\"code\":200,\"hashmore\":true,\"data\":[{\"createtime\":1700000000,"
                + "\"status\":2,\"type\":\"imageEnhance\",\"url\":\"https://example.com/r.png\",\"size\":\"1.2MB\"}]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.items.size());
        TaskItem task = (TaskItem) activity.items.get(0);
        assertEquals(2, task.status);
        assertEquals("https://example.com/r.png", task.resultPath);
        assertEquals(2, activity.page);
    }

    /** A failed first load shows the error view instead of the list. */
    @Test
    public void failedLoadShowsTheErrorView() {
        TaskQueueActivity activity = Robolectric.buildActivity(TaskQueueActivity.class).setup().get();
        new ResponseHandler(activity, 13, false).onFailure(new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) ((MultiActionHandler) activity.binding.tertiary).target).getVisibility());
        assertEquals(View.GONE, ((View) activity.binding.loader).getVisibility());
    }
}
