package app.wordcount;

import app.dispatch2.TaskDispatcher;

import app.ui3.DialogManager;

import app.ThemedActivity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.wordcount.WordCountActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.Context;

/**
 * Mode 0 closes the screen; any other mode counts the entered text and shows the result.
 */
public final class WordCountClickListener implements View.OnClickListener {
    public final int mode;
    public final WordCountActivity activity;

    public WordCountClickListener(WordCountActivity wordCountActivity, int i) {
        this.mode = i;
        this.activity = wordCountActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        WordCountActivity wordCountActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = WordCountActivity.DEFAULT_VALUE;
                wordCountActivity.finish();
                return;
            default:
                // The text to count is read from binding.actionButton.
                String obj = ((TextInputEditText) wordCountActivity.binding.secondary).getText().toString();
                // Empty input only gets a prompt. The keyboard is hidden in both branches.
                if (TextUtils.isEmpty(obj)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = wordCountActivity.self;
                    dialogManager.getClass();
                    DialogManager.showOkDialog(themedActivity, "提示", "请输入需要统计的文字");
                } else {
                    // Length counts UTF-16 units, while the matchers below count code points. A
                    // character outside the BMP therefore adds one to "other".
                    int length = obj.length();
                    int i5;
                    if (TextUtils.isEmpty(obj)) {
                        i5 = 0;
                    } else {
                        // Only the range U+4E00 to U+9FA5 counts as Chinese, so rarer ideographs
                        // fall under "other".
                        Matcher matcher = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(obj);
                        i5 = 0;
                        while (matcher.find()) {
                            i5++;
                        }
                    }
                    int i6;
                    if (TextUtils.isEmpty(obj)) {
                        i6 = 0;
                    } else {
                        Matcher matcher2 = Pattern.compile("[a-zA-Z]").matcher(obj);
                        i6 = 0;
                        while (matcher2.find()) {
                            i6++;
                        }
                    }
                    int i7;
                    if (TextUtils.isEmpty(obj)) {
                        i7 = 0;
                    } else {
                        // Java's \d matches only ASCII 0 to 9 here, so full-width digits count as
                        // "other".
                        Matcher matcher3 = Pattern.compile("\\d").matcher(obj);
                        i7 = 0;
                        while (matcher3.find()) {
                            i7++;
                        }
                    }
                    int i8;
                    if (TextUtils.isEmpty(obj)) {
                        i8 = 0;
                    } else {
                        // \s covers only ASCII whitespace, so the full-width space U+3000 lands in
                        // "other".
                        Matcher matcher4 = Pattern.compile("\\s").matcher(obj);
                        i8 = 0;
                        while (matcher4.find()) {
                            i8++;
                        }
                    }
                    int i9;
                    if (TextUtils.isEmpty(obj)) {
                        i9 = 0;
                    } else {
                        Matcher matcher5 = Pattern.compile("[\\p{P}\\p{S}]").matcher(obj);
                        i9 = 0;
                        while (matcher5.find()) {
                            i9++;
                        }
                    }
                    // Everything not counted as Chinese, English, digit, whitespace or punctuation
                    int i10 = length - i5 - i6 - i7 - i8 - i9;
                    // A word is a piece between runs of whitespace or punctuation that holds at
                    // least one ASCII letter. For example, "Hi 你好, 12!" gives pieces "Hi", "你好",
                    // "" and "12", so it has 1 word. The same text has 10 characters, 2 in each of
                    // five classes, and 0 other.
                    int i4;
                    if (TextUtils.isEmpty(obj)) {
                        i4 = 0;
                    } else {
                        i4 = 0;
                        for (String str : obj.split("\\s+|[\\p{P}\\p{S}]+")) {
                            if (!TextUtils.isEmpty(str) && str.matches(".*[a-zA-Z]+.*")) {
                                i4++;
                            }
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("总字符数：");
                    sb.append(length);
                    sb.append("\n\n");
                    // Only the total is always listed; other lines appear only when their count is
                    // above zero.
                    if (i5 > 0) {
                        sb.append("中文字符：");
                        sb.append(i5);
                        sb.append("\n\n");
                    }
                    if (i6 > 0) {
                        sb.append("英文字符：");
                        sb.append(i6);
                        sb.append("\n\n");
                    }
                    if (i7 > 0) {
                        sb.append("数字字符：");
                        sb.append(i7);
                        sb.append("\n\n");
                    }
                    if (i8 > 0) {
                        sb.append("空格数量：");
                        sb.append(i8);
                        sb.append("\n\n");
                    }
                    if (i9 > 0) {
                        sb.append("标点符号：");
                        sb.append(i9);
                        sb.append("\n\n");
                    }
                    if (i10 > 0) {
                        sb.append("其他字符：");
                        sb.append(i10);
                        sb.append("\n\n");
                    }
                    if (i4 > 0) {
                        sb.append("单词数量：");
                        sb.append(i4);
                    }
                    DialogManager dialogManager2 = DialogManager.getInstance();
                    ThemedActivity themedActivity2 = wordCountActivity.self;
                    String sb2 = sb.toString();
                    // The builder goes to the task run by the "复制结果" button.
                    TaskDispatcher taskDispatcher = new TaskDispatcher(10, wordCountActivity, sb);
                    dialogManager2.getClass();
                    DialogManager.showAlertOnMainThread(taskDispatcher, themedActivity2, "统计结果", sb2, "复制结果", "关闭", "", true);
                }
                View currentFocus = wordCountActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) wordCountActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    return;
                }
                return;
        }
    }
}
