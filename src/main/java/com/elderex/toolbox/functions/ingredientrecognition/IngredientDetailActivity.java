/*
 * Shows a product's details from a JSON string passed in the "ingredient_data" extra: name and
 * image in a collapsing header, a tip text, a list of nutrition rows, and an ingredient list in a
 * RecyclerView. onCreate lays the window out edge to edge, then hands the string to
 * populateFromJson. A missing or empty extra, or any parse exception, shows a toast and finishes
 * the screen. The JSON has a code/msg/data envelope in which data is itself a JSON string.
 */
package com.elderex.toolbox.functions.ingredientrecognition;

import app.listeners.MultiTypeAdapter;

import app.ThemedActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cookbook.BitmapResultCallback;

import com.elderex.toolbox.R;

import app.util.AppUtils;
import app.util.ActivityBrowserBinding;

import app.theme2.CommonUtils;

import click.ClickHandler;

import ingredients.IngredientItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IngredientDetailActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;
    public ActivityBrowserBinding binding;
    /**
     * Filled by populateFromJson and given to the adapter as its items list.
     */
    public final ArrayList<IngredientItem> ingredients = new ArrayList<>();
    public int scrollPosition = 0;
    
    @Override
    public boolean shouldApplyTheme() {
        return false;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowserBinding.inflateIngredientDetail(getLayoutInflater());
        setContentView((View) binding.root);

        // The navigation bar takes the theme's windowBackgroundColor, falling back to black when
        // the attribute can't be resolved.
        getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(self, R.attr.windowBackgroundColor, Color.BLACK));
        // Together with the transparent status bar below, these flags let content draw behind the
        // system bars, so the header image runs up to the top edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        
        // 设置Toolbar
        ((com.google.android.material.appbar.CollapsingToolbarLayout) binding.title).setExpandedTitleTextAppearance(R.style.stat_CollapsingToolbarExpandedTitle);
        ((com.google.android.material.appbar.CollapsingToolbarLayout) binding.title).setCollapsedTitleTextAppearance(R.style.stat_CollapsingToolbarCollapsedTitle);
        ((com.google.android.material.appbar.MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 24));
        
        // 从Intent中获取JSON数据
        String jsonData = getIntent().getStringExtra("ingredient_data");
        if (jsonData != null && !jsonData.isEmpty()) {
            // A JSONException from a missing required key such as "code" or "data" ends up here
            // and closes the screen.
            try {
                populateFromJson(jsonData);
            } catch (Exception e) {
                AppUtils.showFadingToast(self, "数据解析错误: " + e.getMessage());
                finish();
            }
        } else {
            AppUtils.showFadingToast(self, "数据解析错误");
            finish();
        }
    }
    
    /**
     * 从JSON填充数据
     */
    public final void populateFromJson(String jsonString) throws JSONException {
        // A code other than 200 only shows a toast and returns, so the screen stays open with
        // nothing filled in. If "msg" is absent, getString throws and onCreate closes the screen.
        JSONObject response = new JSONObject(jsonString);
        
        // 检查返回码
        int code = response.getInt("code");
        if (code != 200) {
            AppUtils.showFadingToast(self, "获取数据失败: " + response.getString("msg"));
            return;
        }
        
        // 获取数据部分
        JSONObject data = new JSONObject(response.getString("data"));
        
        // 设置商品名称
        String name = data.optString("name", "未知商品");
        ((com.google.android.material.appbar.CollapsingToolbarLayout) binding.title).setTitle(name);
        
        // 设置图片
        String imgUrl = data.optString("img", "");
        // An empty or missing "img" leaves the image view as it was; otherwise Glide loads a
        // bitmap, with BitmapResultCallback role 2 as its listener.
        if (!imgUrl.isEmpty()) {
            com.bumptech.glide.Glide.with(self)
                    .asBitmap()
                    .load(imgUrl)
                    .listener(new BitmapResultCallback(this, 2))
                    .into((android.widget.ImageView) binding.imageView);
        }
        
        // 设置描述
        String tip = data.optString("eTip", "");
        ((TextView) binding.messageText).setText(tip);
        
        // 设置营养成分
        JSONArray nutritionArray = data.optJSONArray("nutrition");
        if (nutritionArray != null) {
            LinearLayout container = (LinearLayout) binding.frame;
            // Clearing first keeps rows from piling up if this method runs again.
            container.removeAllViews();
            
            for (int i = 0; i < nutritionArray.length(); i++) {
                JSONObject nutrition = nutritionArray.getJSONObject(i);
                String nutritionName = nutrition.optString("name", "");
                String content = nutrition.optString("content", "");
                String nvr = nutrition.optString("nvr", "");
                String ctag = nutrition.optString("ctag", "");
                
                // 创建营养成分视图
                View nutritionView = getLayoutInflater().inflate(R.layout.item_ingredient, container, false);
                TextView nameText = nutritionView.findViewById(R.id.name_text);
                TextView contentText = nutritionView.findViewById(R.id.content_text);
                TextView nvrText = nutritionView.findViewById(R.id.nvr_text);
                
                nameText.setText(nutritionName);
                contentText.setText(content);
                nvrText.setText(nvr);
                
                // 根据ctag设置颜色
                if ("低".equals(ctag)) {
                    nvrText.setTextColor(android.graphics.Color.parseColor("#4CAF50"));
                } else if ("高".equals(ctag)) {
                    nvrText.setTextColor(android.graphics.Color.parseColor("#F44336"));
                }
                
                container.addView(nutritionView);
                
                // 添加分割线
                if (i < nutritionArray.length() - 1) {
                    View divider = new View(self);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.setMargins(0, 8, 0, 8);
                    divider.setLayoutParams(params);
                    divider.setBackgroundColor(android.graphics.Color.parseColor("#E0E0E0"));
                    container.addView(divider);
                }
            }
        }
        
        // 设置配料信息
        JSONArray ingredientsArray = data.optJSONArray("ingredients");
        if (ingredientsArray != null) {
            ingredients.clear();

            
            for (int i = 0; i < ingredientsArray.length(); i++) {
                JSONArray ingredient = ingredientsArray.getJSONArray(i);
                // Each ingredient is a positional array; entries with fewer than 4 elements are
                // skipped. Index 1 goes into the item's time field.
                if (ingredient.length() >= 4) {
                    String ingredientName = ingredient.optString(0, "");
                    String safetyLevel = ingredient.optString(1, "");
                    String summary = ingredient.optString(2, "");
                    String detail = ingredient.optString(3, "");
                    
                    IngredientItem item = new IngredientItem();
                    item.name = ingredientName;
                    item.time = safetyLevel;
                    item.summary = summary;
                    item.detail = detail;
                    ingredients.add(item);
                }
            }
        }
        
        // 设置RecyclerView
        MultiTypeAdapter adapter = new MultiTypeAdapter(23, false);
        adapter.items = ingredients;
        ((androidx.recyclerview.widget.RecyclerView) binding.recyclerView).setAdapter(adapter);
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed activity no longer holds the views.
        binding = null;
    }
}
