/*
 * Shows the current weather and two day lists for a saved or IP-located place, and lets the user
 * choose a province and city. onCreate checks and binds the layout, styles the bars and toolbar,
 * and gives each RecyclerView its own WeatherAdapter before it calls loadWeather. loadWeather
 * reads province and city from the default MMKV store and enqueues an HTTP request, either
 * IP-based or through fetchWeatherByCity, with a CallbackDispatcher built with this activity.
 * updateWeather is static and takes the activity explicitly. It fills the texts, animates the
 * background and hands the day list to both adapters. The city menu builds its pickers from the
 * province.json and city.json assets.
 */
package com.elderex.toolbox.functions.weather;


import app.habit.DialogClickListener;
import app.habit.DialogClickListener2;

import databinding.ActivityWeatherBinding;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarParams;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.WeatherResponse;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.weather.ActivityIndexHolder;
import app.weather.CityInfo;
import app.weather.CityPickListener;

import weather2.WeatherAdapter;

import palette.WeatherColors;

import app.dispatch6.CallbackDispatcher;

import click.ClickHandler;

import app.text.UrlBuilder;

import app.dialog.AlertDialogBuilder;

import views.ViewFinder;

public class WeatherActivity extends ThemedActivity {
    public static final int initialIndex = 0;

    public ActivityWeatherBinding binding;
    public MMKV store;

    public WeatherResponse weather;
    /**
     * Backs daysList with the full day list. updateWeather replaces its items wholesale.
     */
    public WeatherAdapter daysAdapter;
    /**
     * Backs summaryList, which holds at most the first three days of the same response.
     */
    public WeatherAdapter summaryAdapter;
    /**
     * Index of today's entry in the response's day list. It is also the start of the summary
     * sublist and the value given to the days adapter's ActivityIndexHolder.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 ViewBinding 加载布局
        View root = getLayoutInflater().inflate(2131558713, null, false);
        // missingId is moved forward before each lookup, so the final throw names the first of the
        // eleven views that was not found.
        int missingId = 2131362495;
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(root, 2131362495);
        if (scrollView != null) {
            missingId = 2131363705;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363705);
            if (progressBar != null) {
                missingId = 2131364032;
                RecyclerView daysList = (RecyclerView) ViewFinder.findChildViewById(root, 2131364032);
                if (daysList != null) {
                    missingId = 2131364034;
                    RecyclerView summaryList = (RecyclerView) ViewFinder.findChildViewById(root, 2131364034);
                    if (summaryList != null) {
                        missingId = 2131364469;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                        if (toolbar != null) {
                            missingId = 2131364662;
                            TextView feelsLikeText = (TextView) ViewFinder.findChildViewById(root, 2131364662);
                            if (feelsLikeText != null) {
                                missingId = 2131364685;
                                TextView tempRangeText = (TextView) ViewFinder.findChildViewById(root, 2131364685);
                                if (tempRangeText != null) {
                                    missingId = 2131364694;
                                    TextView windText = (TextView) ViewFinder.findChildViewById(root, 2131364694);
                                    if (windText != null) {
                                        missingId = 2131364708;
                                        TextView windPowerText = (TextView) ViewFinder.findChildViewById(root, 2131364708);
                                        if (windPowerText != null) {
                                            missingId = 2131364746;
                                            TextView locationText = (TextView) ViewFinder.findChildViewById(root, 2131364746);
                                            if (locationText != null) {
                                                missingId = 2131364763;
                                                TextView temperatureText = (TextView) ViewFinder.findChildViewById(root, 2131364763);
                                                if (temperatureText != null) {
                                                    missingId = 2131364769;
                                                    TextView weatherText = (TextView) ViewFinder.findChildViewById(root, 2131364769);
                                                    if (weatherText != null) {
                                                        // The root view must be a CoordinatorLayout,
                                                        // otherwise this cast throws ClassCastException.
                                                        CoordinatorLayout layout = (CoordinatorLayout) root;
                                                        binding = new ActivityWeatherBinding(layout, scrollView, progressBar,
                                                                daysList, summaryList, toolbar, feelsLikeText, tempRangeText,
                                                                windText, windPowerText, locationText, temperatureText, weatherText);
                                                        setContentView(layout);

                                                        // 初始化MMKV实例
                                                        store = MMKV.defaultMMKV();

                                                        // 初始化 ImmersionBar，设置状态栏颜色并沉浸状态栏
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        immersionBar.transparentStatusBar();
                                                        // Here false is passed for both status-bar text and
                                                        // navigation icons, the opposite of the trend
                                                        // screen, which passes true.
                                                        immersionBar.statusBarDarkFont(false, 0.2f);
                                                        immersionBar.navigationBarDarkIcon(false, 0.2f);
                                                        BarParams barParams = immersionBar.getBarParams();
                                                        barParams.autoStatusBarDarkModeEnable = true;
                                                        barParams.autoStatusBarDarkModeAlpha = 0.2f;
                                                        barParams.isSupportActionBar = true;
                                                        immersionBar.fitsSystemWindows(true);
                                                        immersionBar.init();

                                                        // 设置工具栏
                                                        setSupportActionBar(binding.toolbar);
                                                        // Guarded because getSupportActionBar can return
                                                        // null.
                                                        if (getSupportActionBar() != null) {
                                                            // 启用返回按钮
                                                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                            getSupportActionBar().setDisplayShowTitleEnabled(false);
                                                        }

                                                        // Clicks on the toolbar's navigation icon go to a
                                                        // ClickHandler built with this activity.
                                                        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 27));


// 初始化RecyclerView
                                                        binding.daysList.setLayoutManager(new LinearLayoutManager(binding.daysList.getContext()));
                                                        daysAdapter = new WeatherAdapter(this, new ArrayList<>());
                                                        // The two adapters get ActivityIndexHolder callbacks
                                                        // with different values, 0 here and 1 for the
                                                        // summary adapter.
                                                        daysAdapter.callback = new ActivityIndexHolder(this, DEFAULT_INDEX);
                                                        binding.daysList.setAdapter(daysAdapter);

                                                        binding.summaryList.setLayoutManager(new LinearLayoutManager(binding.summaryList.getContext()));
                                                        summaryAdapter = new WeatherAdapter(this, new ArrayList<>());
                                                        summaryAdapter.callback = new ActivityIndexHolder(this, 1);

                                                        binding.summaryList.setAdapter(summaryAdapter);

                                                        // 加载天气数据
                                                        loadWeather();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a required view is missing. The message carries the resource name of the
        // first absent id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Refresh calls loadWeather again, which rereads the stored province and city each time.
        if (item.getItemId() == R.id.action_refresh) {
            // 刷新天气
            loadWeather();
            return true;
        } else if (item.getItemId() == R.id.menu_city_manager) {
            // 切换城市
            View dialogView = getLayoutInflater().inflate(2131558785, null, false);
            int missingId = 2131364214;
            AutoCompleteTextView cityView = (AutoCompleteTextView) ViewFinder.findChildViewById(dialogView, 2131364214);
            if (cityView != null) {
                missingId = 2131364215;
                AutoCompleteTextView provinceView = (AutoCompleteTextView) ViewFinder.findChildViewById(dialogView, 2131364215);
                if (provinceView != null) {
                    LinearLayout dialogLayout = (LinearLayout) dialogView;

                    // 加载省份数据
                    List<CityInfo> provinces;
                    try {
                        // The whole asset is read into one buffer sized by available(). It is
                        // decoded as UTF-8 and parsed as a JSON array whose objects supply name
                        // and id.
                        InputStream is = getAssets().open("province.json");
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        String json = new String(buffer, "UTF-8");

                        JSONArray provincesArray = new JSONArray(json);
                        provinces = new ArrayList<>();

                        for (int i = 0; i < provincesArray.length(); i++) {
                            JSONObject provinceObject = provincesArray.getJSONObject(i);
                            CityInfo info = new CityInfo();
                            info.cityName = provinceObject.getString("name");
                            // CityInfo is used for provinces here: cityName holds the province
                            // name, and cityCode holds its id, which is the key later looked up in
                            // city.json.
                            info.cityCode = provinceObject.getString("id");
                            provinces.add(info);
                        }
                    } catch (IOException | JSONException ex) {
                        ex.printStackTrace();
                        provinces = new ArrayList<>();
                    }
                    if (provinces.isEmpty()) {
                        AppUtils.showFadingToast(this, "加载省份数据失败");
                        // Returning true still reports the menu item as handled.
                        return true;
                    }

                    // 获取省份code和name列表
                    String[] provinceCodes = new String[provinces.size()];
                    String[] provinceNames = new String[provinces.size()];
                    for (int i = 0; i < provinces.size(); i++) {
                        provinceCodes[i] = provinces.get(i).cityCode;
                        provinceNames[i] = provinces.get(i).cityName;
                    }

                    // 设置省份选择器
                    ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(this,
                            android.R.layout.simple_dropdown_item_1line, provinceNames);
                    provinceView.setAdapter(provinceAdapter);

                    // 设置初始省份和城市
                    String province = this.store.getString("province", "");
                    String city = this.store.getString("city", "");
                    // setText with false turns off filtering, so presetting the text does not pop
                    // up the dropdown. With no saved province, the first entry from province.json
                    // is shown.
                    if (!province.isEmpty()) {
                        provinceView.setText(province, false);
                    } else {
                        provinceView.setText(provinceNames[0], false);
                    }

                    // 加载城市数据
                    String currentProvinceCode = province.isEmpty() ? provinceCodes[0] : provinces.stream()
                            .filter(p -> p.cityName.equals(province))
                            .findFirst()
                            .map(p -> p.cityCode)
                            .orElse(provinceCodes[0]);

                    // An unknown province code and a failed city.json read both give an empty
                    // list, and both are reported with the same toast.
                    List<String> cityNames = loadCityNames(currentProvinceCode);
                    if (cityNames.isEmpty()) {
                        AppUtils.showFadingToast(this, "加载城市数据失败");
                        return true;
                    }

                    // 设置城市选择器
                    ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this,
                            android.R.layout.simple_dropdown_item_1line, cityNames);
                    cityView.setAdapter(cityAdapter);

                    // A saved city is preset only if it belongs to the loaded list. Otherwise the
                    // first city is shown, and get(0) cannot fail because the list was checked to
                    // be non-empty above.
                    if (!city.isEmpty() && cityNames.contains(city)) {
                        cityView.setText(city, false);
                    } else {
                        String firstCity = cityNames.get(0);
                        cityView.setText(firstCity, false);
                    }

                    // 省份选择监听
                    provinceView.setOnItemClickListener(new CityPickListener(this, provinceCodes, cityView));

                    // Confirm passes both pickers to DialogClickListener2, Cancel has no listener,
                    // and Reset is handled by a DialogClickListener built with this activity.
                    AlertDialogBuilder builder = new AlertDialogBuilder(this, 0).setTitle("选择城市").setView(dialogLayout);
                    builder.setPositiveButton("确定", new DialogClickListener2(this, provinceView, cityView, 4));
                    builder.setNegativeButton("取消", null);
                    builder.setNeutralButton("重置", new DialogClickListener(this, 13));
                    builder.show();
                    return true;
                }
            }
            // Reached only when a picker field is missing from the dialog layout.
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
        }
        // Items not matched above are left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The request goes by city only when both stored names are non-empty. Otherwise the IP-based
     * request is sent, and unlike fetchWeatherByCity this branch does not toggle the progress bar
     * or the content.
     */
    public final void loadWeather() {
        String url;
        String province = this.store.getString("province", "");
        String city = this.store.getString("city", "");
        if (province.isEmpty() || city.isEmpty()) {
            url = "https://cn.apihz.cn/api/tianqi/tengxunip.php?id=YOUR_APP_ID&key=YOUR_API_KEY";
            // 使用网络定位获取天气
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            client.newCall(requestBuilder.build())
                    .enqueue(new CallbackDispatcher(this, 25));
        } else {
            fetchWeatherByCity(province, city);
        }
    }

    /**
     * Shows the spinner and hides the content before the request is sent. This method never
     * reverses that, so the content stays hidden until other code changes the visibility back.
     */
    public final void fetchWeatherByCity(String province, String city) {
        // 显示进度条
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
        // UrlBuilder adds the city and the trailing county parameter to the builder and returns
        // the finished URL string.
        String cityUrl = UrlBuilder.appendAndBuild(new StringBuilder("https://cn.apihz.cn/api/tianqi/tengxun.php?id=YOUR_APP_ID&key=YOUR_API_KEY&province=").append(province).append("&city="), city, "&county=");
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(cityUrl);
        client.newCall(requestBuilder.build())
                .enqueue(new CallbackDispatcher(this, 27));
    }

    /**
     * Puts a response into the activity's views. A null response, null data or an empty day list
     * only shows a toast and returns, so days.get(0) below always has an element.
     */
    public static void updateWeather(WeatherActivity activity, WeatherResponse weather) {
        if (weather == null || weather.getData() == null || weather.getData().isEmpty()) {
            AppUtils.showFadingToast(activity, "获取天气数据为空");
            return;
        }

        List<WeatherResponse.WeatherData> days = weather.getData();
        WeatherResponse.WeatherData today = days.get(DEFAULT_INDEX);

        // 1. 更新地点
        String location = weather.getCounty() + " " + weather.getGetcity();
        activity.binding.locationText.setText(location);

        // 2. 更新温度
        int minTemp = Integer.parseInt(today.getMin_degree());
        int maxTemp = Integer.parseInt(today.getMax_degree());
        int avgTemp = (minTemp + maxTemp) / 2;
        activity.binding.temperatureText.setText(String.format("%d°", avgTemp));

        // 3. 更新天气状况和背景色
        String weatherDesc = today.getDay_weather();
        activity.binding.weatherText.setText(weatherDesc);

        int startColor = WeatherColors.DEFAULT;
        int endColor = WeatherColors.DEFAULT;

        if (weatherDesc != null) {
            // Keywords are tested in order and the first match wins, so a description that
            // contains both the sunny and the cloudy keyword gets SUNNY. If nothing matches, or
            // the description is null, the end color stays DEFAULT.
            String lowerWeatherDesc = weatherDesc.toLowerCase();
            if (lowerWeatherDesc.contains("晴")) {
                endColor = WeatherColors.SUNNY;
            } else if (lowerWeatherDesc.contains("多云") || lowerWeatherDesc.contains("阴")) {
                endColor = WeatherColors.CLOUDY;
            } else if (lowerWeatherDesc.contains("雨")) {
                endColor = WeatherColors.RAINY;
            } else if (lowerWeatherDesc.contains("雪")) {
                endColor = WeatherColors.SNOWY;
            } else if (lowerWeatherDesc.contains("雾") || lowerWeatherDesc.contains("霾")) {
                endColor = WeatherColors.FOGGY;
            }
        }

        // Starting from the current ColorDrawable color makes each refresh fade from the previous
        // weather color. Any other background type starts the fade from DEFAULT.
        if (activity.binding.rootLayout.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            startColor = ((android.graphics.drawable.ColorDrawable) activity.binding.rootLayout.getBackground()).getColor();
        }

        android.animation.ValueAnimator colorAnimation = android.animation.ValueAnimator.ofObject(new android.animation.ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(500); // 动画时长
        // On each frame the listener sets the ARGB value interpolated between the two colors over
        // 500 ms.
        colorAnimation.addUpdateListener(animator -> activity.binding.rootLayout.setBackgroundColor((int) animator.getAnimatedValue()));
        colorAnimation.start();

        // 4. 更新其他天气详情
        activity.binding.feelsLikeText.setText(String.format("体感温度 %d°", avgTemp));
        activity.binding.tempRangeText.setText(today.getMin_degree() + "°~" + today.getMax_degree() + "°");

        // 5. 更新RecyclerViews
        List<WeatherResponse.WeatherData> dataSummary = days.subList(DEFAULT_INDEX, Math.min(3, days.size()));
        WeatherAdapter summaryAdapter = activity.summaryAdapter;
        summaryAdapter.items = dataSummary;
        // Each adapter recomputes its temperature range from its new items before
        // notifyDataSetChanged redraws all rows.
        summaryAdapter.computeTemperatureRange();
        summaryAdapter.notifyDataSetChanged();
        WeatherAdapter daysAdapter = activity.daysAdapter;
        daysAdapter.items = days;
        daysAdapter.computeTemperatureRange();
        daysAdapter.notifyDataSetChanged();

        // 6. 更新风向和风速
        if (!days.isEmpty()) {
            // Wind power is written twice, once on its own with a percent sign and once after the
            // direction.
            activity.binding.windPowerText.setText(today.getDay_wind_power() + "%");
            activity.binding.windText.setText(today.getDay_wind_direction() + " " + today.getDay_wind_power());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulled so the destroyed view hierarchy is no longer referenced. Code that reads binding
        // later gets null.
        binding = null;
    }

    /**
     * Parses city.json as an object keyed by province code and collects the name of each city
     * object under the given code. It returns an empty list when the code is absent and also when
     * reading or parsing fails, so callers cannot tell these cases apart.
     */
    public final ArrayList<String> loadCityNames(String provinceCode) {
        String json = null;
        try {
            InputStream is = getAssets().open("city.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            JSONObject cityMap = new JSONObject(json);
            ArrayList<String> cityNames = new ArrayList<>();

            if (cityMap.has(provinceCode)) {
                org.json.JSONArray citiesArray = cityMap.getJSONArray(provinceCode);
                for (int j = 0; j < citiesArray.length(); j++) {
                    JSONObject cityObj = citiesArray.getJSONObject(j);
                    cityNames.add(cityObj.getString("name"));
                }
            }

            return cityNames;

        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }
    }

}
