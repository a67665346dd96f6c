package com.elderex.toolbox.browse.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.DialogManager;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The file picker: with storage access it lists the files; without, a "no" to the request leaves a tip, and a tap on the tip asks again. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFileBrowserActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aRefusedRequestLeavesATipThatAsksAgain() {
        storageAccess(AppOpsManager.MODE_IGNORED);
        AdvancedFileBrowserActivity activity = Robolectric.buildActivity(AdvancedFileBrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog request = DialogManager.mainDialog;
        request.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View prompt = (View) activity.binding.permissionLayout;
        TextView tip = activity.findViewById(R.id.tv_permission_tip);
        assertTrue(prompt.getHeight() > 0 && tip.getHeight() > 0);
        assertEquals("需要存储权限才能浏览文件", tip.getText().toString());
        prompt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(request, DialogManager.mainDialog);
        assertTrue(DialogManager.mainDialog.isShowing());
    }

    /** A folder with nothing in it says so under the path bar. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anEmptyFolderSaysItIsEmpty() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Empty").mkdirs());
        AdvancedFileBrowserActivity activity = Robolectric.buildActivity(AdvancedFileBrowserActivity.class).setup().get();
        tap((RecyclerView) activity.binding.fileRecycler, "Empty");
        TextView tip = activity.findViewById(R.id.tv_permission_tip);
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(tip)));
        assertEquals("此文件夹为空", tip.getText().toString());
    }

    /** The job: with storage access the storage root's files are listed, in the height the one-row path bar leaves. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheStorageRootUnderAOneRowPathBar() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "notes.txt").createNewFile());
        AdvancedFileBrowserActivity activity = Robolectric.buildActivity(AdvancedFileBrowserActivity.class).setup().get();
        RecyclerView files = (RecyclerView) activity.binding.fileRecycler, path = (RecyclerView) activity.binding.pathRecycler;
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(files) && files.getChildCount() > 0));
        assertEquals("notes.txt", activity.fileItems.get(0).name);
        // the path bar is one row high (its first folder and the separator after it), the list takes the rest under it
        path.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("several folders across", ScreenReader.shownAndSized(path) && path.getChildCount() > 2);
        assertEquals(path.getChildAt(0).getHeight(), path.getHeight());
        // several folders fit across, each beside the one before, its separator arrow beside its name
        for (int i = 0; i < 3; i++) {
            View crumb = path.getChildAt(i), name = crumb.findViewById(R.id.ShortcutTitle);
            ImageView arrow = crumb.findViewById(R.id.line);
            assertTrue("folder " + i, ScreenReader.shownAndSized(name) && ScreenReader.showsPicture(arrow) && crumb.getRight() < path.getWidth());
            assertTrue("arrow beside folder " + i, arrow.getLeft() >= name.getRight() && arrow.getTop() >= name.getTop() && arrow.getBottom() <= name.getBottom());
            assertTrue("folder " + i + " beside the one before", i == 0 || crumb.getLeft() >= path.getChildAt(i - 1).getRight() && crumb.getTop() == path.getChildAt(i - 1).getTop());
        }
        assertEquals(path.getBottom(), files.getTop());
        assertEquals(((View) files.getParent()).getHeight(), files.getBottom());
    }

    private static void storageAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("external");
        int uid = app.getApplicationInfo().uid;
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), mode);
    }

    private static void tap(RecyclerView list, String name) throws Exception {
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(ScreenReader.find(list, name))));
        View row = ScreenReader.find(list, name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Down into Docs/Work through the list, a tap on the path bar's Docs goes back to Docs and opens no file. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aParentFolderInThePathBarGoesBackThere() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        File work = new File(Environment.getExternalStorageDirectory(), "Docs/Work");
        assertTrue(work.mkdirs());
        for (int i = 1; i <= 9; i++) {
            assertTrue(new File(work, "计划" + i + ".txt").createNewFile());
        }
        AdvancedFileBrowserActivity activity = Robolectric.buildActivity(AdvancedFileBrowserActivity.class).setup().get();
        RecyclerView files = (RecyclerView) activity.binding.fileRecycler, path = (RecyclerView) activity.binding.pathRecycler;
        tap(files, "Docs");
        tap(files, "Work");
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(ScreenReader.find(files, "计划1.txt"))));
        tap(path, "Docs");
        boolean docsListed = ScreenReader.await(() -> ScreenReader.shownAndSized(ScreenReader.find(files, "Work")));
        assertNull("no file is opened", shadowOf(activity).getNextStartedActivity());
        assertTrue("Docs is listed, with its folder Work", docsListed);
    }

    /** In multi-select the toolbar's checkbox item, worded 全选 on a fresh screen, ticks every file; pressed again as 取消全选 it unticks them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void selectAllTicksEveryFileAndUnticksThem() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        String[] names = {"a.txt", "b.txt", "c.txt"};
        for (String name : names) {
            assertTrue(new File(Environment.getExternalStorageDirectory(), name).createNewFile());
        }
        AdvancedFileBrowserActivity activity = Robolectric.buildActivity(AdvancedFileBrowserActivity.class).setup().get();
        RecyclerView files = (RecyclerView) activity.binding.fileRecycler;
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(ScreenReader.find(files, "c.txt"))));
        Toolbar toolbar = (Toolbar) activity.binding.toolbar;
        for (String press : new String[]{"全选", "取消全选"}) {
            java.util.Map<String, View> items = ScreenReader.shownItems(toolbar);
            assertTrue(press + " in " + items.keySet(), items.containsKey(press));
            items.get(press).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (String name : names) {
                CheckBox tick = ((View) ScreenReader.find(files, name).getParent()).findViewById(R.id.mixedListCheckBox);
                assertTrue(name, ScreenReader.shownAndSized(tick));
                assertEquals("after " + press + ", " + name + " ticked", press.equals("全选"), tick.isChecked());
            }
        }
        assertTrue(ScreenReader.shownItems(toolbar).containsKey("全选"));
    }

    /** Down in Docs, leaving the app and coming back keeps Docs listed instead of the storage root. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void comingBackKeepsTheOpenFolder() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        assertTrue(docs.mkdirs());
        assertTrue(new File(docs, "plan.txt").createNewFile());
        ActivityController<AdvancedFileBrowserActivity> controller = Robolectric.buildActivity(AdvancedFileBrowserActivity.class).setup();
        AdvancedFileBrowserActivity activity = controller.get();
        RecyclerView files = (RecyclerView) activity.binding.fileRecycler;
        tap(files, "Docs");
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(ScreenReader.find(files, "plan.txt"))));
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(docs.getAbsolutePath(), activity.currentDirectory.getAbsolutePath());
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(ScreenReader.find(files, "plan.txt"))));
        controller.pause().stop().destroy();
    }
}
