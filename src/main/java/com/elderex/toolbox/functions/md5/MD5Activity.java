/*
 * Computes the MD5 digest of the entered text and lets the user copy it to the clipboard. onCreate
 * checks the inflated layout for the views it needs, builds the binding, and sets up the toolbar,
 * generate and copy handlers. The generate handler writes a lowercase hex digest into
 * resultTextView. copyResult reads that text back for the clipboard, so the copy button and a tap
 * on the result both copy whatever the result view shows.
 */
package com.elderex.toolbox.functions.md5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ThemedActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.ActivityMd5Binding;

import app.util.ToastUtils;

import views.ViewFinder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5生成工具Activity
 */
public class MD5Activity extends ThemedActivity {

    public static final int REQUEST_CODE = 0;

    public ActivityMd5Binding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 手动绑定布局中的视图，缺少必需的视图时抛出异常
        View view = getLayoutInflater().inflate(2131558588, null, false);
        // Before each lookup, its id is recorded in missingId, so the first view found missing is
        // the one named in the exception. The app bar, card, second text view and text input
        // layout are only checked for presence and are not kept in the binding.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362510;
            MaterialButton copyButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
            if (copyButton != null) {
                missingId = 2131362917;
                MaterialButton generateButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362917);
                if (generateButton != null) {
                    missingId = 2131363114;
                    TextInputEditText inputEditText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363114);
                    if (inputEditText != null) {
                        missingId = 2131363983;
                        if ((CardView) ViewFinder.findChildViewById(view, 2131363983) != null) {
                            missingId = 2131363990;
                            TextView resultTextView = (TextView) ViewFinder.findChildViewById(view, 2131363990);
                            if (resultTextView != null) {
                                missingId = 2131363991;
                                if ((TextView) ViewFinder.findChildViewById(view, 2131363991) != null) {
                                    missingId = 2131364324;
                                    if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364324) != null) {
                                        missingId = 2131364469;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            // This line is reached only when all nine lookups
                                            // succeed. The root must be a CoordinatorLayout, or
                                            // the cast throws.
                                            CoordinatorLayout rootView = (CoordinatorLayout) view;
                                            binding = new ActivityMd5Binding(rootView, copyButton, generateButton, inputEditText, resultTextView, toolbar);
                                            setContentView(rootView);
                                            setSupportActionBar(binding.toolbar);


                                            binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            });
                                            // 生成输入文字的MD5值
                                            binding.generateButton.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    // The raw text is hashed without trimming, so
                                                    // leading or trailing spaces change the digest. Only
                                                    // a completely empty field is refused, and a field
                                                    // of spaces is hashed.
                                                    String md5Str = binding.inputEditText.getText().toString();
                                                    if (!TextUtils.isEmpty(md5Str)) {
                                                        try {
                                                            // The text is encoded as UTF-8 before hashing, so
                                                            // characters outside ASCII hash to their multi-byte
                                                            // UTF-8 form. An MD5 digest is always 16 bytes.
                                                            byte[] digest = MessageDigest.getInstance("MD5").digest(md5Str.getBytes(StandardCharsets.UTF_8));
                                                            StringBuilder md5 = new StringBuilder();
                                                            for (byte value : digest) {
                                                                // %02x prints each byte as two lowercase hex digits.
                                                                // A negative byte is formatted as its unsigned
                                                                // value, so -1 becomes ff and 5 becomes 05. The 16
                                                                // bytes therefore give a 32-character string.
                                                                md5.append(String.format("%02x", value));
                                                            }
                                                            binding.resultTextView.setText(md5.toString());
                                                        } catch (NoSuchAlgorithmException ex) {
                                                            Log.e("MD5Activity", "MD5 unavailable", ex);
                                                        }
                                                    } else {
                                                        // An empty input shows a toast and leaves any
                                                        // earlier result in place.
                                                        ToastUtils.show(context, "没有可加密的文字");
                                                    }
                                                }
                                            });
                                            binding.copyButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    copyResult();
                                                }
                                            });
                                            // Tapping the result text goes through the same
                                            // copyResult path as the copy button.
                                            binding.resultTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    copyResult();
                                                }
                                            });
                                            binding.inputEditText.requestFocus(); // 请求焦点


                                            // 设置软键盘弹出方式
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // 将生成的MD5值复制到剪贴板
    public final void copyResult() {
        String md5Str = binding.resultTextView.getText().toString();
        // An empty result shows a toast and leaves the clipboard untouched.
        if (TextUtils.isEmpty(md5Str)) {
            ToastUtils.show(context, "没有可复制的内容");
            return;
        }
        ClipboardManager clipboard
                = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The label md5 is only the clip's description. The copied text is exactly what
        // resultTextView displays, including anything set before a digest was generated.
        ClipData clip = ClipData.newPlainText("md5", md5Str);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show(context, "复制成功");
    }
}
