package com.elderex.toolbox.functions.telvonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 亲戚称呼计算: a chain of relatives gives what I call the last one, and what they call me. */
@RunWith(RobolectricTestRunner.class)
public class TelvoNixActivityTest {

    /**
     * A girl's father then mother builds 我的爸爸的妈妈: its title is shown and the chain starts again; reversed, she
     * calls me 孙女; wife then mother gives 岳母.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void chainOfRelativesGetsItsTitle() throws Exception {
        TelvoNixActivity activity = Robolectric.buildActivity(TelvoNixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View girl = ((RecyclerView) activity.findViewById(R.id.relation_option_list)).getChildAt(0);
        assertTrue(girl.getHeight() > 0);
        assertEquals("我是女生", ((TextView) girl).getText().toString());
        girl.performClick();
        activity.findViewById(R.id.relation_father).performClick();
        activity.findViewById(R.id.relation_mother).performClick();
        assertEquals("我的爸爸的妈妈", activity.displayView.getText().toString());

        activity.findViewById(R.id.relation_calculate).performClick();
        assertTrue(ScreenReader.await(() -> "奶奶".equals(activity.resultText.getText().toString())));
        assertEquals("我的爸爸的妈妈", activity.resultRelation);
        assertEquals("我", activity.displayView.getText().toString());

        activity.findViewById(R.id.relation_reverse).performClick();
        assertTrue(ScreenReader.await(() -> "孙女".equals(activity.resultText.getText().toString())));
        assertEquals("TA称呼我", activity.displayView.getText().toString());

        activity.findViewById(R.id.relation_wife).performClick();
        activity.findViewById(R.id.relation_mother).performClick();
        activity.findViewById(R.id.relation_calculate).performClick();
        assertTrue(ScreenReader.await(() -> "岳母".equals(activity.resultText.getText().toString())));
    }

    /** Undo drops the last relative, reset starts again at 我; calculating a chain with no relative in it fails. */
    @Test
    public void undoResetAndFailedReply() throws Exception {
        TelvoNixActivity activity = Robolectric.buildActivity(TelvoNixActivity.class).setup().get();
        activity.findViewById(R.id.relation_elder_brother).performClick();
        activity.findViewById(R.id.relation_son).performClick();
        activity.findViewById(R.id.relation_undo).performClick();
        assertEquals("我的哥哥", activity.displayView.getText().toString());
        assertEquals("ob", activity.currentKey);
        activity.findViewById(R.id.relation_reset).performClick();
        assertEquals("我", activity.displayView.getText().toString());

        activity.findViewById(R.id.relation_calculate).performClick();
        assertTrue(ScreenReader.await(() -> "计算失败".equals(activity.resultText.getText().toString())));
    }
}
