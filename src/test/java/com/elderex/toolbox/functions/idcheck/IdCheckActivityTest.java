package com.elderex.toolbox.functions.idcheck;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.idcheck.IdCheckResultUpdater;

import com.elderex.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 身份证查询: an ID number of a valid length gives its region, birthday, sex and constellation. */
@RunWith(RobolectricTestRunner.class)
public class IdCheckActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** The details found for the number are shown in the result panel. */
    @Test
    public void showsTheDetailsOfTheNumber() {
        IdCheckActivity activity = Robolectric.buildActivity(IdCheckActivity.class).setup().get();

        new IdCheckResultUpdater(activity, "110101199003074514", "北京市东城区", "1990-03-07", "男", "双鱼座", "有效").run();
        assertEquals(View.VISIBLE, ((View) activity.binding.hsvInput).getVisibility());
        assertEquals("北京市东城区", activity.binding.rgbLabel.getText().toString());
        assertEquals("1990-03-07", activity.binding.hsvLabel.getText().toString());
        assertEquals("男", ((TextView) activity.binding.cmykLabel).getText().toString());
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
