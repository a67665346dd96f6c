package com.elderex.toolbox.functions.countrygoldreserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch7.GoldReserveFragment;
import app.dispatch7.GoldSample;
import app.dispatch7.ReserveList;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 世界黄金储备: gold reserves by year or by country, with the chosen point's value and change. */
@RunWith(RobolectricTestRunner.class)
public class CountryGoldReserveActivityTest {

    private ActivityController<CountryGoldReserveActivity> controller;

    /** Replies still on their way (the year's, then the country's) find no view once the screen is closed. */
    @After
    public void close() {
        controller.destroy();
    }

    private GoldReserveFragment open() {
        controller = Robolectric.buildActivity(CountryGoldReserveActivity.class).setup();
        CountryGoldReserveActivity activity = controller.get();
        return (GoldReserveFragment) activity.getSupportFragmentManager().findFragmentById(((View) activity.binding.payload).getId());
    }

    /** 按国家 switches to the country view; the chosen point shows its value and a signed change, a rise marked "+". */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheChosenPointWithASignedChange() {
        GoldReserveFragment reserves = open();
        reserves.getView().findViewById(R.id.mode_etf).performClick();
        assertEquals(1, reserves.mode);
        assertEquals(View.VISIBLE, reserves.binding.countryLayout.getVisibility());
        assertEquals(View.GONE, reserves.binding.yearLayout.getVisibility());
        reserves.selectedPosition = 3;
        reserves.selectedDateText = "2026-06-30";
        reserves.value = 2264.5;
        reserves.change = 1.2;

        reserves.updateSummary();
        assertEquals("2264.50", reserves.binding.valueText.getText().toString());
        // the value says it is the reserve (储备 beside it)
        shadowOf(Looper.getMainLooper()).idle();
        View value = reserves.binding.valueText;
        assertTrue("储备 beside the value", ScreenReader.shownWithCaption(value, "储备"));
        assertEquals("+1.20", reserves.binding.changeText.getText().toString());
        assertEquals(View.VISIBLE, ((View) reserves.binding.detailLayout).getVisibility());
    }

    /** The year's reserves are listed by country on opening (the change of each country's quarters signed), on the phone. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheCountriesOfTheYear() throws Exception {
        GoldReserveFragment reserves = open();
        assertTrue(ScreenReader.await(() -> !((java.util.List<?>) reserves.countryAdapter.items).isEmpty()));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView countries = (RecyclerView) reserves.binding.countryRecyclerView;
        assertTrue(((View) reserves.binding.yearCard).getHeight() > 0 && countries.getChildCount() > 0);
        assertTrue(countries.getHeight() >= countries.getChildAt(0).getHeight());
        // a quarter's name, value and change sit in one line
        View quarter = ((RecyclerView) countries.getChildAt(0).findViewById(R.id.listView)).getChildAt(0);
        View name = quarter.findViewById(R.id.second);
        assertTrue(name.getHeight() > 0);
        assertEquals(name.getHeight(), quarter.getHeight());
        assertEquals(10, ((java.util.List<?>) reserves.countryAdapter.items).size());
        assertEquals(java.time.LocalDate.now().getYear() + "年各国黄金储备数据", reserves.binding.yearTitle.getText().toString());
        View error = (View) ((app.browse.MultiActionHandler) reserves.binding.errorLayout).target;
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Each group of the year's list is titled by its country (中国 among them) and lists that country's months. */
    @Test
    public void theYearsGroupsAreCountriesWithTheirMonths() throws Exception {
        GoldReserveFragment reserves = open();
        assertTrue(ScreenReader.await(() -> !((java.util.List<?>) reserves.countryAdapter.items).isEmpty()));
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object group : (java.util.List<?>) reserves.countryAdapter.items) {
            titles.add(((ReserveList) group).title);
        }
        assertTrue(titles.toString(), titles.contains("中国"));
        String month = ((GoldSample) ((ReserveList) ((java.util.List<?>) reserves.countryAdapter.items).get(0)).records.get(0)).name;
        assertTrue(month, month.matches(reserves.selectedYear + "-\\d\\d"));
    }

    /**
     * A reply that arrives once the page is gone is dropped: nothing is thrown, which on the HTTP client's thread
     * would end the app.
     */
    @Test
    public void aReplyAfterThePageIsGoneIsDropped() throws Exception {
        GoldReserveFragment reserves = open();
        assertTrue(ScreenReader.await(() -> !((java.util.List<?>) reserves.countryAdapter.items).isEmpty()));
        controller.get().getSupportFragmentManager().beginTransaction().remove(reserves).commitNow();
        okhttp3.Response reply = new okhttp3.Response.Builder()
                .request(new okhttp3.Request.Builder().url("http://localhost/").build())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .body(okhttp3.ResponseBody.create("{\"code\":200,\"data\":[]}", okhttp3.MediaType.get("application/json")))
                .build();
        new app.callback3.CallbackDispatcher(reserves, 3).onResponse(null, reply);
        new app.callback3.CallbackDispatcher(reserves, 3).onFailure(null, new java.io.IOException("offline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reserves.items.isEmpty());
    }
}
