/*
 * Runs a plain-text editor screen whose text arrives through the "text" intent extra and whose
 * toolbar menu copies, shares, reads aloud, exports or rewrites that text in place. onCreate binds
 * the views, fills or focuses the editor, attaches a text-change listener, starts the TextToSpeech
 * engine and registers the document-creation launcher. onOptionsItemSelected then acts on the
 * current editor contents. The speech engine reports readiness through onInit, which picks the
 * Chinese locale, and onDestroy stops and shuts it down.
 */
package com.elderex.toolbox.functions.TextEditor;

import alipay.BindingHolder;

import app.ThemedActivity;

import app.callbacks3.CallbackDispatcher;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;

import click.ClickHandler;

import java.util.Locale;

import callbacks.TaskRunnable;

public class TextEditorActivity extends ThemedActivity implements TextToSpeech.OnInitListener {
    public static final int initialIndex = 0;

    public BindingHolder binding;
    public TextToSpeech textToSpeech;
    public ActivityResultLauncher textExporter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定
        View rootView = getLayoutInflater().inflate(2131558676, null, false);
        // missingId always holds the id being looked up, so if any lookup returns null the
        // exception below names the first view that was missing.
        int missingId = 2131362656;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, 2131362656);
        if (editText != null) {
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, 2131364469);
            if (toolbar != null) {
                missingId = 2131364905;
                TextView charCountView = (TextView) ViewBindings.findChildViewById(rootView, 2131364905);
                if (charCountView != null) {
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    // The holder's fields are read back through casts: primary is the EditText,
                    // secondary the toolbar and tertiary the count label.
                    binding = new BindingHolder(layout, editText, toolbar, charCountView, 20);
                    setContentView(layout);

                    // 设置Toolbar
                    setSupportActionBar((MaterialToolbar) binding.secondary);
                    ((MaterialToolbar) binding.secondary).setNavigationOnClickListener(new ClickHandler(this, 15));

                    // 获取并设置从Intent接收到的文本
                    String receivedText = getIntent().getStringExtra("text");
                    // The text-change listener is attached only further down, so setting the
                    // received text here reaches no listener and the count has to be refreshed by
                    // hand.
                    if (receivedText != null) {
                        ((EditText) binding.primary).setText(receivedText);
                        updateCharCount(); // 初始加载文本时更新字数
                    } else {
                        // 如果没有接收到文本，自动聚焦输入框并打开软键盘
                        ((EditText) binding.primary).requestFocus();
                        // With no incoming text, the input method manager is handed to a task
                        // posted on the editor 100 ms later, after the focus request has been
                        // made.
                        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        ((EditText) binding.primary).postDelayed(new TaskRunnable(5, this, imm), 100);
                    }

                    // 添加文本变化监听器以实现实时字数统计
                    ((EditText) binding.primary).addTextChangedListener(new app.brateno.FunctionTextWatcher(this, 23));

                    // 初始化TTS引擎
                    textToSpeech = new TextToSpeech(this, this);

                    // 注册文件导出启动器
                    textExporter = registerForActivityResult(new ActivityResultContracts.CreateDocument("text/plain"), new CallbackDispatcher(this, 17));
                    // Returning here skips the throw below, which is reached only when a required
                    // view lookup failed.
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * 更新字数统计的辅助方法
     */
    public final void updateCharCount() {
        // length() counts UTF-16 units, so a character outside the Basic Multilingual Plane, such
        // as most emoji, adds 2 to the count.
        int count = ((EditText) binding.primary).getText().toString().length();
        ((TextView) binding.tertiary).setText(String.format("字数: %d", count));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 加载Toolbar菜单
        getMenuInflater().inflate(R.menu.menu_text_editor, menu);
        // Returning true makes the inflated menu visible in the toolbar set as the action bar.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_read_aloud) {
            String textToRead = ((EditText) binding.primary).getText().toString();
            // Empty text is skipped. QUEUE_FLUSH drops any utterance still being spoken, so
            // pressing again restarts from the beginning.
            if (!textToRead.isEmpty()) {
                textToSpeech.speak(textToRead, TextToSpeech.QUEUE_FLUSH, null, null);
            }
            return true;
        } else if (itemId == R.id.action_copy) {
            String currentText = ((EditText) binding.primary).getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The whole editor text goes on the clipboard as plain text under the label "text",
            // even when empty.
            ClipData clip = ClipData.newPlainText("text", currentText);
            clipboard.setPrimaryClip(clip);
            app.util.AppUtils.showFadingToast(this, "已复制到剪贴板");
            return true;
        } else if (itemId == R.id.action_share) {
            String textToShare = ((EditText) binding.primary).getText().toString();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            shareIntent.setType("text/plain");
            // The chooser lets the user pick the receiving app for the ACTION_SEND text.
            startActivity(Intent.createChooser(shareIntent, "分享文本"));
            return true;
        } else if (itemId == R.id.action_remove_spaces) {
            String currentText = ((EditText) binding.primary).getText().toString();
            // \s+ matches every whitespace run, newlines and tabs included, so "a b\nc" becomes
            // "abc".
            String processedText = currentText.replaceAll("\\s+", "");
            ((EditText) binding.primary).setText(processedText);
            ((EditText) binding.primary).setSelection(processedText.length());
            return true;
        } else if (itemId == R.id.action_remove_empty_lines) {
            String currentText = ((EditText) binding.primary).getText().toString();
            // In multiline mode this deletes each line holding only spaces or tabs together with
            // its line break. "a\n  \nb" becomes "a\nb", while a blank last line with no break
            // after it stays.
            String processedText = currentText.replaceAll("(?m)^[ \\t]*\\r?\\n", "");
            ((EditText) binding.primary).setText(processedText);
            ((EditText) binding.primary).setSelection(processedText.length());
            return true;
        } else if (itemId == R.id.action_remove_line_breaks) {
            String currentText = ((EditText) binding.primary).getText().toString();
            // Both LF and CRLF breaks are removed, so "a\r\nb\nc" becomes "abc". A lone CR is
            // kept.
            String processedText = currentText.replaceAll("\\r?\\n", "");
            ((EditText) binding.primary).setText(processedText);
            ((EditText) binding.primary).setSelection(processedText.length());
            return true;
        } else if (itemId == R.id.action_replace) {
            // --- 替换功能 ---
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_replace_text, null);
            // Both fields are passed to the positive-button listener, which receives them when
            // "替换" is pressed.
            com.google.android.material.textfield.TextInputEditText findEditText = dialogView.findViewById(R.id.et_find);
            com.google.android.material.textfield.TextInputEditText replaceEditText = dialogView.findViewById(R.id.et_replace);

            // 构建 AlertDialog
            AlertDialog replaceDialog = new AlertDialog.Builder(this)
                    .setTitle("替换文本")
                    .setView(dialogView)
                    .setPositiveButton("替换", new app.habit.DialogClickListener2(this, findEditText, replaceEditText, 3))
                    .setNegativeButton("取消", null)
                    .create();

            // 设置焦点
            replaceDialog.setOnShowListener(new app.adapter2.FocusOnShowListener(this, findEditText, 2));

            // The show listener set above is given the find field, so it runs once the dialog is
            // on screen.
            replaceDialog.show();

            return true;
        } else if (itemId == R.id.action_to_full_width) {
            String currentText = ((EditText) binding.primary).getText().toString();
            StringBuilder result = new StringBuilder();
            // Each space becomes the char 12288, and chars 33 to 126 are shifted by 65248 into
            // 65281 to 65374. For example 'A' (65) becomes 65313. All other chars, such as Chinese
            // text, are copied unchanged.
            for (char c : currentText.toCharArray()) {
                if (c == ' ') {
                    result.append((char) 12288);
                } else if (c >= 33 && c <= 126) {
                    result.append((char) (c + 65248));
                } else {
                    result.append(c);
                }
            }
            ((EditText) binding.primary).setText(result.toString());
            return true;
        } else if (itemId == R.id.action_to_half_width) {
            String currentText = ((EditText) binding.primary).getText().toString();
            StringBuilder result = new StringBuilder();
            for (char c : currentText.toCharArray()) {
                // This reverses the branch above, for example 65313 minus 65248 gives 65 ('A').
                // Chars outside 65281 to 65374 and other than 12288 are kept.
                if (c == 12288) {
                    result.append((char) 32);
                } else if (c >= 65281 && c <= 65374) {
                    result.append((char) (c - 65248));
                } else {
                    result.append(c);
                }
            }
            ((EditText) binding.primary).setText(result.toString());
            return true;
        } else if (itemId == R.id.action_export_txt) {
            String currentText = ((EditText) binding.primary).getText().toString();
            if (!currentText.isEmpty()) {
                // 这里我们直接使用时间戳作为默认文件名
                String fileName = "text_" + System.currentTimeMillis() + ".txt";
                // The CreateDocument contract opens the system file picker with a suggested name
                // such as text_<milliseconds>.txt. The chosen document goes to the dispatcher
                // registered in onCreate.
                textExporter.launch(fileName);
            } else {
                app.util.AppUtils.showFadingToast(this, "没有可导出的内容");
            }
            return true;
        }

        // Ids not matched above, including the home button, fall through to the base handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED produce the toast. The engine is kept
            // either way.
            int result = textToSpeech.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                app.util.AppUtils.showFadingToast(this, "不支持中文朗读");
            }
        } else {
            app.util.AppUtils.showFadingToast(this, "初始化朗读引擎失败");
        }
    }

    @Override
    public final void onDestroy() {
        if (textToSpeech != null) {
            // Stopping before shutdown cuts off any speech in progress. Shutdown then releases the
            // engine's resources.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        binding = null;
        super.onDestroy();
    }
}
