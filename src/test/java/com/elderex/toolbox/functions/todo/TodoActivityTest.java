package com.elderex.toolbox.functions.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tencent.mmkv.MMKV;

import http.HttpClient;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.todo.TodoEditDialog;

/**
 * The to-do tool: a to-do typed into the add sheet is stored and shown at the top of the list; cloud sync is for members,
 * who get their to-dos back from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoActivityTest {

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens 待办 and waits, as a user does, until the empty list says so: its loads run on threads of their own and
     * post in the order they end, so an add pressed before they land can be listed over by an older, empty load.
     */
    private static TodoActivity openEmpty() throws InterruptedException {
        TodoActivity activity = Robolectric.buildActivity(TodoActivity.class).setup().get();
        assertTrue(ScreenReader.settle(100, () -> showsText(activity.fragments[0].getView(), "暂无待办事项")));
        ScreenReader.settle(3, () -> false);
        return activity;
    }

    /** Cloud sync is for members: a user who is none keeps the to-do on the phone, no sync runs. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void addsATodo() throws InterruptedException {
        TodoActivity activity = openEmpty();
        shadowOf(Looper.getMainLooper()).idle();
        View add = (View) activity.binding.state;
        assertTrue(add.getHeight() > 0 && "添加待办".equals(String.valueOf(add.getContentDescription())));

        add.performClick();
        TodoEditDialog sheet = (TodoEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.binding.holder).setText("买牛奶");
        ((MaterialButton) sheet.binding.owner).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        List<TodoItem> stored = LitePal.findAll(TodoItem.class);
        assertEquals(1, stored.size());
        assertEquals("买牛奶", stored.get(0).getTitle());
        // The list reloads on a thread of its own, then posts to the main thread; the list draws on the next frame.
        for (int i = 0; i < 500 && !showsText(activity.fragments[0].getView(), "买牛奶"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(showsText(activity.fragments[0].getView(), "买牛奶"));
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            assertNotEquals("com.elderex.toolbox.TODO_SYNC_COMPLETED", sent.getAction());
        }
    }

    /** A line typed into the add sheet and entered with the keyboard's done key becomes a checklist item; saved due today, the list shows 待办清单 with its check box, then 今天, then its count and expand arrow. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aChecklistShowsItsExpandArrow() throws InterruptedException {
        TodoActivity activity = openEmpty();
        ((FloatingActionButton) activity.binding.state).performClick();
        TodoEditDialog sheet = (TodoEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.binding.holder).setText("买牛奶");
        ((EditText) sheet.binding.holder).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // due today: the date chip's picker, confirmed
        ((View) sheet.binding.state).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialButton) sheet.binding.owner).performClick();

        View list = activity.fragments[0].getView();
        assertTrue(ScreenReader.settle(100, () -> showsText(list, "待办清单") && showsText(list, "0/1")));
        ImageView arrow = list.findViewById(com.elderex.toolbox.R.id.eve);
        assertTrue(ScreenReader.showsPicture(arrow));
        // the row reads top to bottom: the check box with the title, the due date, then the checklist's count and arrow
        View box = list.findViewById(com.elderex.toolbox.R.id.trendCard);
        View title = ScreenReader.find(list, "待办清单");
        View due = ScreenReader.find(list, "今天");
        assertTrue(ScreenReader.shownAndSized(box) && ScreenReader.shownAndSized(title) && ScreenReader.shownAndSized(due));
        assertTrue(top(title) < top(box) + box.getHeight() && top(box) < top(title) + title.getHeight());
        assertTrue(top(title) < top(due) && top(due) < top(arrow));

        // the arrow opens the checklist, turned over; a second tap closes it
        tap(arrow);
        View line = ScreenReader.find(list, "买牛奶");
        assertTrue(ScreenReader.shownAndSized(line));
        assertEquals(180f, arrow.getRotation(), 0f);
        tap(arrow);
        line = ScreenReader.find(list, "买牛奶");
        assertTrue(line == null || !line.isShown());
        assertEquals(0f, arrow.getRotation(), 0f);
    }

    /** A finger's tap at the centre of the view, sent to the window as touches, then the animations run out. */
    private static void tap(View view) {
        // the parent's place, since a turned view reports its turned corner
        int[] at = new int[2];
        ((View) view.getParent()).getLocationInWindow(at);
        float x = at[0] + view.getLeft() + view.getWidth() / 2f;
        float y = at[1] + view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** Whether the app has sent the sync result broadcast with that outcome. */
    private static boolean syncSent(TodoActivity activity, boolean success) {
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if ("com.elderex.toolbox.TODO_SYNC_COMPLETED".equals(sent.getAction())
                    && sent.getBooleanExtra("success", !success) == success) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cloud sync for a member: the new to-do is uploaded, and a phone without its own copy (the to-dos and the time
     * of its last sync gone, as on a new phone) lists it back from the server when the screen opens.
     */
    @Test
    public void aMembersTodoIsUploadedAndListedBack() throws InterruptedException {
        assertTrue(SignIn.withEmail("todo-sync@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        ActivityController<TodoActivity> screen = Robolectric.buildActivity(TodoActivity.class).setup();
        TodoActivity activity = screen.get();
        assertTrue(ScreenReader.await(() -> syncSent(activity, true)));
        shadowOf(activity.getApplication()).clearBroadcastIntents();
        ((FloatingActionButton) activity.binding.state).performClick();
        TodoEditDialog sheet = (TodoEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.binding.holder).setText("交水费");
        ((MaterialButton) sheet.binding.owner).performClick();
        Dispatcher requests = HttpClient.getInstance().client.dispatcher();
        assertTrue(ScreenReader.await(() -> requests.queuedCallsCount() + requests.runningCallsCount() == 0
                && syncSent(activity, true)));

        screen.pause().stop().destroy();
        LitePal.deleteAll(TodoItem.class);
        LitePal.deleteAll(TodoTag.class);
        MMKV.defaultMMKV().remove("todo_active_time");
        TodoActivity fresh = Robolectric.buildActivity(TodoActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> showsText(fresh.fragments[0].getView(), "交水费")));
        assertEquals("交水费", LitePal.findFirst(TodoItem.class).getTitle());
    }

    /** The tag screen, opened from the to-do menu: a tapped tag is renamed in the dialog it opens. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void renamesATag() {
        TodoActivity activity = Robolectric.buildActivity(TodoActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(com.elderex.toolbox.R.id.action_manage_tags);
        TodoTagSortActivity tags = Robolectric.buildActivity(TodoTagSortActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View screen = tags.getWindow().getDecorView();
        // a tag's row shows its delete picture on the phone
        shadowOf(Looper.getMainLooper()).idle();
        ImageView delete = ((RecyclerView) tags.binding.recyclerView)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(com.elderex.toolbox.R.id.bindingHolderImageView);
        assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getDrawable() != null);
        assertEquals("删除", delete.getContentDescription());
        ScreenReader.textOf(screen);

        assertTrue(ScreenReader.find(screen, "生活").performClick());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) ScreenReader.find(dialog.getWindow().getDecorView(), "生活");
        name.setText("家务");
        dialog.findViewById(android.R.id.button1).performClick();

        assertTrue(ScreenReader.textOf(screen).contains("家务\n"));
        assertEquals(1, LitePal.where("name = ?", "家务").find(TodoTag.class).size());
    }

    @Test
    public void emptyTitleSavesNothing() {
        TodoActivity activity = Robolectric.buildActivity(TodoActivity.class).setup().get();

        ((FloatingActionButton) activity.binding.state).performClick();
        TodoEditDialog sheet = (TodoEditDialog) ShadowDialog.getLatestDialog();
        ((MaterialButton) sheet.binding.owner).performClick();

        assertFalse(sheet.isShowing());
        assertTrue(LitePal.findAll(TodoItem.class).isEmpty());
    }

    /** A tagged to-do opened from the list and saved unchanged is still counted once by its tag. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savingATaggedTodoAgainKeepsItsTagCount() throws InterruptedException {
        TodoItem stored = new TodoItem();
        stored.setTitle("写周报");
        stored.setTag("工作");
        stored.save();
        com.elderex.toolbox.database.TodoTagManager.updateTagCount("工作", true);
        ActivityController<TodoActivity> screen = Robolectric.buildActivity(TodoActivity.class).setup();
        View list = screen.get().fragments[0].getView();
        assertTrue(ScreenReader.settle(100, () -> showsText(list, "写周报")));
        View row = ScreenReader.find(list, "写周报");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(ScreenReader.shownAndSized(row));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TodoEditDialog sheet = (TodoEditDialog) ShadowDialog.getLatestDialog();
        assertTrue(ScreenReader.shownAndSized((MaterialButton) sheet.binding.owner));
        ((MaterialButton) sheet.binding.owner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenReader.settle(3, () -> false);

        assertEquals(1, com.elderex.toolbox.database.TodoTagManager.getTagByName("工作").getCount());
        screen.pause().stop().destroy();
    }
}
