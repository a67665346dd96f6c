package app.dispatch10;

import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.autoclick.ClickGestureCallback;
import app.device.GestureHelper;
import app.feature.FeatureBroadcastReceiver;
import app.iplocation.listeners.TaskRunnable;
import app.location.LocationItem;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickAccessibilityService;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.elderex.toolbox.functions.location.LocationActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import http.HttpClient;

import org.json.JSONObject;

import weather3.RankingFragment;

/**
 * One runnable for several screens; kind picks the branch, and target, first and second are what
 * that branch casts them to.
 * 0: DuplicateFileBrowserActivity, after deleting (first: files to delete, second: files that
 * failed); 1: AppManagerActivity, the filtered list of a search (first: list, second: keyword);
 * 2: AppManagerActivity, exporting a cached icon file (first: AppInfo, second: the file);
 * 3: AppManagerActivity, exporting an icon drawable (first: Drawable, second: file name);
 * 10: the gesture receiver of AutoClickAccessibilityService (first: gesture type, second: intent);
 * 12: LocationActivity's coordinate lookup, on its own thread (first: latitude, second: longitude);
 * 13: RankingFragment, the parsed station list (first: list, second: the data JsonObject).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DuplicateFileBrowserActivity activity = (DuplicateFileBrowserActivity) this.target;
                ArrayList filesToDelete = (ArrayList) this.first;
                ArrayList failedFiles = (ArrayList) this.second;
                DialogManager.getInstance().dismissLoadingDialog();
                // Every file that is gone is taken out of its group; a group left with fewer than
                // two files is no longer a duplicate and is dropped.
                Iterator groups = activity.duplicateGroups.iterator();
                while (groups.hasNext()) {
                    DuplicateGroup group = (DuplicateGroup) groups.next();
                    for (Object item : filesToDelete) {
                        File file = (File) item;
                        if (failedFiles.contains(file)) continue;
                        group.filePaths.remove(file.getAbsolutePath());
                        if (group.loadedFiles != null) {
                            group.loadedFiles.remove(file);
                        }
                    }
                    if (group.filePaths.size() < 2) {
                        groups.remove();
                    }
                }
                activity.adapter.rebuildItems();
                activity.exitSelectionMode();
                int deleted = filesToDelete.size() - failedFiles.size();
                if (failedFiles.isEmpty()) {
                    AppUtils.showFadingToast(activity, "已删除 " + deleted + " 个文件");
                } else {
                    AppUtils.showFadingToast(activity, "已删除 " + deleted + " 个文件，" + failedFiles.size() + " 个文件删除失败");
                }
                return;
            }
            case 1: {
                AppManagerActivity activity = (AppManagerActivity) this.target;
                activity.displayedApps.clear();
                activity.displayedApps.addAll((ArrayList) this.first);
                if (activity.displayedApps.isEmpty()) {
                    ((ConstraintLayout) activity.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                    activity.binding.loadMoreList.setVisibility(View.GONE);
                } else {
                    ((ConstraintLayout) activity.binding.headerBinding.primary).setVisibility(View.GONE);
                    activity.binding.loadMoreList.setVisibility(View.VISIBLE);
                }
                activity.appAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                // Runs on the executor; the outcome is shown on the main thread.
                AppManagerActivity activity = (AppManagerActivity) this.target;
                AppInfo item = (AppInfo) this.first;
                boolean saved = activity.saveIconToMediaStore((File) this.second, item.getAppName() + "_icon.png");
                activity.mainHandler.post(() -> AppUtils.showFadingToast(activity, saved ? "图标已保存到相册" : "保存图标失败"));
                return;
            }
            case 3: {
                // Runs on the executor: the drawable is drawn into a PNG in the cache folder, which
                // is then copied into the shared Pictures collection.
                AppManagerActivity activity = (AppManagerActivity) this.target;
                Drawable icon = (Drawable) this.first;
                String fileName = (String) this.second;
                boolean saved = false;
                try {
                    int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 192;
                    int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 192;
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, width, height);
                    icon.draw(canvas);
                    File file = new File(activity.getCacheDir(), fileName);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                    saved = activity.saveIconToMediaStore(file, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean result = saved;
                activity.mainHandler.post(() -> AppUtils.showFadingToast(activity, result ? "图标已保存到相册" : "保存图标失败"));
                return;
            }
            case 10: {
                // Performs the gesture that AutoClickService asked for (target: the receiver of
                // AutoClickAccessibilityService, first: gesture_type, second: the intent).
                AutoClickAccessibilityService service = (AutoClickAccessibilityService) ((FeatureBroadcastReceiver) this.target).target;
                String gestureType = (String) this.first;
                Intent intent = (Intent) this.second;
                float x = intent.getFloatExtra("x", 0.0f);
                float y = intent.getFloatExtra("y", 0.0f);
                long duration = intent.getLongExtra("duration", 10L);
                Path path = new Path();
                path.moveTo(x, y);
                if ("swipe".equals(gestureType)) {
                    path.lineTo(intent.getFloatExtra("end_x", x), intent.getFloatExtra("end_y", y));
                }
                GestureDescription.Builder builder = GestureHelper.newGestureBuilder();
                // A click is a 10 ms tap; a swipe or long press lasts duration ms.
                if ("swipe".equals(gestureType) || "long_press".equals(gestureType)) {
                    GestureHelper.addStroke(builder, GestureHelper.strokeFromPathDuration(path, Math.max(1L, duration)));
                } else {
                    GestureHelper.addStroke(builder, GestureHelper.strokeFromPath(path));
                }
                boolean dispatched = GestureHelper.dispatchGesture(service, builder.build(), new ClickGestureCallback() {
                    @Override
                    public void onCompleted(GestureDescription gestureDescription) {
                        Log.d("AutoClickAccessibility", "手势执行完成: " + gestureType);
                    }

                    @Override
                    public void onCancelled(GestureDescription gestureDescription) {
                        Log.d("AutoClickAccessibility", "手势被取消: " + gestureType);
                    }
                });
                if (!dispatched) {
                    Log.e("AutoClickAccessibility", "手势分发失败: " + gestureType);
                }
                return;
            }
            case 12: {
                // The address of a coordinate pair. Its result (TaskRunnable 24: the rows) and
                // failure (25: the reply, whose msg is shown) close the loading dialog.
                LocationActivity activity = (LocationActivity) this.target;
                String latitude = (String) this.first;
                String longitude = (String) this.second;
                try {
                    // The code names no request path for this lookup: built like its sibling
                    // lookups on apis.tianapi.com (ipquery, mobilelocal: key, the query, a code 200
                    // reply with a result object), with the path geocoding/index and lng/lat.
                    JSONObject reply = new JSONObject(HttpClient.getInstance().get(
                            "https://apis.tianapi.com/geocoding/index?key=YOUR_TIANAPI_KEY&lng=" + longitude + "&lat=" + latitude));
                    if (reply.getInt("code") == 200) {
                        LocationItem item = new LocationItem();
                        item.subtitle = longitude;
                        item.title = latitude;
                        item.detail = reply.getJSONObject("result").getString("address");
                        ArrayList items = new ArrayList();
                        items.add(item);
                        activity.handler.post(new TaskRunnable(24, activity, items));
                    } else {
                        activity.handler.post(new TaskRunnable(25, activity, reply));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // No reply to read: the failure shows its fallback text.
                    activity.handler.post(new TaskRunnable(25, activity, new JSONObject()));
                }
                return;
            }
            case 13: {
                RankingFragment fragment = (RankingFragment) this.target;
                JsonObject data = (JsonObject) this.second;
                // A view destroyed while the request ran leaves binding null.
                if (fragment.binding == null) return;
                ((View) fragment.binding.list).setVisibility(View.GONE);
                ((SwipeRefreshLayout) fragment.binding.view).setRefreshing(false);
                fragment.adapter.items = this.first;
                // The update time, when the data carries one, is shown as the list's header row.
                fragment.adapter.extra = data != null && data.has("time") && !data.get("time").isJsonNull() ? data.get("time").getAsString() : "";
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }
}
