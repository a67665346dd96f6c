/*
 * Shows one recipe from data carried in the launching Intent. onCreate looks up the required views
 * into a HeartRateBinding and makes the window draw behind a transparent status bar. It styles the
 * collapsing toolbar title, then fills the name, image, description, materials and steps from
 * string and string-list extras. Each of the three text sections is made visible only when its
 * extra is non-empty and set to GONE otherwise. The image is requested through Glide only when an
 * image string is present. Toolbar navigation clicks and app-bar offset changes go to listener
 * objects bound to this activity, and onDestroy clears the binding.
 */
package com.elderex.toolbox.functions.cookbook;

import app.ThemedActivity;
import app.binding.HeartRateBinding;
import app.cookbook.BitmapResultCallback;
import app.download.ui.ClickDispatcher;
import app.brisator.AppBarOffsetListener;
import app.theme2.CommonUtils;
import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;

import java.util.ArrayList;

/**
 * 菜谱详情页面
 * 展示菜谱的详细信息，包括图片、所需材料、制作步骤和相关信息
 */
public class CookbookDetailActivity extends ThemedActivity {
    public static final int defaultIndex = 0;

    // 视图绑定
    public HeartRateBinding binding;

    public int scrollPosition = 0;

    @Override
    public final boolean shouldApplyTheme() {
        // Returns false, unlike ConstellationActivity; this screen sets its window and bar colors
        // itself in onCreate.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定
        View rootView = getLayoutInflater().inflate(2131558490, null, false);
        int id;
        // The first null lookup breaks out with its ID in id; finishing the block returns before
        // the throw.
        missingId:
        {
            id = 2131361955;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, 2131361955);
            if (appBar == null) {
                break missingId;
            }
            // Every view looked up in this method is passed to the binding; none is checked only
            // for presence.
            id = 2131362424;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(rootView, 2131362424);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = 2131362603;
            LinearLayout sectionLayout1 = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362603);
            if (sectionLayout1 == null) {
                break missingId;
            }
            id = 2131362604;
            TextView sectionText1 = (TextView) ViewFinder.findChildViewById(rootView, 2131362604);
            if (sectionText1 == null) {
                break missingId;
            }
            id = 2131362885;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, 2131362885);
            if (imageView == null) {
                break missingId;
            }
            id = 2131363402;
            LinearLayout sectionLayout2 = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131363402);
            if (sectionLayout2 == null) {
                break missingId;
            }
            id = 2131363403;
            TextView sectionText2 = (TextView) ViewFinder.findChildViewById(rootView, 2131363403);
            if (sectionText2 == null) {
                break missingId;
            }
            id = 2131363659;
            LinearLayout sectionLayout3 = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131363659);
            if (sectionLayout3 == null) {
                break missingId;
            }
            id = 2131363660;
            TextView sectionText3 = (TextView) ViewFinder.findChildViewById(rootView, 2131363660);
            if (sectionText3 == null) {
                break missingId;
            }
            id = 2131364454;
            TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, 2131364454);
            if (nameText == null) {
                break missingId;
            }
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, 2131364469);
            if (toolbar == null) {
                break missingId;
            }
            // Requires the inflated root to be a CoordinatorLayout; any other root throws
            // ClassCastException.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            // Views are passed by position, and later steps reach them through the binding's own
            // field names, cast back to the widget types they need.
            binding = new HeartRateBinding(root, appBar, collapsingToolbar, sectionLayout1, sectionText1, imageView,
                    sectionLayout2, sectionText2, sectionLayout3, sectionText3, nameText, toolbar);
            setContentView(root);

            // 设置Edge-to-Edge显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the setStatusBarColor and
            // setNavigationBarColor calls to take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The navigation bar takes a theme color, with Color.BLACK passed as the default
            // value.
            getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(self, 2130968659, Color.BLACK));

            // 设置CollapsingToolbarLayout展开和折叠时的标题文本外观
            ((CollapsingToolbarLayout) binding.collapsingToolbar).setExpandedTitleTextAppearance(R.style.TextAppearance_ProductSans_Display_Large);
            ((CollapsingToolbarLayout) binding.collapsingToolbar).setCollapsedTitleTextAppearance(R.style.TextAppearance_ProductSans_Display_Small);

            // 从Intent获取传递的数据
            String cookbookName = getIntent().getStringExtra("extra_cookbook_name");
            String cookbookImage = getIntent().getStringExtra("extra_cookbook_image");
            String cookbookDescription = getIntent().getStringExtra("extra_cookbook_description");
            ArrayList<String> cookbookMaterials = getIntent().getStringArrayListExtra("extra_cookbook_materials");
            ArrayList<String> cookbookPractice = getIntent().getStringArrayListExtra("extra_cookbook_practice");

            // 使用intent中的数据更新UI
            ((TextView) binding.statusText).setText(cookbookName);
            ((CollapsingToolbarLayout) binding.collapsingToolbar).setTitle(cookbookName);

            // 加载菜谱图片
            if (!TextUtils.isEmpty(cookbookImage)) {
                ((RequestBuilder) Glide.with(this).asBitmap()
                        .load(cookbookImage).placeholder(R.drawable.ic_round_image_24)).listener(new BitmapResultCallback(this,0))
                        .into((ImageView) binding.previewView);
            }

            // 设置菜谱描述
            if (!TextUtils.isEmpty(cookbookDescription)) {
                ((TextView) binding.titleText).setText(cookbookDescription);
                ((LinearLayout) binding.rootView).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) binding.rootView).setVisibility(View.GONE);
            }

            // 设置所需材料
            if (cookbookMaterials != null && !cookbookMaterials.isEmpty()) {
                // Each material is followed by a newline, and trim removes the last one: ["salt",
                // "egg"] becomes "salt\negg". trim also strips leading whitespace from the first
                // item.
                StringBuilder materialsText = new StringBuilder();
                for (String material : cookbookMaterials) {
                    materialsText.append(material).append("\n");
                }
                ((TextView) binding.subtitleText).setText(materialsText.toString().trim());
                ((LinearLayout) binding.chart).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) binding.chart).setVisibility(View.GONE);
            }

            // 设置制作步骤
            if (cookbookPractice != null && !cookbookPractice.isEmpty()) {
                // Steps are separated by a blank line: ["Boil", "Serve"] builds
                // "Boil\n\nServe\n\n", which trim reduces to "Boil\n\nServe".
                StringBuilder practiceText = new StringBuilder();
                for (String step : cookbookPractice) {
                    practiceText.append(step).append("\n\n");
                }
                ((TextView) binding.heartRateText).setText(practiceText.toString().trim());
                ((LinearLayout) binding.dateText).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) binding.dateText).setVisibility(View.GONE);
            }

            // 设置返回按钮点击事件
            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ClickDispatcher(this, 19));

            // 设置AppBar偏移监听器
            ((AppBarLayout) binding.appBar).addOnOffsetChangedListener(new AppBarOffsetListener(this,1));
            return;
        }
        // getResourceName turns the failed ID into its resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; a Glide callback arriving afterwards would find binding
        // null.
        binding = null;
    }
}
