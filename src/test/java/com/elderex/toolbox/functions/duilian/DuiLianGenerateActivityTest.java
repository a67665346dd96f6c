package com.elderex.toolbox.functions.duilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 对联生成: a keyword gives an upper and a lower couplet line. */
@RunWith(RobolectricTestRunner.class)
public class DuiLianGenerateActivityTest {

    /** The typed first line is sent; the server's pair of lines is shown in the result card. */
    @Test
    public void showsTheCoupletForTheKeyword() throws Exception {
        DuiLianGenerateActivity activity = Robolectric.buildActivity(DuiLianGenerateActivity.class).setup().get();
        activity.binding.editText.setText("新春新景新气象");
        activity.binding.submitButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.binding.secondLineText.getText().length() > 0));
        assertEquals("上联：新春新景新气象", activity.binding.firstLineText.getText().toString());
        assertEquals("下联：象气新景新春新", activity.binding.secondLineText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.resultCard.getVisibility());
    }

    /** Without a keyword nothing is asked and the user is told to type one. */
    @Test
    public void asksForAKeyword() {
        DuiLianGenerateActivity activity = Robolectric.buildActivity(DuiLianGenerateActivity.class).setup().get();
        activity.binding.submitButton.performClick();
        assertEquals("请输入上联文字",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
