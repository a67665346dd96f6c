package com.elderex.toolbox.functions.postcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.dispatch8.ActionTask;
import app.postcode.PostCodeResult;

import com.elderex.toolbox.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 邮编查询: a region name or postcode gives the matching regions with their postcodes and area codes. */
@RunWith(RobolectricTestRunner.class)
public class PostCodeActivityTest {

    /** The regions of the reply are listed with name, postcode and area code. */
    @Test
    public void listsTheRegionsFound() {
        PostCodeActivity activity = Robolectric.buildActivity(PostCodeActivity.class).setup().get();
        ArrayList<PostCodeResult> found = PostCodeActivity.parsePostCodes("{\"code\":200,\"data\":["
                + "{\"id\":1,\"name\":\"茂名市\",\"postalCode\":\"525000\",\"areaCode\":\"0668\"},"
                + "{\"id\":2,\"name\":\"茂南区\",\"postalCode\":\"525011\",\"areaCode\":\"0668\"}]}");

        new ActionTask(27, activity, found).run();
        assertEquals(2, activity.adapter.getItemCount());
        PostCodeResult first = (PostCodeResult) activity.adapter.items.get(0);
        assertEquals("茂名市", first.code);
        assertEquals("525000", first.province);
        assertEquals("0668", first.address);
    }

    /** A refused or broken reply gives no regions; no query asks for one first. */
    @Test
    public void aRefusedReplyGivesNothingAndAnEmptyQueryIsRefused() {
        assertTrue(PostCodeActivity.parsePostCodes("{\"code\":500,\"msg\":\"错误\"}").isEmpty());
        assertTrue(PostCodeActivity.parsePostCodes("<html>").isEmpty());

        PostCodeActivity activity = Robolectric.buildActivity(PostCodeActivity.class).setup().get();
        activity.searchPostCode();
        assertEquals("请输入地区或者邮编",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
