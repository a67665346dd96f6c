/*
 * Routes callbacks from many unrelated screens through one object whose fixed kind picks the
 * behaviour and whose target holds the object that behaviour acts on. Each interface method casts
 * target to the type its branch expects, so a dispatcher must be built with a kind and target that
 * match the callbacks it will receive. Results travel one way: a picker, dialog, permission
 * request, HTTP call or inset pass calls in, and the method updates that screen's views, starts an
 * activity, writes to SharedPreferences or MMKV, or posts a runnable back to the UI thread.
 * Several methods are empty or return fixed values, so those interfaces do nothing for this class.
 */
package app.dispatch6;

import android.graphics.Color;
import android.view.Gravity;
import E.S_2;
import E.T_2;
import E.V_2;

import tasks.AppLoadTask;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.henleylee.lockpattern.PatternLockerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.download.utils.taskDetailsActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.favorite.favoriteEditActivity;
import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.randomaudio.RandomAudioActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;
import com.elderex.toolbox.functions.safebox.PatternCreateActivity;
import com.elderex.toolbox.functions.screenorientation.ScreenOrientationActivity;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import i.C_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import l5.q_2;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.typeloader.Y_2;
import app.typeloader.ComputeFitSystemWindowsLookup;


import okhttp3.Response;

import app.ThemedActivity;
import app.adapter.ActionRunnable2;
import app.browse2.ActionHolder;
import app.callbacks2.ResultRunnable;
import app.callbacks4.CallbackAdapter;
import app.cache2.ReportManager;
import app.dispatch4.ListenerDispatcher;
import app.dispatch7.MultiActionHandler;
import app.download.ui.TaskActionListener;
import app.favor.ui.DeferredTaskRunnable;
import app.image.SelectionListener;
import app.evnotec.UploadResultTask;
import app.parser.ParserResourceCallback;
import app.patternlock.PatternListener;
import app.pomodoro.listeners.PomodoroSyncUtils;
import app.ui.dispatch.ActionRunnable;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.UserSession;
import app.permission.BaseCallback;
import cloud.upload.UploadCallback;
import app.format.CountFormatter;
import app.net.HttpCallback;
import pattern.PatternUtils;
import screenorientation.OverlayPermissionCallback;
import webcore.ProxyInvoker;

// Shared callback object: "kind" selects which screen's handling applies and "target" holds that screen's object.
public class CallbackDispatcher2 implements TaskActionListener, SelectionListener, HttpCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, UploadCallback, DialogActionCallback, DialogController, OnApplyWindowInsetsListener, androidx.appcompat.widget.MenuItemHoverListener, Y_2, okhttp3.Callback, PatternListener, C.x_2, BaseCallback {
   /**
    * Set once by a constructor. onSelectionChanged, onFailure, onEditModeChanged, onNegativeClick,
    * onPositiveClick, onResponse(Response) and the constructor switch on it, and each falls
    * through to a default branch for any unlisted value.
    */
   public final int kind;
   /**
    * Not final and untyped. Each method casts it to its own expected type, so a kind/target
    * mismatch fails with ClassCastException only when that callback fires. The (int, boolean)
    * constructor leaves it null.
    */
   public Object target;

   @Override
   public void onPermissionResult(boolean granted) {
      // Only a grant starts the overlay service. A refusal is handled by onDenied, not here.
      if(granted) {
         ScreenOrientationActivity activity = (ScreenOrientationActivity)((OverlayPermissionCallback)this.target).activity;
         activity.startOverlayService();
      }

   }

   @Override
   public void onDenied(ArrayList list, boolean neverAskAgain) {
      OverlayPermissionCallback callback = (OverlayPermissionCallback)this.target;
      // Both branches show the same toast saying the overlay permission is needed. Only the
      // never-ask-again case also passes the denied list to DialogManager.launchFilePicker.
      if(neverAskAgain) {
         AppUtils.showFadingToast((ScreenOrientationActivity)callback.activity, "需要悬浮窗权限才能使用强制横屏功能");
         DialogManager.launchFilePicker((ScreenOrientationActivity)callback.activity, list);
      } else {
         AppUtils.showFadingToast((ScreenOrientationActivity)callback.activity, "需要悬浮窗权限才能使用强制横屏功能");
      }

   }

   @Override
   public void onConfirm() {
      Intent intent = new Intent("android.intent.action.VIEW");
      GifToPicActivity activity = (GifToPicActivity)this.target;
      intent.setDataAndType(Uri.fromFile(new File(activity.outputPath)), "image/*");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      activity.startActivity(intent);
   }

   /**
    * Puts the play button back into its idle label and enabled state once playback has finished or
    * failed.
    */
   public void resetPlayButton() {
      RandomAudioActivity activity = (RandomAudioActivity)this.target;
      ((MaterialButton)activity.binding.playButton).setText("播放语音");
      ((MaterialButton)activity.binding.playButton).setEnabled(true);
      ((MaterialButton)activity.binding.playButton).setEnabled(true);
   }

   /**
    * Returns false for every id, action and argument, so no result is treated as handled.
    */
   public boolean handleActivityResult(int id, int action, Bundle arguments) {
      return false;
   }

   /**
    * Appends values to the collection stored under key in the target map. Each value is passed to
    * q_2.c(key, value) before it is added.
    */
   public void addValues(String key, Object... values) {
      Iterable iterable = Arrays.asList(values);
      l5.u_2 map = (l5.u_2)this.target;
      Collection collection = (Collection)map.get(key);
      // If a collection already exists under key, values are appended to it in place, so
      // duplicates are kept.
      if(collection != null) {
         for(Object value : iterable) {
            q_2.c(key, value);
            collection.add(value);
         }
      } else {
         Iterator iterator = iterable.iterator();
         // A new ArrayList is stored only when at least one value is given. For example,
         // addValues("k") with no entry leaves the map unchanged, while addValues("k", a, b)
         // stores [a, b].
         if(iterator.hasNext()) {
            ArrayList list = new ArrayList();

            while(iterator.hasNext()) {
               Object value = iterator.next();
               q_2.c(key, value);
               list.add(value);
            }

            map.put(key, list);
         }
      }

   }

   @Override
   public void onNeutral() {
      GifToPicActivity activity = (GifToPicActivity)this.target;
      String outputPath = activity.outputPath;
      // The neutral dialog button hands the same output file to CommonUtils.openOrShareFile with
      // the flag true, instead of building a VIEW intent as onConfirm does.
      CommonUtils.openOrShareFile(activity.self, outputPath, true);
   }

   public void setCaptureRequestOption(CaptureRequest.Key key, Object value) {
      // The camera2 key is converted by u.a_2.T0, and the result is passed with the raw value to e
      // on the target.
      E.c_2 option = u.a_2.T0(key);
      ((T_2)this.target).e(option, value);
   }

   @Override
   public void onSelectionChanged(ArrayList list) {
      // Kind 1 crops a shortcut icon, kind 10 sets a day's picture, and every other kind loads the
      // image into the rounded-image screen.
      switch(this.kind) {
      case 1:
         // Only the first selected item is used, and an empty list does nothing. This branch does
         // not null-check the list, unlike kind 10.
         if(!list.isEmpty()) {
            String realPath = ((LocalMedia)list.get(0)).getRealPath();
            if(realPath != null && !realPath.isEmpty()) {
               CreateShortcutActivity activity = (CreateShortcutActivity)this.target;
               File file = new File(realPath);
               // A path that no longer exists on disk shows a toast instead of starting the crop.
               if(!file.exists()) {
                  AppUtils.showFadingToast(activity.self, "图片文件不存在");
               } else {
                  // A random UUID name in the cache directory gives each crop its own output file,
                  // so earlier crops are not overwritten.
                  String fileName = UUID.randomUUID().toString() + ".jpg";
                  UCrop.Options options = new UCrop.Options();
                  // Crops at quality 80 with a 1:1 aspect ratio. The result comes back through
                  // outputCropLauncher, not through this class.
                  options.setCompressionQuality(80);
                  options.setStatusBarColor(androidx.core.content.ContextCompat.getColor(activity, 2131099684));
                  options.setToolbarColor(androidx.core.content.ContextCompat.getColor(activity, 2131099684));
                  options.setToolbarWidgetColor(androidx.core.content.ContextCompat.getColor(activity, 2131100695));
                  UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(activity.getCacheDir(), fileName))).withOptions(options).withAspectRatio(1.0F, 1.0F).start(activity, activity.outputCropLauncher);
               }
            }
         }
         break;
      case 10:
         if(list != null && !list.isEmpty()) {
            String realPath = ((LocalMedia)list.get(0)).getRealPath();
            addDayActivity activity = (addDayActivity)this.target;
            // The raw path is stored on dayCurrent before startCrop runs.
            activity.dayCurrent.setPicture(realPath);
            activity.startCrop(realPath);
         }
         break;
      default:
         if(!list.isEmpty()) {
            LocalMedia media = (LocalMedia)list.get(0);
            RoundedImageActivity activity = (RoundedImageActivity)this.target;
            // The path is turned into a content Uri. A null Uri skips loading without any message.
            Uri uri = CountFormatter.toUri(activity.self, media.getAvailablePath());
            if(uri != null) {
               try {
                  // If decoding throws, the toast is shown and activity.image keeps its previous
                  // bitmap, because the assignment never completes.
                  activity.image = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                  ((ImageView)activity.binding.nameInput).setImageDrawable(null);
                  activity.updatePreview();
               } catch (Exception e) {
                  e.printStackTrace();
                  AppUtils.showFadingToast(activity.self, "图片加载失败");
               }
            }
         }
      }

   }

   @Override
   public void onPatternDetected(PatternLockerView view, ArrayList list) {
      // The grid side is needed so encodePattern can turn the cell list into the stored string.
      int side = view.getSide();
      PatternCreateActivity activity = (PatternCreateActivity)this.target;
      activity.lockerView.setPatternStatus(2);
      // Works in two phases. An empty newPassword means this drawing is the first one. A non-empty
      // value means this drawing must confirm the saved encoding.
      if(TextUtils.isEmpty(activity.newPassword)) {
         // Fewer than 4 cells, or a null list, shows a red hint and leaves newPassword empty, so
         // the next drawing is again treated as the first.
         if(list != null && list.size() >= 4) {
            activity.indicatorView.setSelectedCells(list);
            activity.newPassword = PatternUtils.encodePattern(side, list);
            activity.tipView.setTextColor(Color.DKGRAY);
            activity.tipView.setText("再次绘制解锁图案");
         } else {
            activity.lockerView.setPatternStatus(2);
            activity.indicatorView.setSelectedCells(list);
            activity.tipView.setTextColor(Color.RED);
            activity.tipView.setText("最少连接4个点，请重新绘制");
         }
      } else if(!TextUtils.equals(activity.newPassword, PatternUtils.encodePattern(side, list))) {
         activity.lockerView.setPatternStatus(2);
         activity.indicatorView.setSelectedCells(list);
         activity.tipView.setTextColor(Color.RED);
         activity.tipView.setText("与上一次绘制不一致，请重新绘制");
      } else {
         activity.indicatorView.setSelectedCells(list);
         // On a match, the encoded pattern and the is_pattern_set flag are written together with
         // apply(), which saves asynchronously, and then the screen closes.
         CallbackAdapter preferences = CallbackAdapter.getInstance();
         String password = activity.newPassword;
         ((SharedPreferences)preferences.payload).edit().putString("pattern_password", password).putBoolean("is_pattern_set", true).apply();
         AppUtils.showFadingToast(activity, "密码设置成功");
         activity.finish();
      }

   }

   @Override
   public void onTaskClick(download_task task) {
   }

   @Override
   public void onNeutralClick() {
   }

   @Override
   public void onItemRemoved(int position) {
      DownloadFragment fragment = (DownloadFragment)this.target;
      CallbackDispatcher host = fragment.host;
      // isLast compares against the current size of fragment.rows. For example, 5 rows and
      // position 4 gives true, and position 3 gives false.
      boolean isLast = position == fragment.rows.size() - 1;
      downloadActivity.updateSelectionMode((downloadActivity)host.target, position, isLast);
   }

   @Override
   public void onItemHoverExit(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
      ((o.e_2)this.target).g.removeCallbacksAndMessages(menu);
   }

   @Override
   public void dismiss() {
   }

   public u.a_2 createHelper() {
      return new u.a_2(V_2.a((T_2)this.target), 1);
   }

   @Override
   public void onPatternCleared() {
   }

   @Override
   public void onProgressStep(int step) {
   }

   @Override
   public void onFailure(IOException e) {
      // Kind 2 shows the IO error message on the login screen. Every other kind only logs it under
      // the PomodoroSyncUtils tag.
      switch(this.kind) {
      case 2:
         fastLoginActivity.showToast((fastLoginActivity)this.target, e.getMessage());
         break;
      default:
         Log.e("PomodoroSyncUtils", "Get records failed", e);
      }

   }

   @Override
   public void onTaskLongClick(download_task task) {
      // The task is handed to the details screen through a static field rather than an Intent
      // extra, so the field must be set before the activity starts.
      com.bumptech.glide.TaskDetailsHolder.task = task;
      DownloadFragment fragment = (DownloadFragment)this.target;
      FragmentActivity activity = fragment.activity;
      fragment.startActivity(new Intent(activity, taskDetailsActivity.class));
   }

   @Override
   public void onEditModeChanged(boolean permanentlyDenied) {
      // Kind 1 and the default kind show a settings hint when the permission is permanently
      // denied, and a storage-rationale toast otherwise. Kind 10 shows a toast only in the
      // permanent case.
      switch(this.kind) {
      case 1: {
         ThemedActivity activity = (CreateShortcutActivity)this.target;
         if(permanentlyDenied) {
            AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
         } else {
            AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
         }
         break;
      }
      case 10:
         if(permanentlyDenied) {
            AppUtils.showFadingToast((addDayActivity)this.target, "请在系统设置中开启存储权限");
         }
         break;
      default: {
         ThemedActivity activity = (RoundedImageActivity)this.target;
         if(permanentlyDenied) {
            AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
         } else {
            AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
         }
      }
      }

   }

   @Override
   public void onItemHoverEnter(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
      o.e_2 popup = (o.e_2)this.target;
      Handler handler = popup.g;
      // A null token removes every pending callback and message on this handler, not just those
      // tied to one menu.
      handler.removeCallbacksAndMessages((Object)null);
      ArrayList holders = popup.i;
      int size = holders.size();
      int index = 0;

      // Linear search for the holder whose b field is this menu. If none matches, index becomes -1
      // and nothing is posted.
      while(true) {
         if(index >= size) {
            index = -1;
            break;
         }

         if(menu == ((o.d_2)holders.get(index)).b) {
            break;
         }

         ++index;
      }

      if(index != -1) {
         // The runnable receives the holder after the matched one. For example, with 3 holders, a
         // match at 0 gives holder 1, and a match at 2 gives null.
         ++index;
         o.d_2 next;
         if(index < holders.size()) {
            next = (o.d_2)holders.get(index);
         } else {
            next = null;
         }

         ActionRunnable runnable = new ActionRunnable(this, next, item, menu, 3);
         long uptime = SystemClock.uptimeMillis() + 200L;
         // The runnable is posted 200 ms ahead with the menu as its token. This lets onItemHoverExit() cancel it
         // for just this menu with removeCallbacksAndMessages(menu).
         popup.g.postAtTime(runnable, menu, uptime);
      }
   }

   @Override
   public void onNegativeClick() {
      // Only kind 6 reacts, with a toast saying the photo cannot be saved without storage
      // permission. Every other kind ignores the negative button.
      switch(this.kind) {
      case 6:
         AppUtils.showFadingToast(((imageEnhancementActivity)this.target).self, "无法保存照片：未授予存储权限");
      default:
      }
   }

   @Override
   public void onPositiveClick() {
      // Kind 6 requests write permission, kinds 12 and 16 open this app's system settings page,
      // kind 18 starts resource sniffing, kind 21 requests storage permissions, and the default
      // kind requests app-list permissions.
      switch(this.kind) {
      case 6:
         ((imageEnhancementActivity)this.target).permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
         break;
      case 12: {
         Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         Context context = (ImageFilterActivity)this.target;
         // A package: Uri built from this app's own package name makes the settings intent open
         // this app's details page.
         intent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
         context.startActivity(intent);
         break;
      }
      case 16: {
         Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         Context context = (VideoToGifActivity)this.target;
         intent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
         context.startActivity(intent);
         break;
      }
      case 18: {
         ParserResourceCallback callback = (ParserResourceCallback)this.target;
         ParserResource activity = callback.activity;
         // A URL is extracted from the search field text. An empty result shows a toast, and
         // otherwise the browser screen opens in sniffer mode with a title and the URL as extras.
         String url = ParserResource.extractUrl(activity, activity.binding.searchInput.getText().toString());
         if(TextUtils.isEmpty(url)) {
            AppUtils.showFadingToast(callback.activity, "未找到有效的网址");
         } else {
            Intent intent = new Intent(callback.activity, urlBrowseActivity.class);
            intent.putExtra("sniffer_mode", true);
            intent.putExtra("title", "资源嗅探");
            intent.putExtra("url", url);
            callback.activity.startActivity(intent);
         }
         break;
      }
      case 21: {
         String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
         // The result arrives in the activity's onRequestPermissionsResult with request code 1001.
         androidx.core.app.ActivityCompat.requestPermissions((DuplicateFileCheckerActivity)this.target, permissions, 1001);
         break;
      }
      default: {
         AppManagerActivity activity = (AppManagerActivity)this.target;
         // On SDK 30 and above, both permissions are requested together; below that, only the
         // first is requested. Either way MultiActionHandler 22 receives the result.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DialogManager holder = new DialogManager(activity);
            holder.addPermissions("com.android.permission.GET_INSTALLED_APPS", "android.permission.QUERY_ALL_PACKAGES");
            holder.requestPermissions(new MultiActionHandler(activity, 22));
         } else {
            DialogManager holder = new DialogManager(activity);
            holder.addPermission("com.android.permission.GET_INSTALLED_APPS");
            holder.requestPermissions(new MultiActionHandler(activity, 22));
         }
      }
      }

   }

   @Override
   public void onReset() {
   }

   @Override
   public void onSelected(int position) {
   }

   @Override
   public void onScrolled(int position, float offset) {
   }

   @Override
   public void onResponse(Response response) throws IOException {
      // Kind 2 handles the login reply. Every other kind processes records from the sync server.
      switch(this.kind) {
      case 2: {
         fastLoginActivity activity = (fastLoginActivity)this.target;
         try {
            // The body can be read only once, so it is kept in loginResponse before parsing.
            activity.loginResponse = response.body().string();
            JSONObject object = new JSONObject(activity.loginResponse);
            // saveGroupList runs before the code check, so it also sees error replies.
            fastLoginActivity.saveGroupList(activity, object);
            // Any code other than 200 shows the server's msg, or a fallback text, and returns
            // before anything is stored.
            if(object.getInt("code") != 200) {
               fastLoginActivity.showToast(activity, object.optString("msg", "未知错误"));
               return;
            }

            // Missing fields fall back to empty or zero values, but a missing data object makes
            // getJSONObject throw. The catch below then shows that message as a toast.
            String token = object.getJSONObject("data").optString("token", "");
            long vipTime = object.getJSONObject("data").optLong("vipTime", 0L);
            int admin = object.getJSONObject("data").optInt("admin", 0);
            String userName = object.getJSONObject("data").optString("userName", "");
            String icon = object.getJSONObject("data").optString("icon", "");
            // Stores the session in the default MMKV instance and resets the five active-time keys
            // to the string "0".
            MMKV.defaultMMKV().encode("admin", admin);
            MMKV.defaultMMKV().encode("vipTime", vipTime);
            MMKV.defaultMMKV().encode("token", token);
            MMKV.defaultMMKV().encode("userName", userName);
            MMKV.defaultMMKV().encode("icon", icon);
            MMKV.defaultMMKV().encode("day_active_time", "0");
            MMKV.defaultMMKV().encode("subscription_active_time", "0");
            MMKV.defaultMMKV().encode("todo_active_time", "0");
            MMKV.defaultMMKV().encode("habit_active_time", "0");
            MMKV.defaultMMKV().encode("asset_active_time", "0");
            String phoneNumber = object.getJSONObject("data").optString("phoneNumber", "");
            // Org.json's optString turns a JSON null into the text "null", so that text is skipped
            // too. Otherwise, any previously stored phone number is left untouched.
            if(!phoneNumber.isEmpty() && !phoneNumber.equals("null")) {
               MMKV.defaultMMKV().encode("phoneNumber", phoneNumber);
            }

            // The follow-up task is posted only after every value above has been written.
            activity.handler.post(new AppLoadTask(this, 25));
         } catch (Exception e) {
            fastLoginActivity.showToast(activity, e.getMessage());
         }
         break;
      }
      default: {
         PomodoroSyncUtils utils = (PomodoroSyncUtils)this.target;
         // A non-2xx reply only logs its status code, and nothing is parsed.
         if(response.isSuccessful()) {
            String body = response.body().string();
            Log.d("PomodoroSyncUtils", "Get records from server: " + body);

            try {
               JSONObject object = new JSONObject(body);
               if(object.getInt("code") == 200 && object.has("data")) {
                  // Data is read as text and reparsed, so it works whether the server sends an
                  // array or a string holding one.
                  String data = object.getString("data");
                  JSONArray records = new JSONArray(data);
                  // Saving and the active-time update happen only when the array has at least one
                  // record.
                  if(records.length() > 0) {
                     PomodoroSyncUtils.saveServerRecords(utils, records);
                     PomodoroSyncUtils.updateActiveTime(utils);
                     Log.d("PomodoroSyncUtils", "Processed " + records.length() + " records from server");
                  } else {
                     Log.d("PomodoroSyncUtils", "No new records from server");
                  }
               } else {
                  Log.d("PomodoroSyncUtils", "No new records or error from server");
               }
            } catch (JSONException e) {
               Log.e("PomodoroSyncUtils", "Error parsing server response", e);
            }
         } else {
            Log.e("PomodoroSyncUtils", "Get records failed with response code: " + response.code());
         }
      }
      }

   }

   public void initWebCore(Context context) {
      Class[] types = new Class[]{Context.class};
      Object[] args = new Object[]{context};
      ProxyInvoker invoker = (ProxyInvoker)this.target;
      Object webView = invoker.invokeStatic("com.tencent.tbs.tbsshell.WebCoreProxy", "createSDKWebview", types, args);

      try {
         if(webView != null) {
            throw new ClassCastException();
         }

         // Load-failure details may be a Throwable or a String. Either is reported with code 325,
         // and a String is first wrapped in a new Throwable.
         Object details = invoker.invokeStatic("com.tencent.tbs.tbsshell.TBSShell", "getLoadFailureDetails", new Class[0]);
         if(details != null && details instanceof Throwable) {
            ReportManager.getDefaultInstance().reportLoadError(context, 325, (Throwable)details);
         }

         if(details != null && details instanceof String) {
            ReportManager.getDefaultInstance().reportLoadError(context, 325, new Throwable((String)details));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onFailure(okhttp3.Call call, IOException e) {
      e.printStackTrace();
      ((CallbackDispatcher)this.target).onError(e.getMessage());
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // Item ids are compared with resource ids. The first id runs handleMenuAction, the second
      // asks for an activation code in a dialog, and any other id copies the user ID to the
      // clipboard.
      int itemId = item.getItemId();
      rechargeActivity activity = (rechargeActivity)this.target;
      if(itemId == 2131363730) {
         rechargeActivity.handleMenuAction(activity);
      } else if(item.getItemId() == 2131364873) {
         DialogManager holder = DialogManager.getInstance();
         ThemedActivity context = activity.self;
         ListenerDispatcher listener = new ListenerDispatcher(this, 21);
         DialogManager.showDelayedDialog(context, "兑换会员", "请输入激活码", "", false, "", listener);
      } else {
         AppUtils.showFadingToast(activity.self, "复制ID成功");
         ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("标题", UserSession.getUserId()));
      }

      // Returns false for every item, so the click is not reported as consumed.
      return false;
   }

   @Override
   public void onProgress(long current, long total) {
      // The long product is computed before dividing. For example, 512 of 2048 gives 51200 / 2048
      // = 25, and 1023 of 2048 gives 49 because integer division truncates 49.95.
      int percent = (int)(current * 100L / total);
      ((favoriteEditActivity)((ActionHolder)this.target).target).runOnUiThread(new ActionRunnable2(percent, 13, this));
   }

   @Override
   public void onResponse(okhttp3.Call call, Response response) throws IOException {
      // The body is read and printed before the status check, so error bodies are printed too.
      String body = response.body().string();
      System.out.println("data = " + body);
      boolean successful = response.isSuccessful();
      CallbackDispatcher dispatcher = (CallbackDispatcher)this.target;
      if(!successful) {
         dispatcher.onError("Upload failed with " + response.code() + " : " + response.message());
      } else {
         try {
            JSONObject object = new JSONObject(body);
            // The code is compared as text. Org.json's getString also turns a numeric 200 into
            // "200", so both forms match.
            if(object.getString("code").equals("200")) {
               String url = object.getJSONObject("data").getString("url");
               // Two known image host prefixes are replaced with one other http prefix before the
               // URL is posted back to the upload screen's handler.
               url = url.replace("https://img.tucang.cc/", "http://img.image-cdn.example/");
               url = url.replace("https://img1.tucang.cc/", "http://img.image-cdn.example/");
               ((EvnoTecActivity)dispatcher.target).handler.post(new UploadResultTask(dispatcher, url, 0));
            } else {
               dispatcher.onError(object.optString("msg", "未知错误"));
            }
         } catch (JSONException e) {
            e.printStackTrace();
            dispatcher.onError(e.getMessage());
         }

      }
   }

   @Override
   public void onSuccess(String url) {
      ActionHolder holder = (ActionHolder)this.target;
      ((favoriteEditActivity)holder.target).iconUrl = url;
      System.out.println("url = " + url);
      ((favoriteEditActivity)holder.target).runOnUiThread(new DeferredTaskRunnable(4));
   }

   public boolean canUseX5() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      // The class is loaded through the target's own class loader, and the static no-arg method is
      // called by reflection. A null result would throw NullPointerException when unboxed, and
      // reflection errors reach the caller.
      Method method = ((ProxyInvoker)this.target).classLoader.loadClass("com.tencent.tbs.tbsshell.WebCoreProxy").getMethod("canUseX5");
      method.setAccessible(true);
      Object result = method.invoke((Object)null);
      return (Boolean)result;
   }

   // Moves the action mode bar below the system bars and shows a status bar guard view behind it.
   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // Returned insets are rebuilt only when newTop ends up different from this original value,
      // which happens when the guard consumes the top inset.
      int originalTop = insets.getSystemWindowInsetTop();
      C_2 delegate = (C_2)this.target;
      int newTop = insets.getSystemWindowInsetTop();
      View actionModeView = delegate.w;
      boolean showStatusGuard;
      // Without an action mode view using margin layout params, no margins are touched and the
      // guard is hidden.
      if(actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)delegate.w.getLayoutParams();
         boolean marginsChanged = true;
         if(delegate.w.isShown()) {
            // The two Rects are created on first use and reused on later passes to avoid
            // allocating each time.
            if(delegate.R0 == null) {
               delegate.R0 = new Rect();
               delegate.S0 = new Rect();
            }

            Rect insetsRect = delegate.R0;
            Rect localInsets = delegate.S0;
            insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            ViewGroup subDecor = delegate.B;
            // From SDK 29 the AppCompat helper is used. Older versions look up the hidden View
            // method only once, guarded by the tried flag, and cache it. If lookup or invoke
            // fails, insetsRect keeps the raw window insets.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               androidx.appcompat.widget.ViewUtils.computeFitSystemWindows(subDecor, insetsRect, localInsets);
            } else {
               if(!ComputeFitSystemWindowsLookup.tried) {
                  ComputeFitSystemWindowsLookup.tried = true;

                  try {
                     ComputeFitSystemWindowsLookup.method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                     if(!ComputeFitSystemWindowsLookup.method.isAccessible()) {
                        ComputeFitSystemWindowsLookup.method.setAccessible(true);
                     }
                  } catch (NoSuchMethodException e) {
                     Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                  }
               }

               Method computeMethod = ComputeFitSystemWindowsLookup.method;
               if(computeMethod != null) {
                  try {
                     computeMethod.invoke(subDecor, insetsRect, localInsets);
                  } catch (Exception e) {
                     Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                  }
               }
            }

            // After the computation, insetsRect holds the insets left for the sub-decor, and its
            // top, left and right become the action mode view's margins.
            int top = insetsRect.top;
            int left = insetsRect.left;
            int right = insetsRect.right;
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(delegate.B);
            int guardLeft;
            // getRootWindowInsets is null while the view is detached, so the guard's side margins
            // fall back to 0.
            if(rootInsets == null) {
               guardLeft = 0;
            } else {
               guardLeft = rootInsets.getSystemWindowInsetLeft();
            }

            int guardRight;
            if(rootInsets == null) {
               guardRight = 0;
            } else {
               guardRight = rootInsets.getSystemWindowInsetRight();
            }

            boolean changed;
            // Margins are written, and later reapplied, only when one of them differs, which
            // avoids an extra layout pass.
            if(layoutParams.topMargin == top && layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
               changed = false;
            } else {
               layoutParams.topMargin = top;
               layoutParams.leftMargin = left;
               layoutParams.rightMargin = right;
               changed = true;
            }

            Context context = delegate.l;
            // The guard is created only once a positive top inset appears. It starts GONE, matches
            // the top margin's height and sits at the top-left of the sub-decor.
            if(top > 0 && delegate.D == null) {
               delegate.D = new View(context);
               delegate.D.setVisibility(View.GONE);
               FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
               params.leftMargin = guardLeft;
               params.rightMargin = guardRight;
               delegate.B.addView(delegate.D, -1, params);
            } else {
               View existingGuard = delegate.D;
               if(existingGuard != null) {
                  ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams)existingGuard.getLayoutParams();
                  int height = guardParams.height;
                  int topMargin = layoutParams.topMargin;
                  // An existing guard is resized only when its height or side margins no longer
                  // match.
                  if(height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                     guardParams.height = topMargin;
                     guardParams.leftMargin = guardLeft;
                     guardParams.rightMargin = guardRight;
                     delegate.D.setLayoutParams(guardParams);
                  }
               }
            }

            View statusGuard = delegate.D;
            showStatusGuard = statusGuard != null;
            // The colour is picked only while the guard is not yet visible. One colour resource is
            // used when the light-status-bar flag is set, and another otherwise.
            if(showStatusGuard && statusGuard.getVisibility() != View.VISIBLE) {
               View guardView = delegate.D;
               guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0 ? androidx.core.content.ContextCompat.getColor(context, 2131099654) : androidx.core.content.ContextCompat.getColor(context, 2131099653));
            }

            if(!delegate.I && showStatusGuard) {
               newTop = 0;
            }

            marginsChanged = changed;
         } else if(layoutParams.topMargin != 0) {
            layoutParams.topMargin = 0;
            showStatusGuard = false;
         } else {
            showStatusGuard = false;
            marginsChanged = false;
         }

         if(marginsChanged) {
            delegate.w.setLayoutParams(layoutParams);
         }
      } else {
         showStatusGuard = false;
      }

      View statusGuardView = delegate.D;
      if(statusGuardView != null) {
         // Visibility is always written at the end, so a guard left from an earlier pass is hidden
         // when this pass decides against it.
         statusGuardView.setVisibility(showStatusGuard ? 0 : 8);
      }

      return ViewCompat.onApplyWindowInsets(view, originalTop != newTop ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
   }

   @Override
   public void onTaskChecked(download_task task) {
   }

   /**
    * Returns null for every id.
    */
   public t0.i_2 getFallbackNavigator(int id) {
      return null;
   }

   /**
    * Returns null for every id.
    */
   public t0.i_2 getNavigator(int id) {
      return null;
   }

   @Override
   public S_2 e() {
      throw null;
   }

   @Override
   public void onFailure2(String message) {
      ((favoriteEditActivity)((ActionHolder)this.target).target).runOnUiThread(new ResultRunnable(20, this, message));
   }

   @Override
   public void onCancelClick() {
   }

   /**
    * Sets only kind. The boolean is not used, and target stays null until assigned.
    */
   public CallbackDispatcher2(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Kind 26 takes its target from T_2.b(). Every other kind builds t0.k_2 on SDK 26 and above, or
    * t0.j below that, each given this dispatcher.
    */
   public CallbackDispatcher2(int kind) {
      this.kind = kind;
      switch(kind) {
      case 26:
         this.target = T_2.b();
         break;
      default:
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.target = new t0.k_2(this);
         } else {
            this.target = new t0.j(this);
         }
      }

   }

   /**
    * Stores the target directly, and kind then decides how each callback casts it.
    */
   public CallbackDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
