package com.elderex.toolbox.functions.filefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The file finder hub: each card opens its finder (big, empty-folder, APK, duplicate files); back closes it. */
@RunWith(RobolectricTestRunner.class)
public class FileFinderActivityTest {

    private static String opened(FileFinderActivity activity, View card) {
        card.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The four cards open their four finders. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void cardsOpenTheirFinders() {
        FileFinderActivity activity = Robolectric.buildActivity(FileFinderActivity.class).setup().get();
        for (View card : new View[] {activity.firstCard, activity.secondCard, activity.thirdCard, activity.fourthCard}) {
            assertTrue(card.getHeight() > 0);
        }
        // Each card names the finder it opens.
        assertEquals("大文件查找\n", ScreenReader.textOf(activity.firstCard));
        assertEquals("空文件查找\n", ScreenReader.textOf(activity.secondCard));
        assertEquals("安装包查找\n", ScreenReader.textOf(activity.thirdCard));
        assertEquals("重复文件查找\n", ScreenReader.textOf(activity.fourthCard));
        assertEquals(BigFileCleanerActivity.class.getName(), shadowOf(activity).getNextStartedActivity() == null
                ? opened(activity, activity.firstCard) : "");
        assertTrue(opened(activity, activity.secondCard).endsWith("PridaTixActivity"));
        assertTrue(opened(activity, activity.thirdCard).endsWith("ApkCleanerActivity"));
        assertTrue(opened(activity, activity.fourthCard).endsWith("DuplicateFileCheckerActivity"));
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
