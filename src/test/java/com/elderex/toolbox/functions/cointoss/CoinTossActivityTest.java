package com.elderex.toolbox.functions.cointoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The coin toss: one tap flips the coin once, and the face it lands on is counted and shown. */
@RunWith(RobolectricTestRunner.class)
public class CoinTossActivityTest {

    /** A tap flips once; the face it lands on is counted in the row that names that face. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTapFlipsOnceAndCountsTheFaceShown() {
        CoinTossActivity activity = Robolectric.buildActivity(CoinTossActivity.class).setup().get();
        View coin = (View) activity.binding.coinContainer;

        coin.performClick();
        coin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        int heads = Integer.parseInt(((TextView) activity.binding.headsCountText).getText().toString());
        int tails = Integer.parseInt(((TextView) activity.binding.tailsCountText).getText().toString());
        assertEquals(1, heads + tails);
        ScreenReader.assertCaptioned("正面", (TextView) activity.binding.headsCountText);
        ScreenReader.assertCaptioned("反面", (TextView) activity.binding.tailsCountText);
        assertEquals(heads == 1 ? View.VISIBLE : View.INVISIBLE, ((View) activity.binding.coinView).getVisibility());
        assertEquals(heads == 1 ? View.INVISIBLE : View.VISIBLE, ((View) activity.binding.coinBackView).getVisibility());
    }
}
