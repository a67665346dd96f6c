package com.elderex.toolbox.functions.idcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 身份证查询: an ID number of a valid length gives its region, birthday, sex and constellation. */
@RunWith(RobolectricTestRunner.class)
public class IdCheckActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** The number is sent; the server's reading of it (region code, birthday, sex) is shown in the result panel, a row copies its value. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheDetailsOfTheNumber() throws Exception {
        IdCheckActivity activity = Robolectric.buildActivity(IdCheckActivity.class).setup().get();
        ((TextInputEditText) activity.binding.hsvDivider).setText("11010519491231002X");
        shadowOf(Looper.getMainLooper()).idle();
        // The query button shows its picture.
        assertTrue(activity.binding.clearButton.getHeight() > 0 && activity.binding.clearButton.getDrawable() != null);
        activity.binding.clearButton.performClick();

        assertTrue(ScreenReader.await(() -> activity.binding.rgbLabel.getText().length() > 0));
        assertEquals(View.VISIBLE, ((View) activity.binding.hsvInput).getVisibility());
        assertEquals("行政区划代码 110105", activity.binding.rgbLabel.getText().toString());
        assertEquals("1949年12月31日", activity.binding.hsvLabel.getText().toString());
        assertEquals("女", ((TextView) activity.binding.cmykLabel).getText().toString());

        // The 归属地 row holds its value, so on the phone it has a height, and a tap copies the value.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.copyButton).getHeight() > 0);
        ((View) activity.binding.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("行政区划代码 110105", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Only numbers of 15 or 18 characters are sent; no number, or another length, is refused with a prompt. */
    @Test
    public void onlyFifteenOrEighteenCharactersAreAsked() {
        IdCheckActivity activity = Robolectric.buildActivity(IdCheckActivity.class).setup().get();
        activity.query();
        assertEquals("请输入身份证号", toast());

        ((TextInputEditText) activity.binding.hsvDivider).setText("11010119900307451");
        activity.binding.clearButton.performClick();
        assertEquals("请输入正确的身份证号", toast());
    }
}
