/*
 * Runs one of many small UI and background jobs, chosen by an integer kind and fed through two
 * untyped slots, target and payload, which run() casts to whatever that kind expects. Several
 * kinds form chains: a worker kind does blocking work, then posts another UiTaskRunnable,
 * UiUpdateTask or TaskRunnable through a Handler or runOnUiThread to show the outcome, as with 4
 * to 5, 14 to 11, 12 to 13 and 27 to 28. Many UI kinds close the shared DialogManager loading
 * dialog before showing a toast, snackbar or list update. Nothing checks that kind, target and
 * payload match, so a wrong pairing fails with ClassCastException only when run() executes.
 */
package app.uitask;

import app.list.ToolboxAdapter;

import app.dispatch.AppHelper;



import app.imagesearch.ImageSearchFragment;
import app.imagesearch.UiUpdateTask;

import N.g_2;

import app.browse.MultiActionHandler;

import app.ui3.DialogManager;

import app.cache2.ClickAction;
import app.cache2.ReportManager;

import app.util.AppUtils;
import app.util.BroadcastDialogCallback;
import app.util.CommonUtils;

import app.calorie.FoodItem;
import app.calorie.MultiTypeAdapter;

import app.favor.ui.FavorImageRunnable;

import app.toolbox.upload.ToolboxCallbackHolder;

import app.callback4.MultiCallback;

import app.dispatch2.TaskDispatcher;

import app.dispatch3.Dispatcher;

import app.exception.AppException;

import app.config.ApiUrls;

import app.ranking.RankAdapter;
import app.ranking.RankFragment;

import app.shared.DispatchHolder;

import app.ui.handlers.ItemData;
import app.ui.handlers.TaskRunnable;

import callbacks.ResponseDispatcher;

import cloud.upload.CosUploader;

import app.text.EditTextUtil;

import http.HttpClient;

import app.report.ErrorReporter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;
import com.elderex.toolbox.functions.carinfo.CarInfoActivity;
import com.elderex.toolbox.functions.goldprice.GoldPriceActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;
import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;
import com.elderex.toolbox.functions.zhanan.ZhaNanActivity;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.material.snackbar.Snackbar;

/**
 * Runnable compartilhado por varias telas: {@code kind} escolhe a tarefa e
 * {@code target}/{@code payload} levam os argumentos dela.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 each have their own case, and any other value
     * falls to the default keyboard case.
     */
    public final int kind;
    /**
     * Usually the screen or callback holder the job acts on; some kinds reach the real screen
     * through one of its fields, such as target, first or second.
     */
    public final Object target;
    /**
     * The job's argument, such as a message, query, result list, exception, Uri or view; its type
     * depends entirely on kind.
     */
    public final Object payload;

    /**
     * Stores the three values as given; nothing is validated here, so a mismatched kind only shows
     * up when run() casts.
     */
    public UiTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case casts target and payload for itself and ends with return, so no case falls
        // through into the next.
        switch (kind) {
            case 0: {
                MovieBoxOfficeActivity a = (MovieBoxOfficeActivity) target;
                String errorMessage = (String) payload;
                // The null-binding and isDestroyed checks keep a late error callback from touching
                // views of a screen that is gone; in either case the message is simply dropped.
                if (a.binding == null) return;
                if (a.isDestroyed()) {
                    return;
                }

                a.binding.progressBar.setVisibility(View.GONE);
                AppUtils.showFadingToast(a, errorMessage);
                return;
            }
            case 1: {
                ZhaNanActivity a = (ZhaNanActivity) target;
                String errorMessage = (String) payload;
                // Same two guards as kind 0, but the toast uses a.self as its context instead of
                // the activity reference itself.
                if (a.binding == null) return;
                if (a.isDestroyed()) return;
                a.binding.progressBar.setVisibility(View.GONE);
                AppUtils.showFadingToast(a.self, errorMessage);
                return;
            }
            case 2: {
                ResponseDispatcher dispatcher = (ResponseDispatcher) target;
                File imageFile = (File) payload;

                // Kind 2 reaches the ImageSearchFragment through dispatcher.target, which must be
                // a ToolboxAdapter, and that adapter's host; it also closes the loading dialog,
                // which kind 3 does not.
                DialogManager.getInstance().dismissLoadingDialog();
                // 下载完成，调用搜索
                ImageSearchFragment.onDownloaded((ImageSearchFragment) ((ToolboxAdapter) dispatcher.target).host, imageFile);
                return;
            }
            case 3: {
                // Same hand-off to onDownloaded as kind 2, but the adapter is reached through a
                // ToolboxCallbackHolder, and any loading dialog is left open.
                ImageSearchFragment.onDownloaded((ImageSearchFragment) ((ToolboxAdapter) ((ToolboxCallbackHolder) target).target).host, (File) payload);
                return;
            }
            case 4: {
                String query = (String) payload;
                CalorieQueryActivity a = (CalorieQueryActivity) target;
                Handler mainHandler = a.handler;
                try {
                    // Blocks the current thread for half a second, so this kind should not run on
                    // the thread behind a.handler; results reach the screen only through the post
                    // below.
                    Thread.sleep(500); // 模拟搜索延迟
                    ArrayList<FoodItem> results = new ArrayList<>();
                    for (FoodItem food : (ArrayList<FoodItem>) a.foodList) {
                        // Case-sensitive substring match: with names "apple pie" and "banana", the
                        // query "apple" keeps one item, "Apple" keeps none, and an empty query
                        // keeps every item.
                        if (food.name.contains(query)) {
                            results.add(food);
                        }
                    }
                    // Hands the filtered list to kind 5 on the handler's thread; any exception,
                    // including an interrupted sleep or a foodList that is not an ArrayList, posts
                    // UiUpdateTask kind 8 instead.
                    mainHandler.post(new UiTaskRunnable(5, a, results));
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new UiUpdateTask(a, 8));
                }
                return;
            }
            case 5: {
                ArrayList results = (ArrayList) payload;
                CalorieQueryActivity a = (CalorieQueryActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                // An empty result swaps in a fresh empty list so earlier matches vanish, then adds
                // a snackbar; both branches set the adapter listener to a.self before notifying.
                if (results.isEmpty()) {
                    // 显示空状态
                    MultiTypeAdapter adapter = a.adapter;
                    ArrayList emptyList = new ArrayList<>();
                    adapter.listener = a.self;
                    adapter.items = emptyList;
                    adapter.notifyDataSetChanged();
                    com.google.android.material.snackbar.Snackbar.make(a.binding.rootLayout, "未找到相关食物的卡路里信息", Snackbar.LENGTH_SHORT).show();
                } else {
                    MultiTypeAdapter adapter = a.adapter;
                    adapter.listener = a.self;
                    adapter.items = results;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 6: {
                String errorMessage = (String) payload;
                GoldPriceActivity activity = (GoldPriceActivity) target;
                // Same two guards as kind 0; here the progress bar lives in binding.primary and
                // must be a ProgressBar for the cast to hold.
                if (activity.binding == null) return;
                if (activity.isDestroyed()) {
                    return;
                }
                ((ProgressBar) activity.binding.primary).setVisibility(View.GONE);
                AppUtils.showFadingToast(activity, errorMessage);
                return;
            }
            case 7: {
                // Kind 7 is the ranking success path: the fragment comes from the MultiCallback's
                // target, the progress bar in binding.secondary is hidden, and the
                // SwipeRefreshLayout in binding.quaternary is shown with its spinner stopped.
                RankFragment fragment = (RankFragment) ((MultiCallback) target).target;
                ArrayList rankList = (ArrayList) payload;
                ((ProgressBar) fragment.binding.secondary).setVisibility(View.GONE);
                ((SwipeRefreshLayout) fragment.binding.quaternary).setVisibility(View.VISIBLE);
                ((SwipeRefreshLayout) fragment.binding.quaternary).setRefreshing(false);
                // The adapter takes the payload list itself as its items, and a full
                // notifyDataSetChanged redraws every row.
                RankAdapter adapter = fragment.adapter;
                adapter.items = rankList;
                adapter.notifyDataSetChanged();
                return;
            }
            case 8: {
                // Kind 8 is the ranking parse-failure path: it shows the error layout held by the
                // MultiActionHandler in binding.primary and makes that handler's source view retry
                // by calling loadRanking on click.
                RankFragment fragment = (RankFragment) ((MultiCallback) target).target;
                JSONException e = (JSONException) payload;
                ((ProgressBar) fragment.binding.secondary).setVisibility(View.GONE);
                ((ConstraintLayout) ((MultiActionHandler) fragment.binding.primary).target).setVisibility(View.VISIBLE);
                ((View) ((MultiActionHandler) fragment.binding.primary).source).setOnClickListener(v -> fragment.loadRanking());
                ((SwipeRefreshLayout) fragment.binding.quaternary).setRefreshing(false);
                // The toast joins the exception message with its first stack frame after the
                // 数据解析失败 prefix, so it points at where parsing broke; the full exception also goes
                // to the error log.
                String errorMsg = "数据解析失败: " + e.getMessage() + "\n错误位置: " + e.getStackTrace()[0];
                AppUtils.showFadingToast(fragment.requireContext(), errorMsg);
                android.util.Log.e("MovieRankFragment", "JSON解析错误", e);
                return;
            }
            case 9: {
                String markdownContent = (String) payload;
                LanbeRiaActivity a = (LanbeRiaActivity) target;
                // Kinds 9 and 10 toggle the same pair of views in opposite directions: success
                // hides linearLayout and shows the markdown, failure does the reverse, and both
                // call updateMenuVisibility afterwards so the menu matches the visible view.
                a.binding.linearLayout.setVisibility(View.GONE);
                a.binding.markdownView.setVisibility(View.VISIBLE);
                a.dialogHelper.dismissLoadingDialog();
                a.binding.markdownView.loadMarkdown(markdownContent);
                a.updateMenuVisibility();
                return;
            }
            case 10: {
                JSONObject error = (JSONObject) payload;
                LanbeRiaActivity a = (LanbeRiaActivity) target;
                a.dialogHelper.dismissLoadingDialog();
                // optString returns an empty string when msg is absent, so the toast then ends
                // right after the 识别失败 prefix.
                AppUtils.showFadingToast(a.self, "识别失败：" + error.optString("msg"));
                a.binding.linearLayout.setVisibility(View.VISIBLE);
                a.binding.markdownView.setVisibility(View.GONE);
                a.updateMenuVisibility();
                return;
            }
            case 11: {
                // favorInfo carries the site name in first and the icon URL in second; the name
                // goes into binding.toolbar, which must be a TextInputEditText, and the icon into
                // binding.nameInput.
                DispatchHolder favorInfo = (DispatchHolder) payload;
                MyFavorEditActivity a = (MyFavorEditActivity) target;
                ((TextInputEditText) a.binding.toolbar).setText((String) favorInfo.first);
                String icon2 = (String) favorInfo.second;
                com.bumptech.glide.Glide.with(a).load(icon2).into((ShapeableImageView) a.binding.nameInput);
                // 先下载，然后再上传
                if (icon2 != null) {
                    DialogManager.getInstance().showLoadingDialog(a.self, "正在上传图标...");
                    HttpClient client = HttpClient.getInstance();
                    // The local copy is named by the current millisecond inside the cache
                    // directory, so repeated downloads get distinct files.
                    String filePath = a.getCacheDir() + "/" + System.currentTimeMillis() + ".png";

                    // The download's callback is ClickAction kind 19 holding the activity and
                    // favorInfo, which continues after the file arrives.
                    client.download(icon2, filePath, new ClickAction(19, a, favorInfo, false));
                } else {
                    // With no icon URL, the second Glide call loads a bundled resource into the
                    // same image view, replacing the request made with the null URL.
                    System.out.println("找不到图标");
                    com.bumptech.glide.Glide.with(a).load(2131231757).into((ShapeableImageView) a.binding.nameInput);
                }
                return;
            }
            case 12: {
                Uri imageUri = (Uri) payload;
                MyFavorEditActivity activity = (MyFavorEditActivity) target;
                InputStream inputStream = null;
                try {
                    // Kind 12 runs its steps in order: decode the picked image, write it as a new
                    // PNG in the cache directory, update the screen through FavorImageRunnable
                    // kind 1, then upload the file with CosUploader, whose callback is
                    // DispatchHolder kind 20 carrying the activity and the original Uri.
                    inputStream = activity.getContentResolver().openInputStream(imageUri);
                    // decodeStream returns null for data it cannot decode; compress then throws,
                    // and like any failure in this block the catch sends the exception to kind 13
                    // on the UI thread.
                    Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) inputStream.close();
                    File compressedFile = new File(activity.getCacheDir(), "website_icon_" + System.currentTimeMillis() + ".png");
                    try (FileOutputStream fos = new FileOutputStream(compressedFile)) {
                        // PNG is lossless, so the quality value 100 has no effect on the written
                        // file.
                        originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                    activity.runOnUiThread(new FavorImageRunnable(activity, 1));
                    CosUploader cosUploader = CosUploader.getInstance(activity);
                    cosUploader.uploadImage(compressedFile.getAbsolutePath(), 5, new DispatchHolder(20, activity, imageUri));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new UiTaskRunnable(13, activity, e));
                }
                return;
            }
            case 13: {
                Exception e = (Exception) payload;
                MyFavorEditActivity a = (MyFavorEditActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();

                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append("图片处理失败：");
                // The loading dialog is closed before ErrorReporter.appendError receives the
                // exception, the builder holding the 图片处理失败 prefix, and a.self.
                ErrorReporter.appendError(e, errorMessage, a.self);
                return;
            }
            case 14: {
                String url = (String) payload;
                MyFavorEditActivity activity = (MyFavorEditActivity) target;
                try {
                    // fetchWebsiteInfo is called on the current thread; only its result moves to
                    // the UI thread, as kind 11 on success or FavorImageRunnable kind 0 on any
                    // exception.
                    DispatchHolder holder = AppHelper.fetchWebsiteInfo(url);
                    activity.runOnUiThread(new UiTaskRunnable(11, activity, holder));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new FavorImageRunnable(activity, 0));
                }
                return;
            }
            case 15: {
                ResponseDispatcher dispatcher = (ResponseDispatcher) target;
                String errorMessage = (String) payload;

                DialogManager.getInstance().dismissLoadingDialog();
                // The activity is two hops away: the dispatcher's target must be a ClickAction
                // whose secondary field is the MyFavorEditActivity.
                MyFavorEditActivity a = (MyFavorEditActivity) ((ClickAction) dispatcher.target).secondary;

                StringBuilder errorMessage2 = new StringBuilder();
                errorMessage2.append("图标上传失败：");
                ErrorReporter.appendErrorMessage(errorMessage2, errorMessage, a.self);
                // Besides the report built with a.self, the raw message is also printed to
                // System.out.
                ErrorReporter.printLine("errorMessage = ", errorMessage, System.out);
                return;
            }
            case 16: {
                DispatchHolder holder = (DispatchHolder) target;
                String errorMessage = (String) payload;

                DialogManager.getInstance().dismissLoadingDialog();
                // Kinds 16 and 17 both find the activity in holder.second and close the loading
                // dialog; 16 reports the upload error, while 17 shows the Uri in the icon view.
                MyFavorEditActivity a = (MyFavorEditActivity) holder.second;
                StringBuilder errorMessage2 = new StringBuilder();
                errorMessage2.append("图片上传失败：");
                ErrorReporter.appendErrorMessage(errorMessage2, errorMessage, a.self);
                return;
            }
            case 17: {
                DispatchHolder holder = (DispatchHolder) target;
                Uri uri = (Uri) payload;

                DialogManager.getInstance().dismissLoadingDialog();
                MyFavorEditActivity a = (MyFavorEditActivity) holder.second;

                com.bumptech.glide.Glide.with(a).load(uri).into((ShapeableImageView) a.binding.nameInput);
                return;
            }
            case 18: {
                MyFavor serverFunction = (MyFavor) payload;
                try {
                    // 构建请求参数
                    HashMap<String, String> params = new HashMap<>();
                    // Only websiteID is sent; the response goes to ReportManager kind 11, and
                    // exceptions thrown while building or sending are only printed, so the caller
                    // is not told of them.
                    params.put("websiteID", serverFunction.getWebsiteID());

                    HttpClient client = HttpClient.getInstance();
                    client.postRequest(ApiUrls.uploadFunctionUrl, params, new ReportManager(11));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Cases 19 to 22 are CameraX's default surface processor, run through its public API.
            case 19: {
                // Takes an output surface: listens for its close request and keeps it for drawing.
                ((androidx.camera.core.processing.DefaultSurfaceProcessor) target).onOutputSurface((androidx.camera.core.SurfaceOutput) payload);
                return;
            }
            case 20: {
                ((g_2) target).l.add((N.a_2) payload);
                return;
            }
            case 21: {
                // Takes the camera's surface request: makes the input texture and provides its surface.
                ((androidx.camera.core.processing.DefaultSurfaceProcessor) target).onInputSurface((androidx.camera.core.SurfaceRequest) payload);
                return;
            }
            case 22: {
                // The AtomicReference must already hold a Consumer of SurfaceOutput.Event; if it
                // is empty, calling accept throws NullPointerException.
                AtomicReference callback = (AtomicReference) payload;

                // Delivers a close-request event for this SurfaceOutput to that consumer, the same
                // kind of request the processor listens for in kind 19.
                androidx.camera.core.SurfaceOutput suf = (androidx.camera.core.SurfaceOutput) target;
                ((androidx.core.util.Consumer) callback.get()).accept(androidx.camera.core.SurfaceOutput.Event.of(androidx.camera.core.SurfaceOutput.Event.EVENT_REQUEST_CLOSE, suf));
                return;
            }
            case 23: {
                TextView view = (TextView) payload;
                FrameLayout parent = (FrameLayout) (View) target;
                // removeView does nothing when the TextView is not a child of this FrameLayout, so
                // running this twice causes no error.
                parent.removeView(view);
                return;
            }
            case 24: {
                JSONObject response = (JSONObject) payload;
                MainActivity a = (MainActivity) ((Dispatcher) target).target;
                // The empty default means a response without broadcast_id stops here, as does one
                // whose id is already recorded below.
                String broadcastId = response.optString("broadcast_id", "");
                if (broadcastId.isEmpty()) {
                    return;
                }

                // 检查是否已经读过这条消息
                MMKV mmkv = MMKV.defaultMMKV();
                // Read state is just the presence of the key, e.g. id "42" is checked as
                // broadcast_id_42; this case only reads the key and never writes it.
                boolean hasBeenRead = mmkv.contains("broadcast_id_" + broadcastId);
                if (hasBeenRead) {
                    return;
                }

                // 解析广播消息内容
                String broadcastTitle = response.optString("broadcast_title", "");
                String broadcastContent = response.optString("broadcast_content", "");
                String broadcastUrl = response.optString("broadcast_url", "");
                String broadcastButton = response.optString("broadcast_button", "");
                String broadcastBrowse = response.optString("broadcast_browse", "");
                String broadcastType = response.optString("broadcast_type", "");

                // The callback receives the activity plus the type, browse flag, URL, title and
                // id; the content and button text go straight to the dialog call instead.
                BroadcastDialogCallback dialogCallback = new BroadcastDialogCallback();
                dialogCallback.activity = a;
                dialogCallback.broadcastType = broadcastType;
                dialogCallback.broadcastBrowse = broadcastBrowse;
                dialogCallback.broadcastUrl = broadcastUrl;
                dialogCallback.broadcastTitle = broadcastTitle;
                dialogCallback.broadcastId = broadcastId;

                // 显示弹窗
                DialogManager.getInstance().showAlertOnMainThread(dialogCallback, a.self, broadcastTitle, broadcastContent, broadcastButton, "关闭", "不再提醒", true);
                return;
            }
            case 25: {
                TaskDispatcher filePath = (TaskDispatcher) target;
                MainActivity a = (MainActivity) filePath.first;
                // Opens or shares the downloaded file for a.self, then relabels button -1 of
                // a.menu as 安装 if that button exists; kind 26 relabels the same button 重试 after a
                // failure.
                CommonUtils.openOrShareFile(a.self, (String) payload, false);
                TextView installGetter = a.menu.getButton(-1);
                if (installGetter != null) {
                    installGetter.setText("安装");
                }

                return;
            }
            case 26: {
                TaskDispatcher ignored2 = (TaskDispatcher) target;
                AppException e = (AppException) payload;
                e.printStackTrace();
                MainActivity a = (MainActivity) ignored2.first;
                // The failure path prints the AppException, asks the user to retry or switch
                // update method, and turns the same button into a retry label when it is present.
                AppUtils.showFadingToast(a.self, "下载更新包失败，请重试或切换其他更新方式");
                TextView installGetter = a.menu.getButton(-1);
                if (installGetter != null) {
                    installGetter.setText("重试");
                }
                return;
            }
            case 27: {
                String query = (String) payload;

                CarInfoActivity a = (CarInfoActivity) target;
                Handler mainHandler = a.mainHandler;

                try {
                    // The query is URL-encoded as UTF-8, so spaces and non-ASCII text arrive
                    // intact; a null query is sent as the text null because of String.valueOf.
                    String targetUrl = "https://api.carsearch.example/api9/car/?keyword="
                            + URLEncoder.encode(String.valueOf(query), "UTF-8");
                    // 手动拼接URL参数
                    String url = targetUrl;

                    HttpClient client = HttpClient.getInstance();
                    String response = client.get(url);
                    System.out.println("车辆信息 = " + response);
                    // 解析JSON响应
                    JSONObject jsonResponse = new JSONObject(response);

                    // getInt throws when code is missing, which lands in the catch; only code 200
                    // is parsed, and any other code passes the whole response to kind 28.
                    int code = jsonResponse.getInt("code");
                    if (code == 200) {
                        // 解析API中的完整字段
                        String carModel = jsonResponse.optString("car", "");
                        // count comes from the response's own count field, default 0, not from the
                        // length of data, and is the first value TaskRunnable receives.
                        int count = jsonResponse.optInt("count", 0);

                        // 获取data数组
                        org.json.JSONArray dataArray = jsonResponse.getJSONArray("data");
                        ArrayList<ItemData> carItems = new ArrayList<>();

                        // 一次性创建所有车辆数据
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Every item needs car_name, price, dealer_price, cover_url and tags;
                            // a missing field throws, dropping the whole list and posting
                            // UiUpdateTask kind 23 instead of a partial result.
                            JSONObject itemObj = dataArray.getJSONObject(i);

                            // 创建新的ItemData对象
                            ItemData itemData = new ItemData();

                            // 解析API返回的字段
                            itemData.label = itemObj.getString("car_name");      // 车型名称
                            itemData.value = itemObj.getString("price");         // 指导价
                            itemData.unit = itemObj.getString("dealer_price");   // 最低优惠价
                            itemData.note = itemObj.getString("cover_url");      // 车型图

                            // 解析标签数组
                            org.json.JSONArray tagsArray = itemObj.getJSONArray("tags");
                            ArrayList<String> tags = new ArrayList<>();
                            for (int j = 0; j < tagsArray.length(); j++) {
                                tags.add(tagsArray.getString(j));
                            }
                            itemData.items = tags;
                            carItems.add(itemData);
                        }

                        // 在主线程更新UI
                        mainHandler.post(new TaskRunnable(count, 0, a, carItems, carModel));

                    } else {
                        // API返回错误
                        mainHandler.post(new UiTaskRunnable(28, a, jsonResponse));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new UiUpdateTask(a, 23));
                }
                return;
            }
            case 28: {
                JSONObject jsonResponse = (JSONObject) payload;
                CarInfoActivity a = (CarInfoActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                a.binding.progressBar.setVisibility(View.GONE);
                CoordinatorLayout rootLayout = a.binding.rootLayout;
                // extractMessage gets the response, the msg key, the fallback 未知错误 and a builder
                // already holding 查询失败：; its return value is the snackbar text.
                String errorMessage = EditTextUtil.extractMessage(jsonResponse, "msg", "未知错误", new StringBuilder().append("查询失败："));
                com.google.android.material.snackbar.Snackbar.make(rootLayout, errorMessage, Snackbar.LENGTH_SHORT).show();
                return;
            }
            default: {
                AppCompatEditText mContent = (AppCompatEditText) payload;
                // Any kind without its own case lands here, so target must be a
                // HabitDetailActivity and payload an AppCompatEditText; SHOW_IMPLICIT asks for the
                // keyboard without forcing it, and a null service skips the request.
                InputMethodManager immInput = (InputMethodManager) ((HabitDetailActivity) target).getSystemService(Context.INPUT_METHOD_SERVICE);

                if (immInput != null) {
                    immInput.showSoftInput(mContent, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
        }
    }
}
