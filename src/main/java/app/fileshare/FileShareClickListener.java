/*
 * Handles the file sharing screen's buttons. Mode 0 toggles the web service: it stops the service
 * directly when the fragment records it as running, and otherwise hands off to the fragment's
 * permission check. Any other mode copies the shown IP address to the clipboard.
 */
package app.fileshare;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.functions.fileshare.WebService;

import app.util.AppUtils;

public final class FileShareClickListener implements View.OnClickListener {
  public final FileShareFragment fragment;
  public final int mode;

  public FileShareClickListener(FileShareFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    FileShareFragment fileShareFragment = fragment;
    switch (mode) {
      case 0:
        // The choice rests only on the fragment's serverRunning flag, which this branch clears
        // after it stops the service.
        if (fileShareFragment.serverRunning) {
            // 如果服务正在运行，则停止它
            // 停止服务
            Context context = fileShareFragment.requireContext();
            Intent serviceIntent = new Intent(context, WebService.class);
            // The stop request goes through startService with a stop action, so the service
            // receives the action as a start command instead of being stopped from outside.
            serviceIntent.setAction("com.elderex.toolbox.ACTION_STOP_WEB_SERVICE");
            context.startService(serviceIntent);

            // 更新 UI
            fileShareFragment.binding.statusText.setText("服务已停止");
            fileShareFragment.binding.ipText.setVisibility(View.GONE);
            fileShareFragment.binding.hintText.setVisibility(View.GONE);
            fileShareFragment.binding.fab.setImageResource(2131231539);

            // The flag is cleared before the broadcast goes out, and the broadcast carries the
            // same false value.
            fileShareFragment.serverRunning = false;

            // 发送刷新广播
            Intent refreshIntent = new Intent("com.elderex.toolbox.FILE_SHARE_REFRESH");
            refreshIntent.putExtra("isServerRunning", false);
            fileShareFragment.requireContext().sendBroadcast(refreshIntent);

            AppUtils.showFadingToast(fileShareFragment.requireContext(), "文件共享服务已停止");
        } else {
            // 如果服务未运行，则检查权限
            fileShareFragment.checkPermissions();
        }
        break;
      default:
        // Copies whatever text the IP label holds, even while the label is hidden after a stop.
        String ipAddress = fileShareFragment.binding.ipText.getText().toString();
        ClipboardManager clipboardManager = (ClipboardManager) fileShareFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("IP地址", ipAddress);
        clipboardManager.setPrimaryClip(clip);
        AppUtils.showFadingToast(fileShareFragment.requireContext(), "已复制IP地址");
        break;
    }
  }
}
