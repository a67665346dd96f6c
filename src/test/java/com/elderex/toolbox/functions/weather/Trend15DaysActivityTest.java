package com.elderex.toolbox.functions.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.toolbox.callbacks.ToolboxCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.weather.views.ScrollFutureDaysWeatherView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weather2.WeatherViewHolder;

/** 15日趋势: a day of the weather list opens the trend screen, which lays the forecast out per day. */
@RunWith(RobolectricTestRunner.class)
public class Trend15DaysActivityTest {

    /**
     * On the weather screen a city is chosen from the province and city lists; its forecast is laid out with a row
     * per day on the phone, and a row shows its weather icon and opens the trend screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aForecastDayOpensTheTrend() throws Exception {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        weather.onOptionsItemSelected(new RoboMenuItem(R.id.menu_city_manager));
        AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
        AutoCompleteTextView province = cities.findViewById(R.id.provinceView);
        AutoCompleteTextView city = cities.findViewById(R.id.cityView);
        int guangdong = -1;
        for (int i = 0; i < province.getAdapter().getCount(); i++) {
            if ("广东".equals(province.getAdapter().getItem(i))) {
                guangdong = i;
            }
        }
        province.setText("广东", false);
        province.getOnItemClickListener().onItemClick(null, null, guangdong, guangdong);
        assertEquals("广州", city.getText().toString());
        cities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东", weather.store.getString("province", ""));
        assertEquals("广州", weather.store.getString("city", ""));

        assertTrue(ScreenReader.await(() -> weather.binding.locationText.getText().toString().contains("广州")
                && ((View) weather.binding.contentScroll).getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) weather.binding.daysList;
        assertEquals(weather.daysAdapter.getItemCount(), list.getChildCount()); // every day has its row on the phone
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertTrue(row.itemView.getHeight() > 0);
        assertNotNull(((WeatherViewHolder) row).iconView.getDrawable());

        row.itemView.performClick();

        Intent started = shadowOf(weather).getNextStartedActivity();
        assertEquals(Trend15DaysActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(Trend15DaysActivity.class, started).setup();
    }

    /** The forecast service's days fill the columns: relative day name, date, conditions, wind scale; by IP and by city. */
    @Test
    public void theForecastFillsOneColumnPerDay() throws Exception {
        MMKV.defaultMMKV().encode("province", "");
        Trend15DaysActivity activity = Robolectric.buildActivity(Trend15DaysActivity.class).setup().get();

        ScrollFutureDaysWeatherView trend = (ScrollFutureDaysWeatherView) activity.binding.weatherView;
        assertTrue(ScreenReader.await(() -> trend.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, ((ProgressBar) activity.binding.progressBar).getVisibility());
        assertEquals(15, trend.getAllViews().size());
        View first = trend.getAllViews().get(0);
        assertEquals("今天", ((TextView) first.findViewById(R.id.tv_weekday)).getText().toString());
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date()),
                ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("1级", ((TextView) first.findViewById(R.id.tv_day_wind_scale)).getText().toString());

        MMKV.defaultMMKV().encode("province", "浙江");
        MMKV.defaultMMKV().encode("city", "杭州");
        Trend15DaysActivity hangzhou = Robolectric.buildActivity(Trend15DaysActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ((View) hangzhou.binding.weatherView).getVisibility() == View.VISIBLE));
        assertEquals("杭州", hangzhou.weather.getGetcity());
    }

    /** A city the forecast service doesn't know and a failed request each end the wait with their own notice. */
    @Test
    public void anUnknownCityAndAFailedRequestAreToldApart() throws Exception {
        MMKV.defaultMMKV().encode("province", "Zhejiang");
        MMKV.defaultMMKV().encode("city", "Atlantis");
        Trend15DaysActivity activity = Robolectric.buildActivity(Trend15DaysActivity.class).setup().get();

        assertTrue(ScreenReader.await(() -> "解析天气数据失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, ((ProgressBar) activity.binding.progressBar).getVisibility());
        assertEquals(View.GONE, ((ScrollFutureDaysWeatherView) activity.binding.weatherView).getVisibility());

        new ToolboxCallback(activity, 27).onFailure(null, new IOException("no network"));
        assertEquals("获取天气信息失败", ShadowToast.getTextOfLatestToast());
        MMKV.defaultMMKV().encode("province", "");
        MMKV.defaultMMKV().encode("city", "");
    }
}
