package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.catalog.ToolCatalog;
import app.ui3.DialogManager;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rate-the-app entry: a prompt that opens the store page, or leaves the hot list for good. */
@RunWith(RobolectricTestRunner.class)
public class RateAppHelperTest {

    private static Activity openPrompt() {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(ToolCatalog.createFunctionIntent(activity, "求个好评"));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The job: agreeing opens the app's page in the store. */
    @Test
    public void agreeingOpensTheStorePage() {
        Activity activity = openPrompt();
        DialogManager.mainDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.toolbox", store.getDataString());
    }

    @Test
    public void neverAgainTakesTheEntryOffTheHotList() {
        assertTrue(ToolCatalog.getCategoryTools("热门应用").contains("求个好评"));
        openPrompt();
        DialogManager.mainDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MMKV.defaultMMKV().decodeBool("good_comment", true));
        assertFalse(ToolCatalog.getCategoryTools("热门应用").contains("求个好评"));
    }
}
