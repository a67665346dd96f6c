package com.elderex.toolbox.functions.cointoss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The coin toss: one tap flips the coin once, and the face it lands on is counted and shown. */
@RunWith(RobolectricTestRunner.class)
public class CoinTossActivityTest {

    @Test
    public void aTapFlipsOnceAndCountsTheFaceShown() {
        CoinTossActivity activity = Robolectric.buildActivity(CoinTossActivity.class).setup().get();
        View coin = (View) activity.binding.coinContainer;

        coin.performClick();
        coin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        int heads = Integer.parseInt(((TextView) activity.binding.headsCountText).getText().toString());
        int tails = Integer.parseInt(((TextView) activity.binding.tailsCountText).getText().toString());
        assertEquals(1, heads + tails);
        assertEquals(heads == 1 ? View.VISIBLE : View.INVISIBLE, ((View) activity.binding.coinView).getVisibility());
        assertEquals(heads == 1 ? View.INVISIBLE : View.VISIBLE, ((View) activity.binding.coinBackView).getVisibility());
    }
}
