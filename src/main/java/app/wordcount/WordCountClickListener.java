/*
 * Handles clicks on the word-count screen, with a mode fixed at construction: mode 0 closes the
 * activity and any other mode analyses the entered text. The analysis counts characters by class
 * with separate regex scans, builds a report listing only non-zero counts, and shows it in a
 * dialog whose action goes to a TaskDispatcher given the same StringBuilder. After either outcome
 * the soft keyboard is hidden if a view has focus.
 */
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

public final class WordCountClickListener implements View.OnClickListener {
    public final int mode;
    public final WordCountActivity activity;

    public WordCountClickListener(WordCountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        WordCountActivity wordCountActivity = this.activity;
        switch (mode) {
            case 0:
                wordCountActivity.finish();
                return;
            default:
                String text = ((TextInputEditText) wordCountActivity.binding.secondary).getText().toString();
                // Empty input gets a prompt dialog and no report; the keyboard is still hidden
                // below.
                if (TextUtils.isEmpty(text)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = wordCountActivity.self;
                    dialogManager.getClass();
                    DialogManager.showOkDialog(themedActivity, "提示", "请输入需要统计的文字");
                } else {
                    // length counts UTF-16 units, so a character outside the Basic Multilingual
                    // Plane adds 2 here but is matched once by the regex scans below, which leaves
                    // 1 in otherCount.
                    int length = text.length();
                    int chineseCount;
                    if (TextUtils.isEmpty(text)) {
                        chineseCount = 0;
                    } else {
                        // Only the CJK range U+4E00 to U+9FA5 counts as Chinese; CJK punctuation
                        // such as a full-width comma falls under \p{P} instead.
                        Matcher chineseMatcher = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text);
                        chineseCount = 0;
                        while (chineseMatcher.find()) {
                            chineseCount++;
                        }
                    }
                    int englishCount;
                    if (TextUtils.isEmpty(text)) {
                        englishCount = 0;
                    } else {
                        // ASCII letters only, so accented Latin letters end up in otherCount;
                        // likewise \d and \s below match only ASCII digits and ASCII whitespace,
                        // since no Unicode flag is set.
                        Matcher letterMatcher = Pattern.compile("[a-zA-Z]").matcher(text);
                        englishCount = 0;
                        while (letterMatcher.find()) {
                            englishCount++;
                        }
                    }
                    int digitCount;
                    if (TextUtils.isEmpty(text)) {
                        digitCount = 0;
                    } else {
                        Matcher digitMatcher = Pattern.compile("\\d").matcher(text);
                        digitCount = 0;
                        while (digitMatcher.find()) {
                            digitCount++;
                        }
                    }
                    int spaceCount;
                    if (TextUtils.isEmpty(text)) {
                        spaceCount = 0;
                    } else {
                        Matcher spaceMatcher = Pattern.compile("\\s").matcher(text);
                        spaceCount = 0;
                        while (spaceMatcher.find()) {
                            spaceCount++;
                        }
                    }
                    int punctuationCount;
                    if (TextUtils.isEmpty(text)) {
                        punctuationCount = 0;
                    } else {
                        // \p{P} and \p{S} together cover punctuation and symbols, so characters
                        // such as + or $ count here too.
                        Matcher punctuationMatcher = Pattern.compile("[\\p{P}\\p{S}]").matcher(text);
                        punctuationCount = 0;
                        while (punctuationMatcher.find()) {
                            punctuationCount++;
                        }
                    }
                    // Everything not counted as Chinese, English, digit, whitespace or punctuation
                    int otherCount = length - chineseCount - englishCount - digitCount - spaceCount - punctuationCount;
                    int wordCount;
                    if (TextUtils.isEmpty(text)) {
                        wordCount = 0;
                    } else {
                        wordCount = 0;
                        // For example, splitting "Hi, 你好 42!" on runs of whitespace or punctuation
                        // gives "Hi", "", "你好" and "42"; only "Hi" holds an ASCII letter, so
                        // wordCount is 1, while length is 10, Chinese 2, English 2, digits 2,
                        // spaces 2, punctuation 2 and other 0.
                        for (String piece : text.split("\\s+|[\\p{P}\\p{S}]+")) {
                            if (!TextUtils.isEmpty(piece) && piece.matches(".*[a-zA-Z]+.*")) {
                                wordCount++;
                            }
                        }
                    }
                    // The total line is always present; each other line appears only when its
                    // count is above zero, and the word line ends without a trailing blank line.
                    StringBuilder sb = new StringBuilder();
                    sb.append("总字符数：");
                    sb.append(length);
                    sb.append("\n\n");
                    if (chineseCount > 0) {
                        sb.append("中文字符：");
                        sb.append(chineseCount);
                        sb.append("\n\n");
                    }
                    if (englishCount > 0) {
                        sb.append("英文字符：");
                        sb.append(englishCount);
                        sb.append("\n\n");
                    }
                    if (digitCount > 0) {
                        sb.append("数字字符：");
                        sb.append(digitCount);
                        sb.append("\n\n");
                    }
                    if (spaceCount > 0) {
                        sb.append("空格数量：");
                        sb.append(spaceCount);
                        sb.append("\n\n");
                    }
                    if (punctuationCount > 0) {
                        sb.append("标点符号：");
                        sb.append(punctuationCount);
                        sb.append("\n\n");
                    }
                    if (otherCount > 0) {
                        sb.append("其他字符：");
                        sb.append(otherCount);
                        sb.append("\n\n");
                    }
                    if (wordCount > 0) {
                        sb.append("单词数量：");
                        sb.append(wordCount);
                    }
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = wordCountActivity.self;
                    String result = sb.toString();
                    // The dialog's buttons are labelled to copy the result and to close; the
                    // dispatcher receives the activity and the StringBuilder itself, not the
                    // result string.
                    TaskDispatcher taskDispatcher = new TaskDispatcher(10, wordCountActivity, sb);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(taskDispatcher, themedActivity, "统计结果", result, "复制结果", "关闭", "", true);
                }
                // Runs after both branches; with no focused view there is no window token to pass,
                // so the keyboard is left as is.
                View currentFocus = wordCountActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) wordCountActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    return;
                }
                return;
        }
    }
}
