package com.elderex.toolbox.setting.suggestion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 建议反馈: the + button picks BUG反馈 or 功能建议 and opens that form; what is sent is listed. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSuggestionWrittenFromThePlusButtonIsListed() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FloatingActionButton add = (FloatingActionButton) activity.binding.switchToggle;
        // the + button shows its picture and has a size on the phone
        assertTrue(add.getHeight() > 0 && add.getDrawable() != null && "新建反馈".contentEquals(add.getContentDescription()));
        add.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("功能建议"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // the sheet reads top to bottom: its title, the field, 提交
        View title = ScreenReader.find(form.getWindow().getDecorView(), "功能建议");
        View field = form.findViewById(2131362658);
        View submit = ScreenReader.find(form.getWindow().getDecorView(), "提交");
        assertTrue(ScreenReader.shownAndSized(title) && ScreenReader.shownAndSized(field) && ScreenReader.shownAndSized(submit));
        assertTrue(top(title) < top(field) && top(field) < top(submit));
        assertTrue(ScreenReader.latestDialog(), ScreenReader.latestDialog().contains("功能建议"));
        ((TextView) form.findViewById(2131362658)).setText("希望增加夜间模式");
        ScreenReader.clickInLatestDialog("提交");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf((View) activity.binding.emailInput).contains("希望增加夜间模式")));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
