package com.elderex.toolbox.functions.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.WheelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The wheel lists screen: a new decision wheel's title and options are saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class WheelListActivityTest {

    private static AlertDialog fillNewWheel(WheelListActivity activity, String title, String items) {
        ((View) activity.binding.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.et_items)).setText(items);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** A new wheel with a title and options is stored and shown in the list. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void addsAWheel() {
        WheelListActivity activity = Robolectric.buildActivity(WheelListActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View add = (View) activity.binding.fab;
        assertTrue(add.getHeight() > 0 && "新建清单".equals(String.valueOf(add.getContentDescription())));
        fillNewWheel(activity, "午饭吃什么", "面条\n米饭");
        WheelData wheel = LitePal.findFirst(WheelData.class);
        assertEquals("午饭吃什么", wheel.getTitle());
        assertEquals("面条\n米饭", wheel.getItems());
        assertEquals(1, ((java.util.List) activity.adapter.items).size());
    }

    /** A wheel without options is not stored; the field says what is missing. */
    @Test
    public void refusesAWheelWithoutOptions() {
        WheelListActivity activity = Robolectric.buildActivity(WheelListActivity.class).setup().get();
        AlertDialog dialog = fillNewWheel(activity, "周末去哪", "");
        assertEquals("请输入选项内容", ((EditText) dialog.findViewById(R.id.et_items)).getError().toString());
        assertTrue(LitePal.findAll(WheelData.class).isEmpty());
    }
}
