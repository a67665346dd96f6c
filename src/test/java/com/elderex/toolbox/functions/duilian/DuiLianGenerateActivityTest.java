package com.elderex.toolbox.functions.duilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.setting.complain.postComplaintActivity;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 对联生成: a keyword gives an upper and a lower couplet line. */
@RunWith(RobolectricTestRunner.class)
public class DuiLianGenerateActivityTest {

    /** The typed first line is sent; the server's pair of lines is shown in the result card. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheCoupletForTheKeyword() throws Exception {
        DuiLianGenerateActivity activity = Robolectric.buildActivity(DuiLianGenerateActivity.class).setup().get();
        activity.binding.editText.setText("新春新景新气象");
        activity.binding.submitButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.binding.secondLineText.getText().length() > 0));
        assertEquals("上联：新春新景新气象", activity.binding.firstLineText.getText().toString());
        assertEquals("下联：象气新景新春新", activity.binding.secondLineText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.resultCard.getVisibility());
        // The card holds both lines and its copy button on the phone; copying takes the pair.
        shadowOf(Looper.getMainLooper()).idle();
        for (View shown : new View[] {activity.binding.resultCard, activity.binding.firstLineText, activity.binding.actionButton}) {
            assertTrue(shown.getHeight() > 0);
        }
        activity.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("上联：新春新景新气象\n下联：象气新景新春新", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Without a keyword nothing is asked and the user is told to type one. */
    @Test
    public void asksForAKeyword() {
        DuiLianGenerateActivity activity = Robolectric.buildActivity(DuiLianGenerateActivity.class).setup().get();
        activity.binding.submitButton.performClick();
        assertEquals("请输入上联文字",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }

    /** 投诉 in the toolbar's overflow opens the complaint screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void complaintOpensTheComplaintScreen() {
        DuiLianGenerateActivity activity = Robolectric.buildActivity(DuiLianGenerateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenReader.clickInOverflow(ScreenReader.shownItems(activity.binding.toolbar), "投诉");
        assertEquals(postComplaintActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
