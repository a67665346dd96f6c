/*
 * Shows the outcome of one heart-rate measurement. It reads the rate from the launching intent,
 * prints it, slides an indicator along a three-band scale, and picks a status label, color and
 * advice text using the same 60/100 limits as HeartRateRecord. onCreate looks up each required
 * child view in a fixed order and builds the binding only when all of them exist; otherwise it
 * throws, naming the first one missing. updateIndicatorPosition needs measured widths, so it runs
 * once in onCreate and again from a post in onResume, after layout. onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.heartrate;

import views.ViewFinder;

import app.ThemedActivity;
import app.binding.HomeScreenBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

public class HeartResultActivity extends ThemedActivity {
    public HomeScreenBinding binding;
    /**
     * Used when the intent has no heartRate extra. A value of 0 falls in the low band, and the
     * indicator's progress clamps to the left end.
     */
    public static final int DEFAULT_UNSET = 0;

    /**
     * Set once in onCreate, then read by the status branches and by every updateIndicatorPosition
     * call, including the one posted from onResume.
     */
    public int heartRate;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558548, null, false);

        // 依次查找布局中的必需视图，缺失时抛出异常
        int missingId = 2131362236;
        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362236);
        if (actionButton != null) {
            missingId = 2131362949;
            ImageView indicator = (ImageView) ViewFinder.findChildViewById(root, 2131362949);
            if (indicator != null) {
                missingId = 2131363092;
                View firstBar = ViewFinder.findChildViewById(root, 2131363092);
                if (firstBar != null) {
                    missingId = 2131363093;
                    // This view and a few others are only checked for presence and are not passed
                    // to the binding.
                    if ((CardView) ViewFinder.findChildViewById(root, 2131363093) != null) {
                        missingId = 2131363094;
                        if ((FrameLayout) ViewFinder.findChildViewById(root, 2131363094) != null) {
                            missingId = 2131364245;
                            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131364245) != null) {
                                missingId = 2131364246;
                                View secondBar = ViewFinder.findChildViewById(root, 2131364246);
                                if (secondBar != null) {
                                    missingId = 2131364417;
                                    TextView firstText = (TextView) ViewFinder.findChildViewById(root, 2131364417);
                                    if (firstText != null) {
                                        missingId = 2131364418;
                                        if ((TextView) ViewFinder.findChildViewById(root, 2131364418) != null) {
                                            missingId = 2131364419;
                                            TextView secondText = (TextView) ViewFinder.findChildViewById(root, 2131364419);
                                            if (secondText != null) {
                                                missingId = 2131364420;
                                                if ((TextView) ViewFinder.findChildViewById(root, 2131364420) != null) {
                                                    missingId = 2131364421;
                                                    TextView thirdText = (TextView) ViewFinder.findChildViewById(root, 2131364421);
                                                    if (thirdText != null) {
                                                        missingId = 2131364469;
                                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                                        if (toolbar != null) {
                                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                            // From here on, each view is reached through a
                                                            // binding field cast to the type it needs. For
                                                            // example, tagChip is used as the Toolbar, toolbar
                                                            // as the value text and rootView as the close
                                                            // button.
                                                            binding = new HomeScreenBinding(rootLayout, actionButton, indicator, firstBar,
                                                                    secondBar, firstText, secondText, thirdText, toolbar);
                                                            // The content view is set only after every required
                                                            // view has been found, so a broken layout fails
                                                            // before anything is shown.
                                                            setContentView(rootLayout);

                                                            // 设置状态栏和导航栏颜色
                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                            // Both bars are black. Dark status-bar text and dark
                                                            // navigation icons are requested only when darkMode
                                                            // is false. init applies the settings gathered
                                                            // above, so it must stay after every setter.
                                                            immersionBar.getBarParams().navigationBarColor = Color.BLACK;
                                                            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
                                                            immersionBar.getBarParams().statusBarColor = Color.BLACK;
                                                            immersionBar.navigationBarDarkIcon(!darkMode, 0.2f);
                                                            immersionBar.fitsSystemWindows(true);
                                                            immersionBar.init();

                                                            // 获取传递的心率值
                                                            heartRate = getIntent().getIntExtra("heartRate", DEFAULT_UNSET);

                                                            // 设置工具栏
                                                            ((Toolbar) binding.tagChip).setOnMenuItemClickListener(item -> {
                                                                return false;
                                                            });

                                                            ((Toolbar) binding.tagChip).setNavigationOnClickListener(view -> {
                                                                // The navigation icon closes this screen the same
                                                                // way the close button does.
                                                                finish();
                                                            });

                                                            // 显示心率值
                                                            ((TextView) binding.toolbar).setText(heartRate + "");

                                                            // 初始化状态指示器位置
                                                            updateIndicatorPosition();

                                                            // 根据心率设置状态和颜色
                                                            if (heartRate < 60) {
                                                                int warningColor = Color.parseColor("#FFA500"); // 橙色
                                                                ((TextView) binding.avatarImage).setTextColor(warningColor);
                                                                ((View) binding.nameInput).setBackgroundColor(warningColor);
                                                                ((TextView) binding.avatarImage).setText("\u5fc3\u7387\u8fc7\u7f13");
                                                            } else if (heartRate > 100) {
                                                                int dangerColor = Color.parseColor("#FF4500"); // 橙红色
                                                                ((TextView) binding.avatarImage).setTextColor(dangerColor);
                                                                ((View) binding.nameInput).setBackgroundColor(dangerColor);
                                                                ((TextView) binding.avatarImage).setText("\u5fc3\u7387\u8fc7\u901f");
                                                            } else {
                                                                int normalColor = Color.parseColor("#32CD32"); // 绿色
                                                                ((TextView) binding.avatarImage).setTextColor(normalColor);
                                                                ((View) binding.nameInput).setBackgroundColor(normalColor);
                                                                ((TextView) binding.avatarImage).setText("\u6b63\u5e38");
                                                            }
                                                            // 根据心率显示不同的建议
                                                            String advice;
                                                            // This chain repeats the same thresholds as the
                                                            // status chain above and the one in
                                                            // updateIndicatorPosition, so a change to the band
                                                            // limits has to be made in all three places.
                                                            if (heartRate < 60) {
                                                                advice = "\u4f60\u7684\u5fc3\u7387\u5904\u4e8e\u8fc7\u7f13\u8303\u56f4\u3002\u5fc3\u7387\u53d8\u5316\u4e0e\u5fc3\u810f\u75be\u75c5\u5bc6\u5207\u76f8\u5173\uff0c\u8bf7\u968f\u65f6\u5173\u6ce8\u5fc3\u7387\u53d8\u5316\u60c5\u51b5\uff0c\u5c24\u5176\u662f\u8fd0\u52a8\u65f6\u671f\u3002";
                                                            } else if (heartRate > 100) {
                                                                advice = "\u4f60\u7684\u5fc3\u7387\u5904\u4e8e\u8fc7\u901f\u8303\u56f4\u3002\u5fc3\u7387\u53d8\u5316\u4e0e\u5fc3\u810f\u75be\u75c5\u5bc6\u5207\u76f8\u5173\uff0c\u8bf7\u968f\u65f6\u5173\u6ce8\u5fc3\u7387\u53d8\u5316\u60c5\u51b5\uff0c\u5c24\u5176\u662f\u8fd0\u52a8\u65f6\u671f\u3002";
                                                            } else {
                                                                advice = "\u4f60\u7684\u5fc3\u7387\u5904\u4e8e\u6b63\u5e38\u8303\u56f4\u3002\u4f60\u7684\u5fc3\u810f\u80fd\u591f\u5f88\u597d\u7684\u5e94\u5bf9\u538b\u529b\uff0c\u800c\u4e14\u8eab\u4f53\u53ef\u4ee5\u5bf9\u6297\u5916\u90e8\u538b\u529b\u3002\u5fc3\u7387\u53d8\u5316\u4e0e\u5fc3\u810f\u75be\u75c5\u5bc6\u5207\u76f8\u5173\uff0c\u8bf7\u968f\u65f6\u5173\u6ce8\u5fc3\u7387\u53d8\u5316\u60c5\u51b5\uff0c\u5c24\u5176\u662f\u8fd0\u52a8\u65f6\u671f\u3002";
                                                            }

                                                            // 设置建议文本
                                                            ((TextView) binding.emailInput).setText(advice);

                                                            // 设置关闭按钮点击事件
                                                            ((MaterialButton) binding.rootView).setOnClickListener(v -> finish());
                                                            // Returns on success; only a failed lookup reaches
                                                            // the throw below.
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
        }
        // getResourceName turns the id of the first missing view into its package:type/name form
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Maps heartRate onto a piecewise-linear 0-to-1 scale: roughly the first third for the low
     * band, the middle for normal and the last third for high. It then moves the indicator that
     * fraction of the free width, meaning the bar's width minus the indicator's own width.
     */
    public final void updateIndicatorPosition() {
        // Low band example: 50 gives (50-40)/20*0.33 = 0.165, and anything below 40 comes out
        // negative and is clamped to 0. Normal example: 80 gives 0.33+20/40*0.34 = 0.5, and 100
        // gives exactly 0.67, so the scale has no jump where the bands meet.
        float progress;

        // 计算进度值（0-1）在三个区间内的位置
        if (heartRate < 60) {
            // 40-60之间的线性映射到0-0.33
            progress = (heartRate - 40) / 20f * 0.33f;
        } else if (heartRate <= 100) {
            // 60-100之间的线性映射到0.33-0.67
            progress = 0.33f + (heartRate - 60) / 40f * 0.34f;
        } else {
            // 100以上的映射到0.67-1.0，最大限制在200
            int clonedHeartRate = Math.min(heartRate - 100, 100);
            // The excess over 100 is capped at 100: 150 gives 0.67+50/100*0.33 = 0.835, and any
            // rate of 200 or more gives 1.0. With a 600px bar and a 40px indicator, 0.5 moves it
            // 280px.
            progress = 0.67f + clonedHeartRate / 100f * 0.33f;
        }

        // 限制progress范围在0-1之间
        progress = Math.max(0, Math.min(1, progress));

        // 布局宽度减去指示器宽度
        float maxTranslation = ((View) binding.actionButton).getWidth() - ((View) binding.switchToggle).getWidth();

        // 更新滑块位置
        ((View) binding.switchToggle).setTranslationX(progress * maxTranslation);
    }

    @Override
    public final void onResume() {
        // Posting to the bar's queue delays updateIndicatorPosition until after the layout pass,
        // when getWidth returns real sizes. The same runs on each resume, so the indicator is
        // placed again after the activity returns to the foreground.
        super.onResume();

        // 在View绘制完成后更新指示器位置
        ((View) binding.actionButton).post(() -> updateIndicatorPosition());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the references to the inflated views once the activity is destroyed.
        binding = null;
    }
}
