/*
 * Handles the password-generator screen's buttons, with one listener instance per button and the
 * constructor's mode choosing the action. Generating validates the length and count fields and the
 * character-type checkboxes, builds passwords with SecureRandom, stores them in the activity's
 * resultList and shows them in the result card. Copy and share read that same resultList, so they
 * only have content after a successful generate, and each new generate replaces the list.
 */
package passwordgen;

import app.report.ErrorReporter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.passwordgenerate.PasswordGenerateActivity;

import app.util.AppUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import android.content.Context;

public final class PasswordGenerateClickListener implements View.OnClickListener {
    /**
     * Action selector fixed at construction; values other than 0, 1 and 2 all take the share
     * branch.
     */
    public final int mode;
    public final PasswordGenerateActivity activity;

    public PasswordGenerateClickListener(PasswordGenerateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PasswordGenerateActivity activity = this.activity;
        // 0: close, 1: generate, 2: copy, otherwise: share
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Empty input stops here before parsing; non-numeric or out-of-int-range text
                // falls through to the outer NumberFormatException catch.
                String lengthStr = ErrorReporter.textOf(activity.binding.lengthInput);
                if (TextUtils.isEmpty(lengthStr)) {
                    AppUtils.showToast(activity.context, "请输入密码长度");
                    return;
                }
                try {
                    int length = Integer.parseInt(lengthStr);
                    // Accepted length is 1 to 64; a parsed negative such as -5 is rejected by this
                    // check, not by the parser.
                    if (length <= 0) {
                        AppUtils.showToast(activity.context, "密码长度必须大于0");
                        return;
                    } else if (length > 64) {
                        AppUtils.showToast(activity.context, "密码长度不能超过64");
                        return;
                    } else {
                        String countStr = ErrorReporter.textOf(activity.binding.countInput);
                        if (TextUtils.isEmpty(countStr)) {
                            AppUtils.showToast(activity.context, "请输入密码数量");
                            return;
                        }
                        try {
                            // Count must be 1 to 20; parse failures here are caught by the inner
                            // catch, so the count-specific message is shown rather than the length
                            // one.
                            int count = Integer.parseInt(countStr);
                            if (count <= 0) {
                                AppUtils.showToast(activity.context, "密码数量必须大于0");
                                return;
                            } else if (count > 20) {
                                AppUtils.showToast(activity.context, "密码数量不能超过20");
                                return;
                            } else if (!activity.binding.digitsCheckBox.isChecked() && !activity.binding.lowercaseCheckBox.isChecked() && !activity.binding.uppercaseCheckBox.isChecked() && !activity.binding.symbolsCheckBox.isChecked()) {
                                AppUtils.showToast(activity.context, "至少需要选择一种字符类型");
                                return;
                            } else {
                                // The pool is the checked sets concatenated in fixed order: digits
                                // plus lowercase gives 36 characters, and all four give
                                // 10+26+26+26 = 88.
                                StringBuilder charBuilder = new StringBuilder();
                                if (activity.binding.digitsCheckBox.isChecked()) {
                                    charBuilder.append("0123456789");
                                }
                                if (activity.binding.lowercaseCheckBox.isChecked()) {
                                    charBuilder.append("abcdefghijklmnopqrstuvwxyz");
                                }
                                if (activity.binding.uppercaseCheckBox.isChecked()) {
                                    charBuilder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                                }
                                if (activity.binding.symbolsCheckBox.isChecked()) {
                                    charBuilder.append("!@#$%^&*()_+-=[]{}|;:,.<>?");
                                }
                                String characters = charBuilder.toString();
                                // Each character index is drawn from 0 to pool length minus 1, so
                                // with a 36-character pool nextInt(36) yields 0 to 35.
                                SecureRandom random = new SecureRandom();
                                // A fresh list replaces any earlier results, so copy and share
                                // reflect the latest generate.
                                activity.resultList = new ArrayList<>();
                                for (int idx = 0; idx < count; idx++) {
                                    ArrayList<String> passwords = activity.resultList;
                                    StringBuilder sbPwd = new StringBuilder(length);
                                    for (int k = 0; k < length; k++) {
                                        sbPwd.append(characters.charAt(random.nextInt(characters.length())));
                                    }
                                    passwords.add(sbPwd.toString());
                                }
                                // Display joins passwords with blank lines and trim drops the
                                // trailing separator, so ab and cd become ab, a blank line, then
                                // cd.
                                StringBuilder sbResult = new StringBuilder();
                                Iterator it = activity.resultList.iterator();
                                while (it.hasNext()) {
                                    sbResult.append((String) it.next()).append("\n\n");
                                }
                                activity.binding.resultText.setText(sbResult.toString().trim());
                                // The keyboard is hidden only when some view holds focus, since
                                // the window token comes from that view.
                                View focusView = activity.getCurrentFocus();
                                if (focusView != null) {
                                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                                }
                                // Both inputs lose focus and the result card becomes visible only
                                // after a fully successful generation.
                                activity.binding.lengthInput.clearFocus();
                                activity.binding.countInput.clearFocus();
                                activity.binding.resultCard.setVisibility(View.VISIBLE);
                                return;
                            }
                        } catch (NumberFormatException e) {
                            AppUtils.showToast(activity.context, "密码数量必须是有效数字");
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    AppUtils.showToast(activity.context, "密码长度必须是有效数字");
                    return;
                }
            case 2:
                // Null means no generate has succeeded yet on this activity.
                if (activity.resultList == null || activity.resultList.isEmpty()) {
                    AppUtils.showToast(activity.context, "没有内容可复制");
                    return;
                }
                // Clipboard text lists one password per line, each followed by a newline,
                // including the last.
                StringBuilder copyBuilder = new StringBuilder();
                Iterator copyIt = activity.resultList.iterator();
                while (copyIt.hasNext()) {
                    copyBuilder.append((String) copyIt.next()).append("\n");
                }
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("密码内容", copyBuilder.toString()));
                AppUtils.showToast(activity.context, "密码已复制到剪贴板");
                return;
            default:
                if (activity.resultList == null || activity.resultList.isEmpty()) {
                    AppUtils.showToast(activity.context, "没有内容可分享");
                    return;
                }
                // Share text wraps the passwords with a header and a fixed footer line, one
                // password per line.
                StringBuilder shareContent = new StringBuilder("生成的随机密码：\n\n");
                Iterator<String> it2 = activity.resultList.iterator();
                while (it2.hasNext()) {
                    shareContent.append(it2.next()).append("\n");
                }
                shareContent.append("\n来自示例应用");
                // A plain-text ACTION_SEND intent is wrapped in a chooser so the user picks the
                // receiving app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareContent.toString());
                activity.startActivity(Intent.createChooser(intent, "分享密码内容"));
                return;
        }
    }
}
