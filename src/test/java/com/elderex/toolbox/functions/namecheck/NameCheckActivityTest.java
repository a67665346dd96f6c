package com.elderex.toolbox.functions.namecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import android.view.View;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 重名查询: a full name gives how many people share it and the male/female share. */
@RunWith(RobolectricTestRunner.class)
public class NameCheckActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(NameCheckActivity activity, String name) {
        ((TextInputEditText) activity.binding.rowAlpha).setText(name);
        ((View) activity.binding.valueText).performClick();
    }

    /** Without input nothing is asked and the user is told what to type; a name that isn't Chinese is refused by the service. */
    @Test
    public void asksForInputAndShowsARefusal() throws Exception {
        NameCheckActivity activity = Robolectric.buildActivity(NameCheckActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入姓名", toast());

        search(activity, "Tom");
        assertTrue(ScreenReader.await(() -> ScreenReader.snackbar(activity.binding.rowHsl) != null));
        assertEquals("查询失败：请输入2到4个汉字的姓名", ScreenReader.snackbar(activity.binding.rowHsl));
        assertEquals(View.GONE, ((View) activity.binding.titleText).getVisibility());
    }

    /** The name found is shown with how many people share it and the male and female shares, for each name asked. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsHowManyShareTheName() throws Exception {
        NameCheckActivity activity = Robolectric.buildActivity(NameCheckActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The query button shows its picture.
        ImageButton query = (ImageButton) activity.binding.valueText;
        assertTrue(query.getHeight() > 0 && query.getDrawable() != null);
        for (String name : new String[]{"张伟", "欧阳娜娜"}) {
            search(activity, name);
            assertTrue(ScreenReader.await(() -> name.equals(((TextView) activity.binding.rowRgb).getText().toString())));
            assertEquals(View.VISIBLE, ((View) activity.binding.titleText).getVisibility());
            assertTrue(activity.binding.rowLightness.getText().toString().matches("\\d+人"));
            double male = Double.parseDouble(((TextView) activity.binding.previewImage).getText().toString().replace("%", ""));
            double female = Double.parseDouble(activity.binding.rowSaturation.getText().toString().replace("%", ""));
            assertEquals(100.0, male + female, 0.01);
        }
        // The 姓名 row holds the name, so on the phone it has a height, and a tap copies it.
        shadowOf(Looper.getMainLooper()).idle();
        View nameRow = (View) activity.binding.rowCmyk;
        assertTrue(nameRow.getHeight() > 0);
        nameRow.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("欧阳娜娜", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
