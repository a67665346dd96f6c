package com.elderex.toolbox;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code names resources by number: the linked resources must hold those numbers. */
@RunWith(RobolectricTestRunner.class)
public class StableIdsTest {

    @Test
    public void theNumbersInTheCodeNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // MainActivity inflates 2131558587 and looks up its navigation view by 2131362027.
        assertEquals("activity_main", resources.getResourceEntryName(2131558587));
        assertEquals("mainNavigationView", resources.getResourceEntryName(2131362027));
        assertEquals(2131558587, R.layout.activity_main);
    }
}
