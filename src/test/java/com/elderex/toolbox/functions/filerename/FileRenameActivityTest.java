package com.elderex.toolbox.functions.filerename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.filerename.FileRenameConfirmListener;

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

    /** The job: "name + number" from 5 turns the picked files into photo5.jpg and photo6.png. */
    @Test
    public void pickedFilesAreNumberedKeepingTheirExtensions() throws Exception {
        FileRenameActivity activity = withPicked("a.jpg", "b.png");
        assertEquals(2, activity.fileItems.size());

        confirm(activity, 1, "photo", "5");

        assertTrue(new File(folder.getRoot(), "photo5.jpg").exists());
        assertTrue(new File(folder.getRoot(), "photo6.png").exists());
        assertEquals("photo5.jpg", activity.fileItems.get(0).name);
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
