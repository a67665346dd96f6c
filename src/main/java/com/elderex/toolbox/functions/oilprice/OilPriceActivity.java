package com.elderex.toolbox.functions.oilprice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ThemedActivity;
import app.dispatch3.ActionHandler;
import app.habit.FocusChangeHandler;
import app.oilprice.OilPriceClickListener;
import app.oilprice.OilPriceProvinceItemClickListener;
import app.task.AppBarOffsetListener;
import app.ui.TaskRunnable;
import app.util.AppUtils;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.tencent.mmkv.MMKV;

import http.HttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 全国油价: today's fuel prices of one province from the tianapi oil price service. The reply is
 * read by {@link ActionHandler} kind 23, shown by {@link TaskRunnable} task 25; errors by task 24.
 * The chosen province is kept under last_selected_province.
 */
public class OilPriceActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int unusedFlag = 0;

    public final String[] provinces = {"北京", "上海", "天津", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏",
            "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西",
            "甘肃", "青海", "内蒙古", "广西", "西藏", "宁夏", "新疆"};
    public final MMKV preferences = MMKV.defaultMMKV();
    public ActivityOilPriceBinding binding;
    /** The province of the prices shown, as the service names it. */
    public String province;
    /** The raw reply of the last successful query; empty until one arrives. */
    public String priceData;

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_price);
        binding = new ActivityOilPriceBinding(findViewById(R.id.root_layout),
                (AppBarLayout) findViewById(R.id.app_bar_layout),
                (MaterialToolbar) findViewById(R.id.toolbar),
                (AutoCompleteTextView) findViewById(R.id.province_input),
                (Button) findViewById(R.id.query_button),
                (ProgressBar) findViewById(R.id.progress_bar),
                (CardView) findViewById(R.id.result_card),
                (TextView) findViewById(R.id.province_text),
                (TextView) findViewById(R.id.diesel0_text),
                (TextView) findViewById(R.id.gasoline89_text),
                (TextView) findViewById(R.id.gasoline92_text),
                (TextView) findViewById(R.id.gasoline95_text),
                (TextView) findViewById(R.id.gasoline98_text),
                (TextView) findViewById(R.id.update_time_text),
                (Button) findViewById(R.id.copy_button),
                (Button) findViewById(R.id.share_button));

        binding.toolbar.setNavigationOnClickListener(new OilPriceClickListener(this, 3));
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 5));
        binding.provinceInput.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, provinces));
        binding.provinceInput.setText(preferences.decodeString("last_selected_province", "北京"), false);
        binding.provinceInput.setOnItemClickListener(new OilPriceProvinceItemClickListener(this));
        binding.provinceInput.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        binding.provinceInput.setOnClickListener(new OilPriceClickListener(this, 4));
        binding.queryButton.setOnClickListener(new OilPriceClickListener(this, 0));
        binding.copyButton.setOnClickListener(new OilPriceClickListener(this, 1));
        binding.shareButton.setOnClickListener(new OilPriceClickListener(this, 2));
        loadOilPrice();
    }

    /** Queries the prices of the province in the input. */
    public final void loadOilPrice() {
        String prov = binding.provinceInput.getText().toString().trim();
        if (TextUtils.isEmpty(prov)) {
            AppUtils.showFadingToast(context, "请选择省份");
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        try {
            HttpClient.getInstance().get("https://apis.tianapi.com/oilprice/index?key=YOUR_TIANAPI_KEY&prov="
                    + URLEncoder.encode(prov, "UTF-8"), new ActionHandler(this, 23));
        } catch (UnsupportedEncodingException e) {
            showError(e.getMessage());
        }
    }

    /** Hides the progress bar and shows the message; may be called from any thread. */
    public final void showError(String message) {
        runOnUiThread(new TaskRunnable(24, this, message));
    }
}
