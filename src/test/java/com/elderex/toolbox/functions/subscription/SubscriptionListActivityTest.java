package com.elderex.toolbox.functions.subscription;

import static org.junit.Assert.assertEquals;

import com.elderex.toolbox.database.Subscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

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
