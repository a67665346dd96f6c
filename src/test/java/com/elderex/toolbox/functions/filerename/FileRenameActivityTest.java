package com.elderex.toolbox.functions.filerename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.filerename.FileRenameConfirmListener;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /** The job: the picked files are listed, a tap on a row unticks it; "name + number" from 5 gives photo5.jpg and photo6.png. */
    @Test
    public void pickedFilesAreNumberedKeepingTheirExtensions() throws Exception {
        FileRenameActivity activity = withPicked("a.jpg", "b.png");
        assertEquals(2, activity.fileItems.size());
        RecyclerView list = (RecyclerView) activity.binding.secondary;
        assertTrue(ScreenReader.textOf(list).contains("a.jpg"));
        list.getChildAt(0).performClick();
        ScreenReader.textOf(list);
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.mixedListCheckBox)).isChecked());

        confirm(activity, 1, "photo", "5");

        assertTrue(new File(folder.getRoot(), "photo5.jpg").exists());
        assertTrue(new File(folder.getRoot(), "photo6.png").exists());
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
