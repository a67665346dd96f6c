/*
 * Handles clicks on the Base64 screen, where action picks the button: 0 closes the screen, 1
 * clears the input and output, 2 and 3 encode or decode the input on the activity's executor, and
 * any other value copies the output to the clipboard.
 */
package app.base64;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.base64.Base64Activity;

public final class Base64ClickListener implements View.OnClickListener {
  public final Base64Activity activity;
  public final int action;

  public Base64ClickListener(Base64Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Base64Activity act = activity;
    // Encoding passes task mode 1 and decoding passes mode 0; the task posts its result back to
    // the screen and switches off the processing flag.
    switch (action) {
      case 0:{
        // 返回按钮
        act.finish();
        break;}
      case 1:{
        // 清空按钮
        act.binding.usernameInput.setText("");
        act.binding.passwordInput.setText("");
        break;}
      case 2:{
        // 编码按钮

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the input field's window token to close the keyboard before the work starts.
            imm.hideSoftInputFromWindow(act.binding.usernameInput.getWindowToken(), 0);
        }

        String text1 = act.binding.usernameInput.getText().toString();
        // Empty input starts no task, so processing is only switched on when a task will later
        // switch it off.
        if (!TextUtils.isEmpty(text1)) {
          act.setProcessing(true);
          act.executor.execute(new Base64Task(act, text1, 1));
        }
        break;}
      case 3:{
        // 解码按钮

        // 隐藏键盘
        InputMethodManager imm2 = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm2 != null) {
            imm2.hideSoftInputFromWindow(act.binding.usernameInput.getWindowToken(), 0);
        }

        String text2 = act.binding.usernameInput.getText().toString();
        if (!TextUtils.isEmpty(text2)) {
          act.setProcessing(true);
          act.executor.execute(new Base64Task(act, text2, 0));
        }
        break;
      }
      default:{
        // 复制按钮
        String text = act.binding.passwordInput.getText().toString();
        // When the output is empty, nothing is copied and no message is shown.
        if (!TextUtils.isEmpty(text)) {
          ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("Base64结果", text);
          cm.setPrimaryClip(clip);
          Snackbar.make(act.binding.rootLayout, "已复制到剪贴板", Snackbar.LENGTH_SHORT).show();
        }
        break;}
    }
  }
}
