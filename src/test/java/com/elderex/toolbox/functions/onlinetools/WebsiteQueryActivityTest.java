package com.elderex.toolbox.functions.onlinetools;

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

/** ICP备案查询 (网站信息查询's default mode): a domain's record is listed field by field. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteQueryActivityTest {

    /** The job, on the phone: the domain typed and 查询 pressed, the record's rows take the column. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theRecordIsListedOnThePhone() throws Exception {
        WebsiteQueryActivity activity = Robolectric.buildActivity(WebsiteQueryActivity.class).setup().get();
        ((TextView) activity.binding.input).setText("baidu.com");
        ((View) activity.binding.searchButton).performClick();
        assertTrue(ScreenReader.await(() -> !activity.results.isEmpty()));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.binding.resultList;
        assertTrue(list.getHeight() > 0);
        View first = list.getChildAt(0);
        assertTrue(first.getHeight() > 0);
        assertEquals(activity.results.get(0).value, ((TextView) first.findViewById(R.id.value)).getText().toString());
    }
}
