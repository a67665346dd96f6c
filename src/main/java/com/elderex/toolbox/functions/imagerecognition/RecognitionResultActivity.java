/*
 * Shows recognition results received by intent: the image named by the imageUri extra, loaded with
 * Glide, and a serialized list under results whose first entry counts as the top result. The top
 * result fills the confidence text, the description, and the toolbar and collapsing-toolbar
 * titles. With more than one result, each result gets a chip whose click passes its list index to
 * ActionClickListener code 13. Without results, fallback texts are shown and no titles are set.
 * The window is set to draw behind the system bars with a transparent status bar.
 */
package com.elderex.toolbox.functions.imagerecognition;

import app.ThemedActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.imagerecognition.RecognitionResult;
import app.imagerecognition.RecognitionResultClickListener;

import app.cookbook.BitmapResultCallback;

import app.ui.dispatch.ActionClickListener;

import app.theme2.CommonUtils;

import app.format.CountFormatter;

import app.typeloader.TypeDeserializer;

import views.ViewFinder;

public class RecognitionResultActivity extends ThemedActivity {

    // 结果数据
    public RecognitionResult topResult;
    /**
     * A raw list from getSerializableExtra; each element is cast to RecognitionResult when read,
     * so any other element type throws ClassCastException.
     */
    public ArrayList results;
    /**
     * Set only from the imageUri extra; while it is null, no image is loaded.
     */
    public String imagePath;
    /**
     * Fields are cast at each use: primary is the ChipGroup, secondary the
     * CollapsingToolbarLayout, tertiary the description TextView, holder the image CardView,
     * loader the ImageView, listing the confidence TextView and cache the Toolbar.
     */
    public TypeDeserializer binding;
    public int selectedIndex;
    public static final int INITIAL_STATE = 0;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558637, null, false);
        // 手动绑定布局中的视图，缺少视图时抛出异常
        int missingId = 2131361955;
        // missingId tracks the id being checked, so the throw at the end names the first absent
        // view. The AppBarLayout and the ProgressBar only have to exist and are not kept in the
        // binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362368;
            ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(view, 2131362368);
            if (chipGroup != null) {
                missingId = 2131362424;
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(view, 2131362424);
                if (collapsingToolbar != null) {
                    missingId = 2131362605;
                    TextView descriptionText = (TextView) ViewFinder.findChildViewById(view, 2131362605);
                    if (descriptionText != null) {
                        missingId = 2131362612;
                        CardView imageCard = (CardView) ViewFinder.findChildViewById(view, 2131362612);
                        if (imageCard != null) {
                            missingId = 2131363024;
                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131363024);
                            if (imageView != null) {
                                missingId = 2131363694;
                                if ((ProgressBar) ViewFinder.findChildViewById(view, 2131363694) != null) {
                                    missingId = 2131364063;
                                    TextView confidenceText = (TextView) ViewFinder.findChildViewById(view, 2131364063);
                                    if (confidenceText != null) {
                                        missingId = 2131364469;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                            binding = new TypeDeserializer((ViewGroup) rootLayout, (View) chipGroup,
                                                    (View) collapsingToolbar, (View) descriptionText, (View) imageCard,
                                                    (View) imageView, (View) confidenceText, (View) toolbar, 15);
                                            setContentView(rootLayout);

                                            getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(self, 2130969679, -16777216));
                                            // The LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION
                                            // flags let content draw under the status and
                                            // navigation bars. LAYOUT_STABLE keeps the insets
                                            // steady as the bars change.
                                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                            getWindow().addFlags(Integer.MIN_VALUE);
                                            // Made transparent so that content drawn under the
                                            // status bar by the flags above stays visible.
                                            getWindow().setStatusBarColor(Color.TRANSPARENT);

                                            // 设置CollapsingToolbarLayout样式
                                            ((CollapsingToolbarLayout) binding.secondary).setExpandedTitleTextAppearance(2132017492);
                                            ((CollapsingToolbarLayout) binding.secondary).setCollapsedTitleTextAppearance(2132017448);

                                            // 获取传入的数据
                                            if (getIntent() != null) {
                                                // If the extra is absent, imagePath stays null and
                                                // the Glide load below is skipped.
                                                String intentUri = getIntent().getStringExtra("imageUri");
                                                if (intentUri != null) imagePath = intentUri;

                                                getIntent().getStringExtra("title");
                                                results = (ArrayList) getIntent().getSerializableExtra("results");

                                                // A missing or empty list leaves topResult null,
                                                // which selects the fallback texts below. The first
                                                // element is taken as the top result without
                                                // comparing scores.
                                                if (results != null && !results.isEmpty()) {
                                                    topResult = (RecognitionResult) results.get(0);
                                                }
                                            }

                                            // 设置工具栏导航按钮
                                            ((Toolbar) binding.cache).setNavigationOnClickListener(new RecognitionResultClickListener(this, 0));

                                            // 加载原始图片
                                            if (imagePath != null) {
                                                // Loaded as a Bitmap so that the
                                                // BitmapResultCallback code 1 listener receives
                                                // bitmap load events; the path goes through
                                                // CountFormatter.resolve before Glide sees it.
                                                com.bumptech.glide.Glide.with(this).asBitmap().load(CountFormatter.resolve(self, imagePath))
                                                        .listener(new BitmapResultCallback(this, 1)).into((ImageView) binding.loader);
                                            }

                                            ((CardView) binding.holder).setOnClickListener(new RecognitionResultClickListener(this, 1));

                                            float f = getResources().getDisplayMetrics().density;
                                            // Confidence is score times 100 with two decimals,
                                            // followed by a literal percent sign: a score of
                                            // 0.8734 gives 87.34%. String.format without a locale
                                            // uses the default locale's decimal separator.
                                            if (topResult != null) {
                                                // 设置识别结果信息
                                                ((TextView) binding.listing).setText(String.format("置信度: %.2f%%", topResult.score * 100.0));

                                                // 设置描述信息
                                                if (topResult.description != null && !topResult.description.isEmpty()) {
                                                    ((TextView) binding.tertiary).setText(topResult.description);
                                                } else {
                                                    ((TextView) binding.tertiary).setText("\u6682\u65e0\u8be6\u7ec6\u63cf\u8ff0");
                                                }

                                                if (results == null) {
                                                } else if (results.size() > 1) {  // 只有当有多个搜索结果时才显示
                                                    // One chip per result, in list order and including
                                                    // the top result. Each listener captures its loop
                                                    // index i, so tapping the second chip passes 1.
                                                    for (int i = 0; i < results.size(); i++) {
                                                        RecognitionResult result = (RecognitionResult) results.get(i);
                                                        Chip chip = new Chip(this, null, 2132018371);
                                                        chip.setChipBackgroundColorResource(2131099713);
                                                        chip.setText(result.title);
                                                        chip.setClickable(true);
                                                        chip.setCheckable(false);
                                                        chip.setOnClickListener(new ActionClickListener(i, 13, this));
                                                        ((ChipGroup) binding.primary).addView(chip);
                                                    }
                                                }
                                                ((Toolbar) binding.cache).setTitle(topResult.title);
                                            } else {
                                                ((TextView) binding.listing).setText("\u7f6e\u4fe1\u5ea6: 0%");
                                                ((TextView) binding.tertiary).setText("\u672a\u80fd\u8bc6\u522b\u51fa\u7ed3\u679c");
                                            }
                                            // The collapsing toolbar gets a title only when there
                                            // is a top result; otherwise both titles stay unset.
                                            if (topResult != null) {
                                                ((CollapsingToolbarLayout) binding.secondary).setTitle(topResult.title);
                                            }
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
        // Reached only when one of the lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references once the activity is destroyed.
        binding = null;
    }
}
