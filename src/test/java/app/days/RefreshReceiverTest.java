package app.days;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.functions.days.DaysActivity;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anniversary screen's refresh receiver: a label change rebuilds the label tabs. */
@RunWith(RobolectricTestRunner.class)
public class RefreshReceiverTest {

    /** A new label appears as a tab after the label-changed broadcast; asked not to rebuild, the tabs stay. */
    @Test
    public void aLabelChangeRebuildsTheTabs() {
        DaysActivity activity = Robolectric.buildActivity(DaysActivity.class).setup().get();
        int before = activity.tabTitles.length;

        DayLabel label = new DayLabel();
        label.setName("旅行");
        label.setColor("#FF9800");
        label.setCreateTime(new Date());
        label.save();

        activity.sendBroadcast(new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED")
                .putExtra("avoid_refresh_viewpager", true).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, activity.tabTitles.length);

        activity.sendBroadcast(new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.tabTitles.length);
        assertEquals(true, Arrays.asList(activity.tabTitles).contains("旅行"));
    }
}
