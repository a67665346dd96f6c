/*
 * Runs one step of a Base64 conversion. Modes 0 and 1 decode or encode the text off the main
 * thread and post a new task with the result to the activity's main handler. That task's mode, 2
 * or any other value, writes the text to the output field and ends processing.
 */
package app.base64;

import android.os.Handler;
import android.util.Base64;

import com.elderex.toolbox.functions.base64.Base64Activity;

import java.nio.charset.StandardCharsets;

import app.iplocation.listeners.TaskRunnable;

import app.weathermap.ActivityTaskRunnable;

public final class Base64Task implements Runnable {
  public final int mode;
  public final Base64Activity activity;
  public final String text;

  public Base64Task(Base64Activity activity, String text, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    Base64Activity act = activity;
    switch (mode) {
      case 0:{
        // 解码
        String text = this.text;
        Base64Activity activity = act;
        Handler mainHandler = activity.mainHandler;
        try {
          // Input that is not valid Base64 throws here, so the error runnable is posted and no
          // result task runs; the decoded bytes are read as UTF-8.
          byte[] decoded = Base64.decode(text, Base64.DEFAULT);
          String result = new String(decoded, StandardCharsets.UTF_8);
          // 在主线程更新UI
          mainHandler.post(new Base64Task(activity, result, 3));
        } catch (Exception e) {
          // 在主线程显示错误
          mainHandler.post(new ActivityTaskRunnable(activity, 1));
        }
        break;
      }
      case 1:{
        // 编码
        String text = this.text;
        Base64Activity activity = act;
        Handler mainHandler = activity.mainHandler;
        try {
          // NO_WRAP keeps the encoded output on one line with no trailing newline.
          String encoded = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
          // 在主线程更新UI
          mainHandler.post(new Base64Task(activity, encoded, 2));
        } catch (Exception e) {
          // 在主线程显示错误
          mainHandler.post(new TaskRunnable(23, activity, e));
        }
        break;
      }
      case 2:
        // 编码结果更新
        {
          Base64Activity activity = act;
          activity.binding.passwordInput.setText(text);
          activity.setProcessing(false);
          break;}
      default:
        // 解码结果更新
        {
          Base64Activity activity = act;
          activity.binding.passwordInput.setText(text);
          activity.setProcessing(false);
          break;
        }
    }
  }
}
