package com.elderex.toolbox.functions.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** Device info: vendor, model, system and CPU facts as rows; a row's value is copied on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeviceInfoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static View row(DeviceInfoActivity activity, String title) {
        ViewGroup container = activity.binding.container;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView label = container.getChildAt(i).findViewById(2131364447);
            if (label != null && title.equals(label.getText().toString())) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The job: the model row shows the device's model, and tapping it copies the model. */
    @Test
    public void aRowShowsItsFactAndCopiesIt() {
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        View model = row(activity, "机型");
        assertEquals(Build.MODEL, ((TextView) model.findViewById(2131364829)).getText().toString());

        model.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Build.MODEL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The list scrolls, so the rows after the first screen have a height too.
        assertTrue(row(activity, "电池状态").getHeight() > 0);
        row(activity, "电池状态").performClick();
        assertEquals(BatteryInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cpuFrequenciesAreReadInKilohertzAndShownInMegahertz() throws Exception {
        File freq = folder.newFile("scaling_cur_freq");
        Files.write(freq.toPath(), "1804800\n".getBytes());
        assertEquals("1804 MHz", DeviceInfoActivity.readCpuFreq(freq.getPath()));
        assertEquals("未知", DeviceInfoActivity.readCpuFreq(new File(folder.getRoot(), "missing").getPath()));
    }
}
