package com.elderex.toolbox.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HTML source viewer: a page's source from an extra or from a hand-over file. */
@RunWith(RobolectricTestRunner.class)
public class htmlActivityTest {

    private static htmlActivity open(Intent intent) {
        return Robolectric.buildActivity(htmlActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), htmlActivity.class);
    }

    /** Source text passed in the extra is shown as it is. */
    @Test
    public void showsTheSourceText() {
        htmlActivity activity = open(intent().putExtra("html", "<p>你好</p>"));
        assertEquals("<p>你好</p>", ((TextView) activity.binding.payload).getText().toString());
    }

    /** Source handed over in a file is shown, and the file is removed after reading. */
    @Test
    public void readsAndRemovesTheHandOverFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("<html>\n</html>");
        }
        htmlActivity activity = open(intent().putExtra("html_file_path", file.getPath()));
        assertEquals("<html>\n</html>\n", ((TextView) activity.binding.payload).getText().toString());
        assertFalse(file.exists());
    }

    /** With neither extra the screen closes. */
    @Test
    public void nothingToShowClosesTheScreen() {
        assertTrue(open(intent()).isFinishing());
    }
}
