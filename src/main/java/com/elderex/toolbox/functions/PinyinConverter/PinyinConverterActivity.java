/*
 * Builds a converter screen. The layout is inflated, every required view is checked, and five of
 * the views plus the root go into a LoginFormBinding. The toolbar becomes the support action bar.
 * The navigation icon and both buttons get PinyinConverterClickListener instances with distinct
 * integer arguments. The input field takes focus with the soft keyboard forced visible. If any
 * lookup fails, onCreate throws instead of showing the screen.
 */
package com.elderex.toolbox.functions.PinyinConverter;

import views.ViewFinder;

import app.binding.LoginFormBinding;

import app.ThemedActivity;

import pinyin.PinyinConverterClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.R;

public class PinyinConverterActivity extends ThemedActivity {
    public static final int defaultFlags = 0;
    public LoginFormBinding binding;

    /* Section：生命周期方法 */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(
                /* Section：布局文件 */
                R.layout.activity_pinyin_converter, null, false);
        // missingId holds the id about to be looked up, so a null at any depth reports that id in
        // the exception at the end.
        int missingId = 2131361955;
        // The app bar, the card, the second text view and the text input layout are only checked
        // for presence. They are not passed into the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362503;
            MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362503);
            if (primaryButton != null) {
                missingId = 2131362510;
                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
                if (secondaryButton != null) {
                    missingId = 2131363114;
                    TextInputEditText inputField = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363114);
                    if (inputField != null) {
                        missingId = 2131363983;
                        if ((CardView) ViewFinder.findChildViewById(view, 2131363983) != null) {
                            missingId = 2131363990;
                            TextView resultView = (TextView) ViewFinder.findChildViewById(view, 2131363990);
                            if (resultView != null) {
                                missingId = 2131363991;
                                if ((TextView) ViewFinder.findChildViewById(view, 2131363991) != null) {
                                    missingId = 2131364324;
                                    if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364324) != null) {
                                        missingId = 2131364469;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            // The cast requires the inflated root of this layout
                                            // to be a CoordinatorLayout; any other root type
                                            // throws ClassCastException here.
                                            CoordinatorLayout rootView = (CoordinatorLayout) view;
                                            binding = new LoginFormBinding(rootView, primaryButton, secondaryButton,
                                                    inputField, resultView, toolbar);
                                            setContentView(rootView);

                                            /* Section：视图控件根据Id绑定 */
                                            setSupportActionBar(binding.toolbar);
                                            // 获取 MaterialToolbar 视图并设置返回按钮点击事件
                                            binding.toolbar.setNavigationOnClickListener(new PinyinConverterClickListener(this, 2));
                                            // Each button gets its own listener instance; the
                                            // three listeners differ only in their integer
                                            // argument.
                                            binding.primaryButton.setOnClickListener(new PinyinConverterClickListener(this, 0));
                                            binding.secondaryButton.setOnClickListener(new PinyinConverterClickListener(this, 1));
                                            /* Section：视图控件根据Id绑定 */


                                            //如果输入法未出现，则会自动出现
                                            binding.inputField.requestFocus(); // 向输入框要焦点
                                            // 设置窗口软输入模式，始终显示软键盘
                                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
        // Reached only when a lookup returned null. The resource name of the failing id makes the
        // crash message readable.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
