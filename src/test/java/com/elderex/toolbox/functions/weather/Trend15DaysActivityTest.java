package com.elderex.toolbox.functions.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.elderex.toolbox.entity.WeatherResponse;
import com.elderex.toolbox.functions.weather.views.ScrollFutureDaysWeatherView;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weather2.WeatherViewHolder;

/** 15日趋势: a day of the weather list opens the trend screen, which lays the forecast out per day. */
@RunWith(RobolectricTestRunner.class)
public class Trend15DaysActivityTest {

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private static String day() {
        return "{\"time\":\"" + today() + "\",\"max_degree\":\"28\",\"min_degree\":\"19\",\"day_weather_short\":\"晴\","
                + "\"night_weather_short\":\"多云\",\"day_wind_direction\":\"东风\",\"day_wind_power\":\"3\","
                + "\"day_weather_code\":\"00\",\"night_weather_code\":\"01\"}";
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/tianqi/tengxunip.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /**
     * On the weather screen a city is chosen from the province and city lists; a row of the forecast shows its
     * weather icon and opens the trend screen.
     */
    @Test
    public void aForecastDayOpensTheTrend() {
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

        ArrayList<WeatherResponse.WeatherData> days = new ArrayList<>();
        days.add(new Gson().fromJson(day(), WeatherResponse.WeatherData.class));
        weather.daysAdapter.items = days;
        weather.daysAdapter.computeTemperatureRange();
        RecyclerView.ViewHolder row = weather.daysAdapter.onCreateViewHolder((RecyclerView) weather.binding.daysList, 0);
        weather.daysAdapter.onBindViewHolder(row, 0);
        assertNotNull(((WeatherViewHolder) row).iconView.getDrawable());

        row.itemView.performClick();

        Intent started = shadowOf(weather).getNextStartedActivity();
        assertEquals(Trend15DaysActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(Trend15DaysActivity.class, started).setup();
    }

    /** The reply's days fill the columns: relative day name, date, conditions, wind scale. */
    @Test
    public void theReplyFillsOneColumnPerDay() throws Exception {
        Trend15DaysActivity activity = Robolectric.buildActivity(Trend15DaysActivity.class).setup().get();

        new ToolboxCallback(activity, 27).onResponse(null, reply("{\"code\":200,\"data\":[" + day() + "," + day() + "]}"));

        ScrollFutureDaysWeatherView trend = (ScrollFutureDaysWeatherView) activity.binding.weatherView;
        assertEquals(View.VISIBLE, trend.getVisibility());
        assertEquals(View.GONE, ((ProgressBar) activity.binding.progressBar).getVisibility());
        assertEquals(2, trend.getAllViews().size());
        View first = trend.getAllViews().get(0);
        assertEquals("今天", ((TextView) first.findViewById(R.id.tv_weekday)).getText().toString());
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date()),
                ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("晴", ((TextView) first.findViewById(R.id.tv_day_condition)).getText().toString());
        assertEquals("多云", ((TextView) first.findViewById(R.id.tv_night_condition)).getText().toString());
        assertEquals("3级", ((TextView) first.findViewById(R.id.tv_day_wind_scale)).getText().toString());
    }

    /** A reply without a forecast and a failed request each end the wait with their own notice. */
    @Test
    public void aBadReplyAndAFailedRequestAreToldApart() throws Exception {
        Trend15DaysActivity activity = Robolectric.buildActivity(Trend15DaysActivity.class).setup().get();
        ToolboxCallback callback = new ToolboxCallback(activity, 27);

        callback.onResponse(null, reply("{\"code\":400,\"msg\":\"error\"}"));
        assertEquals("解析天气数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ((ProgressBar) activity.binding.progressBar).getVisibility());
        assertEquals(View.GONE, ((ScrollFutureDaysWeatherView) activity.binding.weatherView).getVisibility());

        callback.onFailure(null, new IOException("no network"));
        assertEquals("获取天气信息失败", ShadowToast.getTextOfLatestToast());
    }
}
