package app.update;

import android.widget.TextView;

import app.dispatch2.TaskDispatcher;

import com.elderex.toolbox.MainActivity;

/**
 * How the update package's download (TaskDispatcher 23) goes, shown on the new-version dialog's
 * download button (MainActivity.menu), where a finished download puts 安装 and a failed one 重试
 * (UiTaskRunnable 25 and 26): kind 0 it started, 1 it stopped, so the button starts it again.
 */
public class DialogStatusTask implements Runnable {
   public final TaskDispatcher dispatcher;
   public final int kind;

   public DialogStatusTask(TaskDispatcher taskDispatcher, int value) {
      this.dispatcher = taskDispatcher;
      this.kind = value;
   }

   public void run() {
      MainActivity activity = (MainActivity) this.dispatcher.first;
      TextView button = activity.menu.getButton(-1);
      if (button != null) {
         button.setText(this.kind == 0 ? "下载中..." : "立即更新");
      }
   }
}
