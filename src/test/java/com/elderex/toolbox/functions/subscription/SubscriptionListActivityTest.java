package com.elderex.toolbox.functions.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.subscription.AddSubscriptionCallbacks;
import app.subscription.SubscriptionViewHolder;
import com.elderex.toolbox.testing.ScreenReader;

import com.elderex.toolbox.database.Subscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The subscription manager: what the subscriptions have cost so far, and what they cost per day. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionListActivityTest {

    private static long daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -days);
        return date.getTimeInMillis();
    }

    /** The job: a monthly 30 renewed for 45 days has cost 45 at 1 a day; a lifetime 365 held 73 days costs 5 a day. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void totalsFollowEachPlansBilling() {
        Subscription monthly = new Subscription();
        monthly.setTitle("音乐会员");
        monthly.setPrice(30);
        monthly.setBillingCycle(0);
        monthly.setAutoRenew(true);
        monthly.setSubscribeDate(daysAgo(45));
        monthly.save();
        Subscription lifetime = new Subscription();
        lifetime.setTitle("终身软件");
        lifetime.setPrice(365);
        lifetime.setPermanent(true);
        lifetime.setSubscribeDate(daysAgo(73));
        lifetime.save();

        SubscriptionListActivity activity = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        assertEquals("¥410.00", activity.binding.footerView.getText().toString());
        assertEquals("¥6.00", activity.binding.detailView.getText().toString());
        assertEquals(2, activity.subscriptions.size());

        // A quarterly plan added through the add screen is active (the form's 正在订阅 starts on, as a new
        // Subscription is); its row's 续约 asks to renew and its 删除 asks to delete, and deleting takes the row away.
        activity.binding.addButton.performClick();
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        AddSubscriptionActivity add = Robolectric.buildActivity(AddSubscriptionActivity.class, started).setup().get();
        View form = add.getWindow().getDecorView();
        ((EditText) add.bindings.bottomRightCorner).setText("视频会员");
        ((EditText) add.bindings.topRightCorner).setText("25");
        form.findViewById(com.elderex.toolbox.R.id.billingCycleText).performClick();
        ScreenReader.clickInLatestDialog("季度");
        new AddSubscriptionCallbacks(add, 3).onDateSelected(new java.util.Date(daysAgo(10)));
        ScreenReader.find(form, "保存").performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        assertEquals("添加成功", ScreenReader.latestToast());

        // On the phone the plan's card shows; a tap on it opens its details (状态, 计费周期 ...).
        int videoAt = 0;
        while (!"视频会员".equals(activity.subscriptions.get(videoAt).getTitle())) {
            videoAt++;
        }
        activity.binding.recyclerView.scrollToPosition(videoAt);
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionViewHolder video = (SubscriptionViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(videoAt);
        assertTrue(video.cardView.getHeight() > 0);
        video.cardView.performClick();
        assertEquals(View.VISIBLE, video.expandLayout.getVisibility());
        String rows = ScreenReader.textOf(video.itemView);
        assertEquals(true, rows.contains("状态: 正在订阅\n计费周期: 季度"));

        ScreenReader.find(video.itemView, "续约").performClick();
        assertEquals(true, ScreenReader.latestDialog().startsWith("续约订阅"));
        ScreenReader.clickInLatestDialog("取消");
        ScreenReader.find(video.itemView, "删除").performClick();
        assertEquals(true, ScreenReader.latestDialog().startsWith("删除订阅"));
        assertEquals("¥435.00", activity.binding.footerView.getText().toString());
        ScreenReader.clickInLatestDialog("删除");
        assertEquals("已删除", ScreenReader.latestToast());
        assertEquals(2, activity.subscriptions.size());
        // The header's totals drop the deleted plan at once.
        assertTrue(activity.binding.footerView.getHeight() > 0 && activity.binding.detailView.getHeight() > 0);
        assertEquals("¥410.00", activity.binding.footerView.getText().toString());
        assertEquals("¥6.00", activity.binding.detailView.getText().toString());
    }

    /** A plan saved as 永久 after its subscribe date was picked counts its days to today, not to that cycle's end. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPermanentPlanCountsItsDaysToToday() {
        SubscriptionListActivity activity = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        assertTrue(ScreenReader.shownAndSized(activity.binding.addButton));
        activity.binding.addButton.performClick();
        AddSubscriptionActivity add = Robolectric.buildActivity(AddSubscriptionActivity.class,
                shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
        View form = add.getWindow().getDecorView();
        EditText name = (EditText) add.bindings.bottomRightCorner;
        EditText price = (EditText) add.bindings.topRightCorner;
        View date = form.findViewById(com.elderex.toolbox.R.id.subscribeDateText);
        View cycle = form.findViewById(com.elderex.toolbox.R.id.billingCycleText);
        assertTrue(ScreenReader.shownAndSized(name) && ScreenReader.shownAndSized(price)
                && ScreenReader.shownAndSized(date) && ScreenReader.shownWithCaption(cycle, "计费周期"));
        name.setText("爱奇艺永久会员");
        price.setText("300");
        LocalDate from = LocalDate.now().minusYears(2);
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        View confirm = picker.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ScreenReader.shownAndSized(confirm));
        confirm.performClick();
        cycle.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("永久"));
        View save = ScreenReader.find(form, "保存");
        assertTrue(ScreenReader.shownAndSized(save));
        save.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        long days = ChronoUnit.DAYS.between(from, LocalDate.now());
        SubscriptionViewHolder row = (SubscriptionViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(ScreenReader.shownAndSized(row.priceView) && ScreenReader.shownAndSized(row.dateView));
        assertEquals(days + "天", row.priceView.getText().toString());
        assertEquals("¥300.00  ·  ¥" + SubscriptionListActivity.priceFormat.format(300.0 / days) + "/天", row.dateView.getText().toString());
    }

    /** A 永久 888 from 2025-01-20 edited to 年费 ends on 2026-01-20, 365 days at 888/365 a day, and is no longer 永久. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPermanentPlanEditedToYearlyEndsAYearAfterItsStart() {
        Subscription plan = new Subscription();
        plan.setTitle("网盘会员");
        plan.setPrice(888);
        plan.setBillingCycle(3);
        plan.setSubscribeDate(new GregorianCalendar(2025, 0, 20).getTimeInMillis());
        plan.save();
        SubscriptionListActivity activity = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionViewHolder row = (SubscriptionViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(ScreenReader.shownAndSized(row.editButton));
        row.editButton.performClick();
        AddSubscriptionActivity edit = Robolectric.buildActivity(AddSubscriptionActivity.class,
                shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
        View form = edit.getWindow().getDecorView();
        View cycle = form.findViewById(com.elderex.toolbox.R.id.billingCycleText);
        assertTrue(ScreenReader.shownWithCaption(cycle, "计费周期"));
        cycle.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("年费"));
        TextView end = form.findViewById(com.elderex.toolbox.R.id.endDateText);
        assertTrue(ScreenReader.shownAndSized(end));
        assertEquals("2026年01月20日", end.getText().toString());
        View save = ScreenReader.find(form, "保存");
        assertTrue(ScreenReader.shownAndSized(save));
        save.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), null);
        assertEquals("更新成功", ScreenReader.latestToast());

        row = (SubscriptionViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(ScreenReader.shownAndSized(row.cardView));
        row.cardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized(row.noteView) && ScreenReader.shownAndSized(row.priceView) && ScreenReader.shownAndSized(row.dateView));
        assertEquals("截止日期: 2026年01月20日", row.noteView.getText().toString());
        assertEquals("365天", row.priceView.getText().toString());
        assertEquals("¥888.00  ·  ¥2.43/天", row.dateView.getText().toString());
        assertTrue(ScreenReader.shownAndSized(activity.binding.actionButton));
        activity.binding.actionButton.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("永久订阅"));
        assertEquals(0, activity.subscriptions.size());
    }

    @Test
    public void aFixedTermPlanCostsItsPriceSpreadOverItsTerm() {
        Subscription term = new Subscription();
        term.setPrice(90);
        term.setAutoRenew(false);
        term.setSubscribeDate(daysAgo(10));
        term.setEndDate(daysAgo(10) + 30L * 86400000);
        term.save();
        SubscriptionListActivity activity = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        assertEquals("¥90.00", activity.binding.footerView.getText().toString());
        assertEquals("¥3.00", activity.binding.detailView.getText().toString());
    }
}
