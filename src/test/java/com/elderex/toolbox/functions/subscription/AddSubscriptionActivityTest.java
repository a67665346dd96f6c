package com.elderex.toolbox.functions.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.selection.OptionItem;
import app.subscription.AddSubscriptionCallbacks;

import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.testing.ScreenReader;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The add-subscription screen: name, price, start date and billing cycle -> a saved Subscription with its end date. */
@RunWith(RobolectricTestRunner.class)
public class AddSubscriptionActivityTest {

    private static Button saveButton(View view) {
        if (view instanceof Button && "保存".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = saveButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A yearly subscription started on 2024-01-31 ends on 2025-01-31 (shown beside its caption) and is saved. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesAYearlySubscription() {
        AddSubscriptionActivity activity = Robolectric.buildActivity(AddSubscriptionActivity.class).setup().get();
        ((EditText) activity.bindings.bottomRightCorner).setText("云盘");
        ((EditText) activity.bindings.topRightCorner).setText("99");
        new AddSubscriptionCallbacks(activity, 3).onDateSelected(new GregorianCalendar(2024, 0, 31).getTime());
        new AddSubscriptionCallbacks(activity, 2).onSelect(new OptionItem("年费"));
        TextView endDate = (TextView) activity.bindings.topLeftEdge;
        assertEquals("2025年01月31日", endDate.getText().toString());
        TextView caption = (TextView) ((ViewGroup) endDate.getParent()).getChildAt(0);
        assertTrue(ScreenReader.shownAndSized(caption) && ScreenReader.shownAndSized(endDate));
        assertEquals("截止日期", caption.getText().toString());
        assertEquals(caption.getTop(), endDate.getTop());
        assertTrue(caption.getRight() <= endDate.getLeft());
        saveButton(activity.getWindow().getDecorView()).performClick();

        Subscription saved = LitePal.findFirst(Subscription.class);
        assertEquals("云盘", saved.getTitle());
        assertEquals(99f, saved.getPrice(), 0f);
        assertEquals(2, saved.getBillingCycle());
        assertEquals(new GregorianCalendar(2025, 0, 31).getTimeInMillis(), saved.getEndDate());
        assertTrue(activity.isFinishing());
    }

    /** A permanent subscription has no end date: picking 永久 as its cycle (shown beside 计费周期) hides the end date a monthly one shows. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void hidesTheEndDateOfAPermanentSubscription() {
        AddSubscriptionActivity activity = Robolectric.buildActivity(AddSubscriptionActivity.class).setup().get();
        new AddSubscriptionCallbacks(activity, 3).onDateSelected(new GregorianCalendar(2024, 0, 31).getTime());
        shadowOf(Looper.getMainLooper()).idle();
        TextView endDate = (TextView) activity.bindings.topLeftEdge;
        assertTrue(ScreenReader.shownAndSized(endDate));
        assertEquals("2024年02月29日", endDate.getText().toString());
        TextView cycle = (TextView) activity.bindings.bottomLeftSize;
        ScreenReader.assertCaptioned("计费周期", cycle);
        cycle.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("永久"));
        assertEquals("永久", cycle.getText().toString());
        assertFalse("end date shown for a permanent subscription", endDate.isShown());
    }

    /** An end date before the start date is refused; a subscription without a start date is not saved. */
    @Test
    public void refusesBadDates() {
        AddSubscriptionActivity activity = Robolectric.buildActivity(AddSubscriptionActivity.class).setup().get();
        ((EditText) activity.bindings.bottomRightCorner).setText("视频会员");
        ((EditText) activity.bindings.topRightCorner).setText("25");
        saveButton(activity.getWindow().getDecorView()).performClick();
        assertEquals("请设置订阅日期", toast());
        assertTrue(LitePal.findAll(Subscription.class).isEmpty());

        new AddSubscriptionCallbacks(activity, 3).onDateSelected(new GregorianCalendar(2024, 5, 1).getTime());
        new AddSubscriptionCallbacks(activity, 0).onDateSelected(new GregorianCalendar(2024, 4, 1).getTime());
        assertEquals("截止日期不能早于订阅日期", toast());
        assertEquals("2024年07月01日", ((TextView) activity.bindings.topLeftEdge).getText().toString());
    }
}
