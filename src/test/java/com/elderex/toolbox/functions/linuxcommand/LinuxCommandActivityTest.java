package com.elderex.toolbox.functions.linuxcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import app.iplocation.listeners.TaskRunnable;
import app.linuxcommand.LinuxCommandItem;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Linux command reference: the command's description is listed; a failed reply shows the message. */
@RunWith(RobolectricTestRunner.class)
public class LinuxCommandActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: command -> description and link listed. */
    @Test
    public void listsTheCommandDescription() {
        LinuxCommandActivity activity = Robolectric.buildActivity(LinuxCommandActivity.class).setup().get();
        LinuxCommandItem item = new LinuxCommandItem();
        item.title = "ls";
        item.subtitle = "列出目录内容";
        item.detail = "https://man.example/ls";
        ArrayList<LinuxCommandItem> items = new ArrayList<>();
        items.add(item);
        new TaskRunnable(18, activity, (Object) items).run();

        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("ls") && list.contains("列出目录内容"));
    }

    /** An empty command is refused; a reply with another code shows "查询失败：" and the message. */
    @Test
    public void refusesAnEmptyCommandAndShowsAFailedReply() throws Exception {
        LinuxCommandActivity activity = Robolectric.buildActivity(LinuxCommandActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入要查询的Linux命令", ScreenReader.latestToast());

        new TaskRunnable(19, activity, (Object) new JSONObject("{\"code\":404,\"msg\":\"未收录\"}")).run();
        assertEquals("查询失败：未收录", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
