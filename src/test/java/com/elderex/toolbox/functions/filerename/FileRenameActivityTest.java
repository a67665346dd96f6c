package com.elderex.toolbox.functions.filerename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.FileViewHolder;
import ui.support.CallbackHolder;

import app.filerename.FileRenameConfirmListener;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

/** Batch rename: the picked files are renamed on disk by the chosen rule, keeping their extensions. */
@RunWith(RobolectricTestRunner.class)
public class FileRenameActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileRenameActivity withPicked(String... names) throws Exception {
        ArrayList<File> picked = new ArrayList<>();
        for (String name : names) {
            picked.add(folder.newFile(name));
        }
        FileRenameActivity activity = Robolectric.buildActivity(FileRenameActivity.class).setup().get();
        activity.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("selected_files", picked));
        return activity;
    }

    private static void confirm(FileRenameActivity activity, int mode, String first, String second) {
        TextInputEditText firstInput = new TextInputEditText(activity);
        firstInput.setText(first);
        TextInputEditText secondInput = new TextInputEditText(activity);
        secondInput.setText(second);
        new FileRenameConfirmListener(activity, firstInput, secondInput, mode).onClick(null, 0);
    }

    /** Taps the first item of the screen's toolbar menu that offers to select all. */
    private static void selectAll(FileRenameActivity activity) {
        Menu menu = ((Toolbar) activity.binding.tertiary).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && String.valueOf(item.getTitle()).endsWith("全选")) {
                menu.performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no select-all item");
    }

    /** Taps the file browser's row that shows the given name (a file's is ticked, a folder's opens it). */
    private static void tick(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            FileViewHolder row = (FileViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (name.contentEquals(row.name.getText())) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The job: files ticked in the file browser, listed, a tap on a row unticks it, select-all ticks them again;
     * "name + number" from 5 -> photo5.jpg and photo6.png.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void pickedFilesAreNumberedKeepingTheirExtensions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        ShadowEnvironment.addExternalDir("external");
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File storage = new File(Environment.getExternalStorageDirectory(), "pics");
        storage.mkdirs();
        new File(storage, "a.jpg").createNewFile();
        new File(storage, "b.png").createNewFile();

        FileRenameActivity activity = Robolectric.buildActivity(FileRenameActivity.class).setup().get();
        // the empty screen says what a tap on it does
        shadowOf(Looper.getMainLooper()).idle();
        View empty = (View) ((CallbackHolder) activity.binding.delegate).primary;
        assertTrue(empty.isShown() && empty.getHeight() > 0);
        assertEquals("点击选择要重命名的文件", ((android.widget.TextView) ((CallbackHolder) activity.binding.delegate).secondary).getText().toString());
        assertTrue(((android.widget.ImageView) empty.findViewById(R.id.callbackHolderResourceName)).getDrawable() != null);
        empty.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        AdvancedFileBrowserActivity browser = Robolectric.buildActivity(AdvancedFileBrowserActivity.class, pick.intent).setup().get();
        // The listing runs on its own thread and hands the rows to the screen when it ends; a folder's row opens it.
        View progress = (View) browser.binding.progressBar;
        assertTrue(ScreenReader.await(() -> progress.getVisibility() != View.VISIBLE));
        tick((RecyclerView) browser.binding.fileRecycler, "pics");
        assertTrue(ScreenReader.await(() -> browser.fileItems.size() == 2 && progress.getVisibility() != View.VISIBLE));
        String shown = ScreenReader.textOf(browser.getWindow().getDecorView());
        assertTrue(shown, shown.contains("a.jpg\n") && shown.contains("b.png\n"));
        tick((RecyclerView) browser.binding.fileRecycler, "a.jpg");
        tick((RecyclerView) browser.binding.fileRecycler, "b.png");
        ((View) browser.binding.fab).performClick();
        assertTrue(browser.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals(2, activity.fileItems.size());
        RecyclerView list = (RecyclerView) activity.binding.secondary;
        assertTrue(ScreenReader.textOf(list).contains("a.jpg"));
        list.getChildAt(0).performClick();
        ScreenReader.textOf(list);
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.mixedListCheckBox)).isChecked());
        // The toolbar's select-all item: it clears the list at first (all were picked), then picks every file again.
        selectAll(activity);
        assertEquals(View.GONE, ((View) activity.binding.primary).getVisibility());
        selectAll(activity);
        ScreenReader.textOf(list);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.mixedListCheckBox)).isChecked());
        assertEquals(View.VISIBLE, ((View) activity.binding.primary).getVisibility());

        confirm(activity, 1, "photo", "5");

        assertTrue(new File(storage, "photo5.jpg").exists());
        assertTrue(new File(storage, "photo6.png").exists());
        assertEquals("photo5.jpg", activity.fileItems.get(0).name);
        assertTrue(ScreenReader.textOf(list).contains("photo5.jpg"));
    }

    @Test
    public void replacingTextRenamesOnlyTheNamesThatContainIt() throws Exception {
        FileRenameActivity activity = withPicked("a_b.txt", "plain.txt");
        confirm(activity, 0, "_", "-");
        assertTrue(new File(folder.getRoot(), "a-b.txt").exists());
        assertTrue(new File(folder.getRoot(), "plain.txt").exists());
    }

    @Test
    public void aCustomFormatNumbersFromOneWhenTheStartIsNotANumber() throws Exception {
        FileRenameActivity activity = withPicked("x.gif");
        confirm(activity, 2, "img_{n}", "abc");
        assertTrue(new File(folder.getRoot(), "img_1.gif").exists());
    }

    @Test
    public void aNameThatIsTakenIsNotOverwritten() throws Exception {
        folder.newFile("photo1.jpg");
        FileRenameActivity activity = withPicked("a.jpg");
        confirm(activity, 1, "photo", "1");
        assertTrue(new File(folder.getRoot(), "a.jpg").exists());
        assertEquals("a.jpg", activity.fileItems.get(0).name);
    }
}
