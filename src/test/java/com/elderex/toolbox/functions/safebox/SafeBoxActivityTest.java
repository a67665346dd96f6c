package com.elderex.toolbox.functions.safebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.CallbackAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callbacks.PreferenceStore;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.database.SafeBoxFile;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import ui.support.CallbackHolder;

/** The safe box: picked files move into it; a pattern set from its menu locks it, and its menu turns the lock off. */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxActivityTest {

    /** A new process has no vault store yet; one left by an earlier test would read that test's preferences. */
    @Before
    @After
    public void forgetTheStore() {
        PreferenceStore.instance = null;
        CallbackAdapter.instance = null;
    }

    private static void allFilesAccess() {
        Context app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        ShadowEnvironment.addExternalDir("external");
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The job: a file picked in the file manager and confirmed leaves its folder and is listed in the box. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void movesThePickedFilesIntoTheBox() throws Exception {
        allFilesAccess();
        LitePal.deleteAll(SafeBoxFile.class);
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        SafeBoxActivity box = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((View) ((CallbackHolder) box.binding.data).primary).performClick();
        assertTrue(ScreenReader.clickInLatestDialog("文件管理器"));
        Intent browse = shadowOf(box).getNextStartedActivityForResult().intent;
        assertEquals(AdvancedFileBrowserActivity.class.getName(), browse.getComponent().getClassName());
        ArrayList<File> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(box).receiveResult(browse, Activity.RESULT_OK, new Intent().putExtra("selected_files", picked));
        assertTrue(ScreenReader.clickInLatestDialog("确定"));

        for (int i = 0; i < 200 && box.fileItems.isEmpty(); i++) {
            Thread.sleep(50); // the move runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 全选 shows the 更多操作 button, its picture and a size on the phone; it offers to restore or delete them
        ((Toolbar) box.binding.top).getMenu().performIdentifierAction(R.id.action_select_all, 0);
        shadowOf(Looper.getMainLooper()).idle();
        FloatingActionButton more = (FloatingActionButton) box.binding.add;
        assertTrue(more.isShown() && more.getHeight() > 0 && more.getDrawable() != null && "更多操作".contentEquals(more.getContentDescription()));
        more.performClick();
        assertTrue(ScreenReader.latestDialog(), ScreenReader.latestDialog().contains("恢复到原处"));
        String list = ScreenReader.textOf(box.binding.recyclerView);
        assertTrue(list, list.contains("photo.jpg"));
        assertFalse(photo.exists());
        assertEquals(1, new File(box.boxPath).listFiles().length);
    }

    /** Pattern 图案管理 sets is drawn twice and then asked for on opening; 删除密码 turns it off. */
    @Test
    public void aPatternSetFromTheMenuLocksTheBoxUntilTurnedOff() {
        allFilesAccess();
        SafeBoxActivity box = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) box.binding.top).getMenu().performIdentifierAction(R.id.action_pattern_manager, 0);
        Intent create = shadowOf(box).getNextStartedActivity();
        assertEquals(PatternCreateActivity.class.getName(), create.getComponent().getClassName());

        PatternCreateActivity pattern = Robolectric.buildActivity(PatternCreateActivity.class, create).setup().get();
        draw(pattern.lockerView, 0, 1, 2, 5);
        assertEquals("再次绘制解锁图案", pattern.tipView.getText().toString());
        draw(pattern.lockerView, 0, 1, 2, 5);
        assertEquals("密码设置成功", ScreenReader.latestToast());
        assertTrue(pattern.isFinishing());

        SafeBoxActivity locked = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        assertEquals(PatternCheckActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());

        ((Toolbar) box.binding.top).getMenu().performIdentifierAction(R.id.action_delete_password, 0);
        assertTrue(ScreenReader.clickInLatestDialog("确定"));
        assertEquals("锁屏密码已关闭", ScreenReader.latestToast());
        SafeBoxActivity open = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        assertNull(shadowOf(open).getNextStartedActivity());
    }

    /** Drags a finger over the given cells of the 3x3 grid (numbered 0..8 row by row). */
    private static void draw(View locker, int... cells) {
        float cell = Math.min(locker.getWidth(), locker.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * cell;
            float y = (cells[i] / 3 + 0.5f) * cell;
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == cells.length - 1) {
                locker.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** With a pattern set and files in the box out of name order, 排序 lists them by name and 设置密码 opens the pattern screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void sortListsTheFilesByNameAndSetPasswordOpensThePatternScreen() throws Exception {
        allFilesAccess();
        LitePal.deleteAll(SafeBoxFile.class);
        for (String name : new String[]{"c.txt", "a.txt", "b.txt"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            assertTrue(file.createNewFile());
            SafeBoxFile record = new SafeBoxFile();
            record.setOriginalName(name);
            record.setSafeBoxPath(file.getPath());
            assertTrue(record.save());
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("safebox_pref", Context.MODE_PRIVATE).edit().putBoolean("is_pattern_set", true).commit();
        SafeBoxActivity box = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        // the box opens once the pattern check answers OK
        shadowOf(box).receiveResult(shadowOf(box).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        RecyclerView list = (RecyclerView) box.binding.recyclerView;
        assertTrue(ScreenReader.await(() -> list.getChildCount() == 3 && ScreenReader.shownAndSized(ScreenReader.find(list.getChildAt(0), "c.txt"))));
        java.util.Map<String, View> items = ScreenReader.shownItems((Toolbar) box.binding.top);
        items.get("排序").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] ordered = {"a.txt", "b.txt", "c.txt"};
        for (int i = 0; i < ordered.length; i++) {
            assertTrue(ordered[i] + " in row " + i, ScreenReader.shownAndSized(ScreenReader.find(list.getChildAt(i), ordered[i])));
        }
        ScreenReader.clickInOverflow(items, "设置密码");
        Intent create = shadowOf(box).getNextStartedActivity();
        assertEquals(PatternCreateActivity.class.getName(), create.getComponent().getClassName());
    }
}
