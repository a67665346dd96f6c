/*
 * Shows a scrollable multi-day weather trend for the saved place, or for an IP-located one.
 * onCreate inflates the layout and checks that the progress bar, toolbar and trend view exist. It
 * wraps them in a DialogBinding and styles the toolbar and system bars. It then hides the trend
 * view behind a spinner and enqueues one asynchronous HTTP request, whose response goes to a
 * ToolboxCallback built with this activity. onDestroy clears binding, so any code that reads it
 * afterwards gets null.
 */
package com.elderex.toolbox.functions.weather;

import app.ThemedActivity;
import app.account.DialogBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarParams;
import com.elderex.toolbox.entity.WeatherResponse;
import com.elderex.toolbox.functions.weather.views.ScrollFutureDaysWeatherView;
import com.tencent.mmkv.MMKV;

import app.toolbox.callbacks.ToolboxCallback;

import views.ViewFinder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Trend15DaysActivity extends ThemedActivity {
    public DialogBinding binding;
    public MMKV store;
    public WeatherResponse weather;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url;
        // 使用 ViewBinding 加载布局
        View root = getLayoutInflater().inflate(2131558692, null, false);
        // missingId is moved forward before each lookup, so the throw at the end names the first
        // view that was not found.
        int missingId = 2131363705;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363705);
        // Each nested block runs only when the view before it was found. A miss at any level falls
        // through to the throw with that level's id still in missingId.
        if (progressBar != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
            if (toolbar != null) {
                missingId = 2131364882;
                ScrollFutureDaysWeatherView weatherView =
                        (ScrollFutureDaysWeatherView) ViewFinder.findChildViewById(root, 2131364882);
                if (weatherView != null) {
                    LinearLayout layout = (LinearLayout) root;
                    binding = new DialogBinding(layout, progressBar, toolbar, weatherView, 20);
                    setContentView(layout);

                    // 初始化MMKV实例
                    store = MMKV.defaultMMKV();

                    // 设置工具栏
                    setSupportActionBar((Toolbar) binding.toolbar);
                    // Guarded because getSupportActionBar can return null, and calling methods on
                    // it would then throw.
                    if (getSupportActionBar() != null) {
                        // 启用返回按钮
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowTitleEnabled(true);
                    }

                    // 初始化 ImmersionBar，设置状态栏颜色并沉浸状态栏
                    ImmersionBar immersionBar = ImmersionBar.with(this);
                    immersionBar.transparentStatusBar();
                    immersionBar.statusBarDarkFont(true, 0.2f);
                    immersionBar.navigationBarDarkIcon(true, 0.2f);
                    // The BarParams fields are written before init(), which applies the collected
                    // settings in one go. Changes made after init would not be applied by that
                    // call.
                    BarParams barParams = immersionBar.getBarParams();
                    barParams.autoStatusBarDarkModeEnable = true;
                    barParams.autoStatusBarDarkModeAlpha = 0.2f;
                    barParams.isSupportActionBar = true;
                    immersionBar.fitsSystemWindows(true);
                    immersionBar.init();

                    // 数据加载完成前隐藏趋势视图并显示进度条
                    ((ScrollFutureDaysWeatherView) binding.weatherView).setVisibility(View.GONE);
                    ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);

                    // An empty default means a location that was never saved takes the IP-based
                    // branch.
                    String province = store.getString("province", "");
                    String city = store.getString("city", "");
                    // Both names are needed. If only one of them is stored, the IP-based URL is
                    // still used.
                    if (province.isEmpty() || city.isEmpty()) {
                        url = "https://cn.apihz.cn/api/tianqi/tengxunip.php?id=YOUR_APP_ID&key=YOUR_API_KEY";
                    } else {
                        // The saved names are appended directly, and county is left empty.
                        url = "https://cn.apihz.cn/api/tianqi/tengxun.php?id=YOUR_APP_ID&key=YOUR_API_KEY&province=" + province + "&city=" + city + "&county=";
                    }
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    // enqueue returns at once. OkHttp hands the result or the failure to
                    // ToolboxCallback on a background thread, while the spinner set above stays
                    // visible.
                    client.newCall(requestBuilder.build()).enqueue(new ToolboxCallback(this, 27));
                    return;
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the recorded id into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulled so the destroyed view hierarchy is no longer referenced. Any later reader of
        // binding sees null.
        binding = null;
    }

}
