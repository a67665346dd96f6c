/*
 * Runs one permission step for the file sharing fragment, chosen by mode: either a runtime
 * permission request through PermissionChecker or opening the system all-files-access settings
 * screen.
 */
package app.fileshare;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.permission.PermissionChecker;

public final class PermissionTask implements Runnable {
  public final FileShareFragment fragment;
  public final int mode; // 0对应 checkNotificationPermission，1对应 requestManageExternalStoragePermission，2对应 requestStoragePermission

  public PermissionTask(FileShareFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void run() {
    FileShareFragment frag = fragment;
    switch (mode) {
      case 0:
        // checkNotificationPermission
        PermissionChecker.request(frag.requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1004);
        break;
      case 1:
        // requestManageExternalStoragePermission
        Fragment fragment = frag;
        Intent settingsIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        // The package: URI opens the settings page for this app rather than the general list.
        settingsIntent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
        fragment.startActivityForResult(settingsIntent, 1003);
        break;
      default:
        // requestStoragePermission
        PermissionChecker.request(frag.requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        break;
    }
  }
}
