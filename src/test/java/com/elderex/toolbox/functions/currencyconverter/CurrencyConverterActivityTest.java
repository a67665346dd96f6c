package com.elderex.toolbox.functions.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.binding.CurrencyConverterBinding;
import app.toolbox.callbacks.MultiCallback;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The currency converter: an amount typed on the keypad in the selected currency, shown in CNY, USD and EUR. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterActivityTest {

    /** Starts the screen without its rate request (no outside host in tests). */
    private static CurrencyConverterActivity start() {
        ActivityController<CurrencyConverterActivity> controller = Robolectric.buildActivity(CurrencyConverterActivity.class);
        controller.get().ratesRequested = true;
        return controller.setup().get();
    }

    private static String rows(CurrencyConverterBinding b) {
        return b.baseAmount.getText() + " " + b.usdAmount.getText() + " " + b.eurAmount.getText();
    }

    /** 10 CNY typed on the keypad is shown in USD and EUR at the built-in rates; the USD row converts the other way. */
    @Test
    public void convertsTheTypedAmount() {
        CurrencyConverterActivity activity = start();
        CurrencyConverterBinding b = activity.binding;
        b.button1.performClick();
        b.button0.performClick();
        assertEquals("10 1.37 1.33", rows(b));

        b.rowThird.performClick();
        b.button0.performClick();
        // 100 USD at 7.2946 is 729.46 CNY, 96.96 EUR at 7.5233.
        assertEquals("729.46 100 96.96", rows(b));
    }

    /** Rates from the server's reply (under "data") replace the built-in ones. */
    @Test
    public void fetchedRatesReplaceTheBuiltInOnes() throws Exception {
        CurrencyConverterActivity activity = start();
        CurrencyConverterBinding b = activity.binding;
        b.button1.performClick();
        b.button4.performClick();
        Response reply = new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"data\":{\"USD\":7.0,\"EUR\":8.0,\"XXX\":2}}", MediaType.get("application/json")))
                .build();
        new MultiCallback(activity, 7).onResponse(reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("14 2 1.75", rows(b));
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
