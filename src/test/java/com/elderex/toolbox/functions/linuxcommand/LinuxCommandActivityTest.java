package com.elderex.toolbox.functions.linuxcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Linux command reference: the server's description of the command is listed; a refusal shows its message. */
@RunWith(RobolectricTestRunner.class)
public class LinuxCommandActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static LinuxCommandActivity lookUp(String command) {
        LinuxCommandActivity activity = Robolectric.buildActivity(LinuxCommandActivity.class).setup().get();
        // On the phone the query button shows its picture, and the list has room for what it finds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.secondButton.getDrawable() != null && activity.binding.secondButton.getHeight() > 0
                && activity.binding.recyclerView.getHeight() > 0);
        ((EditText) activity.binding.searchInput).setText(command);
        activity.binding.secondButton.performClick();
        return activity;
    }

    /** Job: command -> the server's description and link listed. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheCommandDescription() throws Exception {
        LinuxCommandActivity activity = lookUp("tar");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("man tar")));
        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("tar") && list.contains("tar 命令，用法见 man tar"));
    }

    /** An empty command is refused; a command the server has not collected shows "查询失败：" and its message. */
    @Test
    public void refusesAnEmptyCommandAndShowsAFailedReply() throws Exception {
        LinuxCommandActivity activity = Robolectric.buildActivity(LinuxCommandActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入要查询的Linux命令", ScreenReader.latestToast());

        LinuxCommandActivity refused = lookUp("列出文件");
        assertTrue(ScreenReader.await(() -> ScreenReader.snackbar(refused.binding.rootLayout) != null));
        assertEquals("查询失败：未收录该命令", ScreenReader.snackbar(refused.binding.rootLayout));
    }
}
