package com.elderex.toolbox.functions.daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 疯狂星期四: a random "Crazy Thursday" text is shown and can be copied and shared. */
@RunWith(RobolectricTestRunner.class)
public class DaldaVelActivityTest {

    /** A text arrives on opening, the next button brings another, the copy button copies the one shown and the toolbar's 分享 hands it to a chooser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheTextAndCopiesIt() throws Exception {
        DaldaVelActivity activity = Robolectric.buildActivity(DaldaVelActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().contains("疯狂星期四")));
        String first = activity.binding.textView.getText().toString();
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.binding.secondaryButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().contains("疯狂星期四")
                && !first.equals(activity.binding.textView.getText().toString())));

        activity.binding.primaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.binding.textView.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(activity.binding.textView.getText().toString(), ScreenReader.sharedText(ScreenReader.share(activity, activity.binding.toolbar)));
    }
}
