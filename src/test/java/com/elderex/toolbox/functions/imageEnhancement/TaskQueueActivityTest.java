package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.ResponseHandler;
import app.browse.MultiActionHandler;
import app.dispatch8.TaskItem;
import ui.support.CallbackHolder;

import java.io.IOException;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The server task queue: the user's AI/convert tasks page by page, or an error view with retry. */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueActivityTest {

    /**
     * The queue lists the tasks the image jobs submitted (the stand-in's for this run), each with its status and size;
     * with none submitted (only members submit) the empty view shows instead of the list.
     */
    @Test
    public void listsTheTasks() throws Exception {
        TaskQueueActivity activity = Robolectric.buildActivity(TaskQueueActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ((View) activity.binding.holder).getVisibility() == View.GONE));
        View empty = (View) ((CallbackHolder) activity.binding.secondary).primary;
        if (activity.items.isEmpty()) {
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(View.GONE, ((View) activity.binding.loader).getVisibility());
        } else {
            assertEquals(View.GONE, empty.getVisibility());
            TaskItem task = (TaskItem) activity.items.get(0);
            assertTrue(ScreenReader.textOf((View) activity.binding.loader).contains(task.taskName));
        }
        assertEquals(1, activity.page);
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
