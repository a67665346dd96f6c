package com.elderex.toolbox.functions.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.binding.CurrencyConverterBinding;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The currency converter: an amount typed on the keypad in the selected currency, shown in CNY, USD and EUR. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CurrencyConverterActivityTest {

    /** Starts the screen; its rate request goes to the stand-in. */
    private static CurrencyConverterActivity start() {
        return Robolectric.buildActivity(CurrencyConverterActivity.class).setup().get();
    }

    private static String rows(CurrencyConverterBinding b) {
        return b.baseAmount.getText() + " " + b.usdAmount.getText() + " " + b.eurAmount.getText();
    }

    /**
     * Job: the day's rates (CNY per unit) fetched from the service replace the built-in ones (USD 7.2946, EUR 7.5233)
     * and refresh the rows: 10 CNY typed on the keypad is shown in USD and EUR at them; the USD row converts the other
     * way; a currency picked for a slot takes its place.
     */
    @Test
    public void convertsTheTypedAmountAtTheFetchedRates() throws Exception {
        CurrencyConverterActivity activity = start();
        CurrencyConverterBinding b = activity.binding;
        b.button1.performClick();
        b.button0.performClick();
        // On the phone the keypad leaves room for the currency rows.
        assertTrue(b.rowSixth.getHeight() > 0 && b.thirdExtraButton.getHeight() > 0);
        assertTrue(ScreenReader.await(() -> activity.currencies.get("USD").rate != 7.2946 && rows(b).equals("10 "
                + CurrencyConverterActivity.formatNumber(10 / activity.currencies.get("USD").rate) + " "
                + CurrencyConverterActivity.formatNumber(10 / activity.currencies.get("EUR").rate))));
        double usd = activity.currencies.get("USD").rate;
        double eur = activity.currencies.get("EUR").rate;
        assertNotEquals(7.5233, eur, 0);

        b.rowThird.performClick();
        b.button0.performClick();
        assertEquals(CurrencyConverterActivity.formatNumber(100 * usd) + " 100 " + CurrencyConverterActivity.formatNumber(100 * usd / eur), rows(b));

        // The third slot's name opens the currency list; the picked yen takes the slot and the amount counts in it.
        b.rowSixth.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("JPY (日元)"));
        double jpy = activity.currencies.get("JPY").rate;
        assertEquals("JPY", b.eurName.getText().toString());
        assertEquals(CurrencyConverterActivity.formatNumber(100 * jpy) + " " + CurrencyConverterActivity.formatNumber(100 * jpy / usd) + " 100", rows(b));
    }

    /** A leading dot becomes "0.", a second dot is ignored, backspace and clear edit the amount. */
    @Test
    public void dotBackspaceAndClear() {
        CurrencyConverterActivity activity = start();
        CurrencyConverterBinding b = activity.binding;
        b.buttonDot.performClick();
        b.button5.performClick();
        b.buttonDot.performClick();
        assertEquals("0.50", b.baseAmount.getText().toString());
        b.buttonBackspace.performClick();
        assertEquals("0", b.baseAmount.getText().toString());
        b.button7.performClick();
        b.buttonClear.performClick();
        assertEquals("0 0 0", rows(b));
    }

    /** The extra keys add their zeros to the amount. */
    @Test
    public void zeroKeysExtendTheAmount() {
        CurrencyConverterBinding b = start().binding;
        b.button1.performClick();
        b.extraButton.performClick();
        b.secondExtraButton.performClick();
        assertEquals("100000", b.baseAmount.getText().toString());
    }
}
