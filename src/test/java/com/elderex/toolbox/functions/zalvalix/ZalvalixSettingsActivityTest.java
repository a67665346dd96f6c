package com.elderex.toolbox.functions.zalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalvalix.ZalvalixSettingsDialog;

import com.elderex.toolbox.database.Zalvalix;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The teleprompter settings launched from its floating window: speed, text size and dark mode are saved to the script. */
@RunWith(RobolectricTestRunner.class)
public class ZalvalixSettingsActivityTest {

    /** The caption shown above a bar. */
    private static String caption(Object bar) {
        android.view.ViewGroup column = (android.view.ViewGroup) ((View) bar).getParent();
        TextView caption = (TextView) column.getChildAt(column.indexOfChild((View) bar) - 1);
        assertTrue(caption.getHeight() > 0);
        return caption.getText().toString();
    }

    /**
     * Each bar shows its value in its own label, the floating-mode bar only in floating mode; confirming the sheet
     * stores the new settings, tells the floating window and closes.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesTheSettings() {
        Zalvalix script = new Zalvalix();
        script.setSpeed(10);
        script.setTextSize(20);
        script.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalvalixSettingsActivity.class)
                .putExtra("zalvalix_id", script.getId()).putExtra("is_floating_mode", true);
        ZalvalixSettingsActivity activity = Robolectric.buildActivity(ZalvalixSettingsActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ZalvalixSettingsDialog sheet = (ZalvalixSettingsDialog) ShadowDialog.getLatestDialog();
        assertEquals(20, ((SeekBar) sheet.binding.textSizeSeekBar).getProgress());
        assertTrue(((View) sheet.binding.textSizeSeekBar).getHeight() > 0);
        assertTrue(((View) sheet.binding.speedSeekBar).getHeight() > 0);
        assertEquals("滚动速度", caption(sheet.binding.speedSeekBar));
        assertEquals("字体大小", caption(sheet.binding.textSizeSeekBar));
        assertFalse(((View) sheet.binding.progressSeekBar).isShown());
        ((SeekBar) sheet.binding.textSizeSeekBar).setProgress(36);
        ((SeekBar) sheet.binding.progressSeekBar).setProgress(37);
        assertEquals("36", ((TextView) sheet.binding.textSizeLabel).getText().toString());
        assertEquals("37%", ((TextView) sheet.binding.percentText).getText().toString());
        ((RadioButton) sheet.binding.darkModeRadio).setChecked(true);
        ((View) sheet.binding.confirmButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Zalvalix saved = LitePal.find(Zalvalix.class, script.getId());
        assertEquals(36, saved.getTextSize());
        assertTrue(saved.isDarkMode());
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.elderex.toolbox.ACTION_ZALVALIX_SETTINGS_UPDATED", sent.get(sent.size() - 1).getAction());
        assertEquals(script.getId(), sent.get(sent.size() - 1).getLongExtra("zalvalix_id", -1));
        assertTrue(activity.isFinishing());
    }

    /** Without a script id the screen closes at once. */
    @Test
    public void withoutIdCloses() {
        assertTrue(Robolectric.buildActivity(ZalvalixSettingsActivity.class).setup().get().isFinishing());
    }
}
