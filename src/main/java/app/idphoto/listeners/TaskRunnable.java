/*
 * Carries out one deferred step of the ID-photo, translation, account, email, constellation,
 * recipe, photo-saving, app-picker and suggestion screens, picked by the kind given at
 * construction. Most branches close a loading dialog and then report a result or an error to the
 * owning activity as a toast, snackbar or dialog. Kind 17 runs the recipe search itself and hands
 * its outcome to kinds 18 and 19 by posting new instances through the activity's handler. Kinds 22
 * and 25 filter lists and post a UiTaskRunnable to the main handler. Each branch casts target and
 * argument to fixed types, so the kind, target and argument passed in must match.
 */
package app.idphoto.listeners;

import app.async.UiTaskRunnable;

import tasks.AppLoadTask;

import app.ui3.DialogManager;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import app.toolbox.callbacks.ToolboxCallback;

import app.shortcut.AppPickerClickListener;
import app.shortcut.SelectableItem;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.ConstellationData;
import com.elderex.toolbox.functions.constellation.ConstellationActivity;
import com.elderex.toolbox.functions.cookbook.CookbookActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;
import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.EmailBindingActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import app.cookbook.CookbookRecipe;
import app.adapter.MultiTypeAdapter;
import app.constellation.ConstellationFetchCallback;
import app.browse2.ActionHolder;
import app.callbacks2.SuggestionNetworkCallback;
import app.callback2.CountdownTask;
import app.callback2.VerificationCodeCallback;
import app.callback4.MultiCallback;
import app.dispatch3.ActionHandler;
import app.dispatch3.Dispatcher;
import ui.support.CallbackHolder;
import app.report.ErrorReporter;
import app.util.AppUtils;
import http.HttpClient;
import app.text.EditTextUtil;
import app.picker.UriHandler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

// Runs one of several deferred actions; "kind" selects which one, "target" is what it acts on and "argument" its payload.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here. A kind paired with the wrong target or argument only fails, with a
     * ClassCastException, when run() reaches its branch.
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The three fields are copied to locals once, and each branch below casts them to the
        // types its kind expects.
        Object payload = this.argument;
        Object target = this.target;
        final int kind = this.kind;
        // The fixed 0 is passed as the kind to IdPhotoClickListener2, CountdownTask and
        // AppPickerClickListener. For IdPhotoClickListener2, kind 0 regenerates the photo, so the
        // snackbar's retry repeats the generation.
        final int selector = 0;
        switch (kind) {
            // Photo generation failed. The activity's own resourceHolder dialog is closed, not the
            // DialogManager one, and a long snackbar shows the exception message with a 重试 action.
            case 0:
                final IdPhotoConfigActivity idPhotoConfigActivity = (IdPhotoConfigActivity) target;
                idPhotoConfigActivity.resourceHolder.dismissLoadingDialog();
                Snackbar action = Snackbar.make(idPhotoConfigActivity.binding.coordinatorLayout, "生成失败：" + ((Exception) payload).getMessage(), Snackbar.LENGTH_LONG);
                action.setAction("重试", new IdPhotoClickListener2(idPhotoConfigActivity, selector));
                action.show();
                return;
            case 1:
                // The translation request failed with an IOException. Its stack trace is printed
                // before the screen is reset, and the toast repeats its message.
                ActionHolder actionHolder = (ActionHolder) target;
                ((IOException) payload).printStackTrace();
                // Target must be a TranslateActivity. The title is restored, the progress bar
                // hidden and the translate button shown again, so another attempt can
                // start.
                TranslateActivity translateActivity = (TranslateActivity) actionHolder.target;
                translateActivity.binding.toolbar.setTitle("翻译");
                translateActivity.binding.progressBar.setVisibility(View.GONE);
                translateActivity.binding.translateButton.setVisibility(View.VISIBLE);
                AppUtils.showFadingToast(translateActivity.self, "翻译失败：" + ((IOException) payload).getMessage());
                return;
            case 2:
                // Account binding reply. The shared DialogManager loading dialog is closed and the
                // payload string is shown unchanged. The getClass() call only forces a
                // NullPointerException if the activity is null.
                AccountBindingActivity accountBindingActivity = (AccountBindingActivity) target;
                accountBindingActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(accountBindingActivity.self, (String) payload);
                return;
            case 3:
                // Unbinding failed with a general exception, and ErrorReporter builds the toast
                // behind the 解绑失败 prefix. Case 4 handles an IOException by appending its message
                // directly. Both reach the activity through the holder's secondary field.
                CallbackHolder callbackHolder = (CallbackHolder) target;
                callbackHolder.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) payload, new StringBuilder("解绑失败："), ((AccountBindingActivity) callbackHolder.secondary).self);
                return;
            case 4:
                CallbackHolder callbackHolder2 = (CallbackHolder) target;
                callbackHolder2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(((AccountBindingActivity) callbackHolder2.secondary).self, "解绑失败：" + ((IOException) payload).getMessage());
                return;
            case 5:
                // Password change reply. Success is judged only by whether the text contains 成功,
                // and any other text is shown after the failure prefix. The activity is reached
                // through the handler's Dispatcher and that dispatcher's target.
                ActionHandler actionHandler = (ActionHandler) target;
                actionHandler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                String passwordResponse = (String) payload;
                // For example, a reply 修改成功 gives the success toast, while 原密码错误 shows
                // 密码修改失败：原密码错误.
                if (passwordResponse.contains("成功")) {
                    AppUtils.showFadingToast(((AccountBindingActivity) ((Dispatcher) actionHandler.target).target).self, "密码修改成功");
                    return;
                } else {
                    AppUtils.showFadingToast(((AccountBindingActivity) ((Dispatcher) actionHandler.target).target).self, "密码修改失败：" + passwordResponse);
                    return;
                }
            case 6:
                // Cases 6 and 7 report password-change failures the way cases 3 and 4 report
                // unbinding: case 6 passes any exception to ErrorReporter, and case 7 appends an
                // IOException's message.
                ActionHandler actionHandler2 = (ActionHandler) target;
                actionHandler2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) payload, new StringBuilder("密码修改失败："), ((AccountBindingActivity) ((Dispatcher) actionHandler2.target).target).self);
                return;
            case 7:
                ActionHandler actionHandler3 = (ActionHandler) target;
                actionHandler3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(((AccountBindingActivity) ((Dispatcher) actionHandler3.target).target).self, "密码修改失败：" + ((IOException) payload).getMessage());
                return;
            case 8:
                // Requesting the email verification code failed with an IOException, whose message
                // follows the 获取验证码失败 prefix.
                VerificationCodeCallback codeCallback = (VerificationCodeCallback) target;
                codeCallback.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(((EmailBindingActivity) codeCallback.target).self, "获取验证码失败：" + ((IOException) payload).getMessage());
                return;
            case 9:
                // Code-request reply. The body is parsed as JSON and only code 200 counts as sent.
                // A missing code reads as 0 and a missing msg as empty, so such a reply opens an
                // OK dialog with an empty message. A body that is not a JSON object ends in the
                // catch with an error toast.
                final String codeResponse = (String) payload;
                final EmailBindingActivity emailBindingActivity = (EmailBindingActivity) ((VerificationCodeCallback) target).target;
                DialogManager.getInstance().dismissLoadingDialog();
                try {
                    JSONObject json = new JSONObject(codeResponse);
                    int code = json.optInt("code", 0);
                    String msg = json.optString("msg", "");
                    if (code == 200) {
                        AppUtils.showFadingToast(emailBindingActivity.self, "验证码已发送");
                        emailBindingActivity.codeRequested = true;
                        ((MaterialButton) emailBindingActivity.emailBinding.sendCodeButton).setEnabled(false);
                        // Any timer from an earlier request is cancelled before the new one
                        // replaces it, so the old timer does not keep running alongside it.
                        Timer timer = emailBindingActivity.countdownTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        // The counter restarts at 30. CountdownTask kind 0 runs at once and then
                        // every 1000 ms on the Timer's own background thread, not the UI thread.
                        emailBindingActivity.countdownSeconds = 30;
                        emailBindingActivity.countdownTimer = new Timer();
                        emailBindingActivity.countdownTimer.scheduleAtFixedRate(new CountdownTask(emailBindingActivity, selector), 0L, 1000L);
                    } else {
                        DialogManager.getInstance().showOkDialog(emailBindingActivity.self, "获取验证码失败", msg);
                    }
                } catch (Exception e) {
                    ErrorReporter.showErrorToast(e, new StringBuilder("获取验证码失败："), emailBindingActivity.self);
                }
                return;
            case 10:
                // Same report as case 8, but for any exception, through ErrorReporter.
                VerificationCodeCallback codeCallback2 = (VerificationCodeCallback) target;
                codeCallback2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) payload, new StringBuilder("获取验证码失败："), ((EmailBindingActivity) codeCallback2.target).self);
                return;
            case 11:
                // Email binding failed. Cases 11 and 12 both close the loading dialog and open an
                // OK dialog titled 绑定失败, with the exception message after 网络请求失败. Case 11 takes an
                // IOException, case 12 any exception.
                ActionHolder actionHolder2 = (ActionHolder) target;
                actionHolder2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().showOkDialog(((EmailBindingActivity) actionHolder2.target).self, "绑定失败", "网络请求失败：" + ((IOException) payload).getMessage());
                return;
            case 12:
                ActionHolder actionHolder3 = (ActionHolder) target;
                actionHolder3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().showOkDialog(((EmailBindingActivity) actionHolder3.target).self, "绑定失败", "网络请求失败：" + ((Exception) payload).getMessage());
                return;
            // Connects the payload OnBackPressedDispatcher to the activity's platform
            // back-invocation dispatcher, so system back events reach the callbacks registered on
            // it.
            case 13:
                ((OnBackPressedDispatcher) payload).setOnBackInvokedDispatcher(((FragmentActivity) target).getOnBackInvokedDispatcher());
                return;
            case 14:
                final UriHandler uriHandler = (UriHandler) target;
                // The busy flag is cleared before the Uri is handled, so the handler is not left
                // marked busy even if handleResult throws.
                uriHandler.busy = false;
                uriHandler.handleResult((Uri) payload);
                return;
            case 15:
                // The constellation lookup failed, and the payload string is shown as a toast.
                ConstellationActivity constellationActivity = (ConstellationActivity) target;
                constellationActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(constellationActivity.self, (String) payload);
                return;
            case 16:
                ConstellationFetchCallback constellationFetchCallback = (ConstellationFetchCallback) target;
                constellationFetchCallback.getClass();
                ConstellationActivity constellationActivity2 = constellationFetchCallback.activity;
                constellationActivity2.getClass();
                // Every text view of the result card is filled from the fetched detail before the
                // card is shown. The loading dialog closes only after all fields are set. The date
                // gets a 日期 label, and the other fields are shown as returned.
                ConstellationData.ConstellationDetail data = ((ConstellationData) payload).getData();
                constellationActivity2.binding.titleText.setText(data.getTitle());
                constellationActivity2.binding.dateText.setText("日期：" + data.getTime());
                constellationActivity2.binding.healthText.setText(data.getHealth());
                constellationActivity2.binding.discussText.setText(data.getDiscuss());
                constellationActivity2.binding.luckyColorText.setText(data.getLuckycolor());
                constellationActivity2.binding.luckyNumberText.setText(data.getLuckynumber());
                constellationActivity2.binding.luckyConstellationText.setText(data.getLuckyconstellation());
                constellationActivity2.binding.shortCommentText.setText(data.getShortcomment());
                constellationActivity2.binding.allText.setText(data.getAlltext());
                constellationActivity2.binding.loveText.setText(data.getLovetext());
                constellationActivity2.binding.workText.setText(data.getWorktext());
                constellationActivity2.binding.moneyText.setText(data.getMoneytext());
                constellationActivity2.binding.healthTipText.setText(data.getHealthtxt());
                constellationActivity2.binding.resultCard.setVisibility(View.VISIBLE);
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            case 17:
                // Recipe search. The request is sent and parsed right here, and the outcome goes
                // through the activity's handler: the recipe list to case 18, a non-200 JSON reply
                // to case 19, and any exception, a missing required field included, to AppLoadTask
                // kind 18.
                final String keyword = (String) payload;
                final CookbookActivity cookbookActivity = (CookbookActivity) target;
                final Handler handler = cookbookActivity.handler;
                try {
                    // The payload is URL-encoded as UTF-8, so "egg fried rice" is sent as
                    // "egg+fried+rice".
                    String url = "https://api.recipes.example/api9/cookbook/?search=" + URLEncoder.encode(keyword, "UTF-8");
                    String body = HttpClient.getInstance().get(url);
                    JSONObject json = new JSONObject(body);
                    // getInt throws if code is missing or not a number, which lands in the catch
                    // rather than in case 19.
                    int code = json.getInt("code");
                    if (code == 200) {
                        // data must be an array. Each element becomes one CookbookRecipe, kept in
                        // response order.
                        JSONArray recipeArray = json.getJSONArray("data");
                        List recipes = new ArrayList();
                        for (int i = 0; i < recipeArray.length(); i++) {
                            JSONObject recipeJson = recipeArray.getJSONObject(i);
                            CookbookRecipe cookbookRecipe = new CookbookRecipe();
                            cookbookRecipe.title = recipeJson.getString("name");
                            cookbookRecipe.description = recipeJson.getString("image");
                            // description, materials and practice are optional: a JSON null or an
                            // absent key leaves that recipe field unset. name and image must be
                            // present, or the whole search fails.
                            if (!recipeJson.isNull("description")) {
                                cookbookRecipe.imageUrl = recipeJson.getString("description");
                            }
                            if (!recipeJson.isNull("materials")) {
                                // Each materials entry is read as a string, so ["egg","rice"]
                                // gives a two-item ingredients list.
                                JSONArray materials = recipeJson.getJSONArray("materials");
                                List ingredients = new ArrayList();
                                for (int j = 0; j < materials.length(); j++) {
                                    ingredients.add(materials.getString(j));
                                }
                                cookbookRecipe.ingredients = ingredients;
                            }
                            if (!recipeJson.isNull("practice")) {
                                JSONArray practice = recipeJson.getJSONArray("practice");
                                List steps = new ArrayList();
                                for (int j = 0; j < practice.length(); j++) {
                                    steps.add(practice.getString(j));
                                }
                                cookbookRecipe.steps = steps;
                            }
                            recipes.add(cookbookRecipe);
                        }
                        // An empty data array still goes to case 18, which then shows the
                        // not-found snackbar.
                        handler.post(new TaskRunnable(18, cookbookActivity, recipes));
                    } else {
                        handler.post(new TaskRunnable(19, cookbookActivity, json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new AppLoadTask(cookbookActivity, 18));
                }
                return;
            case 18:
                // Runs from the handler after case 17, and the loading dialog closes before the
                // list is shown.
                CookbookActivity cookbookActivity2 = (CookbookActivity) target;
                cookbookActivity2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                List recipes = (ArrayList) payload;
                // On an empty result the adapter gets a fresh empty recipes, so earlier results
                // disappear along with the snackbar.
                if (recipes.isEmpty()) {
                    MultiTypeAdapter multiTypeAdapter = cookbookActivity2.adapter;
                    multiTypeAdapter.items = new ArrayList();
                    multiTypeAdapter.notifyDataSetChanged();
                    Snackbar.make(cookbookActivity2.binding.rootLayout, "未找到相关菜谱", Snackbar.LENGTH_SHORT).show();
                } else {
                    MultiTypeAdapter multiTypeAdapter2 = cookbookActivity2.adapter;
                    // The adapter keeps this very recipes, not a copy.
                    multiTypeAdapter2.items = (ArrayList) recipes;
                    multiTypeAdapter2.notifyDataSetChanged();
                }
                return;
            case 19:
                // Non-200 search reply. The reply JSON, the msg key, 未知错误 and a 查询失败 prefix are
                // passed to EditTextUtil.extractMessage, which builds the snackbar text.
                CookbookActivity cookbookActivity3 = (CookbookActivity) target;
                cookbookActivity3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(cookbookActivity3.binding.rootLayout, EditTextUtil.extractMessage((JSONObject) payload, "msg", "未知错误", new StringBuilder("查询失败：")), Snackbar.LENGTH_SHORT).show();
                return;
            case 20:
                ToolboxCallback toolboxCallback = (ToolboxCallback) target;
                toolboxCallback.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // The payload file is the saved image. It is registered with the type image/jpeg
                // whatever its extension, and the success toast follows either way.
                File file = (File) payload;
                PhotoViewerActivity photoViewerActivity = (PhotoViewerActivity) toolboxCallback.target;
                // The file already lies in Pictures/奇妙工具箱 under its own name, so it is scanned
                // rather than inserted, which would add a second entry. Older versions announce it
                // with a media-scanner broadcast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoViewerActivity.getClass();
                    MediaScannerConnection.scanFile(photoViewerActivity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                } else {
                    photoViewerActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                }
                AppUtils.showFadingToast(photoViewerActivity.self, "保存成功");
                return;
            case 21:
                // Saving failed, and the exception goes to ErrorReporter behind a 保存失败 prefix.
                ToolboxCallback toolboxCallback2 = (ToolboxCallback) target;
                toolboxCallback2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) payload, new StringBuilder("保存失败："), ((PhotoViewerActivity) toolboxCallback2.target).self);
                return;
            case 22:
                ActivitySelectorActivity activitySelectorActivity = (ActivitySelectorActivity) target;
                activitySelectorActivity.getClass();
                ArrayList matchedItems = new ArrayList();
                // Activity-selector search on the trimmed, lowercased query. App items match on
                // app name or package, and activity items only on class name. For example, "cam"
                // matches an app named Camera by name, or one with package com.cam.x by package.
                String itemQuery = ((String) payload).toLowerCase().trim();
                // An empty payload lists every app item and no activity items.
                if (itemQuery.isEmpty()) {
                    for (SelectableItem item : activitySelectorActivity.allItems) {
                        if (item.isApp) {
                            matchedItems.add(item);
                        }
                    }
                } else {
                    // Packages already in the result. They keep an app from being added a second
                    // time when one of its activities also matches.
                    HashSet listedPackages = new HashSet();
                    for (SelectableItem item : activitySelectorActivity.allItems) {
                        if (item.isApp) {
                            AppInfo appInfo = item.appInfo;
                            String packageName = appInfo.getPackageName();
                            if (appInfo.getAppName().toLowerCase().contains(itemQuery) || packageName.toLowerCase().contains(itemQuery)) {
                                matchedItems.add(item);
                                listedPackages.add(packageName);
                            }
                        }
                    }
                    // An activity match lists its owning app once
                    for (SelectableItem item : activitySelectorActivity.allItems) {
                        if (!item.isApp) {
                            ActivityInfo activityInfo = item.activityInfo;
                            if (activityInfo != null) {
                                String activityPackage = activityInfo.packageName;
                                // For query "login", an activity com.a.LoginActivity in package
                                // com.a adds the app item for com.a once, unless com.a already
                                // matched by name or package. If no app item has that package,
                                // nothing is added.
                                if (activityInfo.name.toLowerCase().contains(itemQuery) && !listedPackages.contains(activityPackage)) {
                                    for (SelectableItem appItem : activitySelectorActivity.allItems) {
                                        if (appItem.isApp && appItem.appInfo.getPackageName().equals(activityPackage)) {
                                            matchedItems.add(appItem);
                                            listedPackages.add(activityPackage);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Matched apps come first in allItems order, then apps added through activity
                // matches. The trimmed lowercase payload goes to the UI task as well.
                activitySelectorActivity.mainHandler.post(new UiTaskRunnable(activitySelectorActivity, matchedItems, itemQuery, 20));
                return;
            case 23:
                AppPickerActivity appPickerActivity = (AppPickerActivity) target;
                // In both outcomes the loading spinner and the pull-to-refresh indicator stop
                // first.
                appPickerActivity.binding.progressBar.setVisibility(View.GONE);
                appPickerActivity.binding.refreshLayout.setRefreshing(false);
                List apps = (ArrayList) payload;
                // An empty list keeps the old allItems and shows the empty layout, with a retry
                // button wired to AppPickerClickListener branch 0 (the layout starts it hidden).
                if (apps.isEmpty()) {
                    appPickerActivity.binding.loadMoreList.setVisibility(View.GONE);
                    ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                    // The retry button is rewired on each empty result, and a new
                    // AppPickerClickListener replaces any earlier one.
                    ImageView emptyIcon = (ImageView) ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).findViewById(R.id.empty_icon);
                    MaterialButton emptyButton = (MaterialButton) ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).findViewById(R.id.empty_action_button);
                    emptyIcon.setImageResource(R.drawable.ic_app_blocking_24px);
                    emptyButton.setText("重试");
                    emptyButton.setOnClickListener(new AppPickerClickListener(appPickerActivity, selector));
                    emptyButton.setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).setVisibility(View.GONE);
                    appPickerActivity.binding.loadMoreList.setVisibility(View.VISIBLE);
                    // allItems is replaced in place and visibleItems is refilled from it, so both
                    // lists hold the same apps and any earlier search filter is dropped before the
                    // adapter refreshes.
                    appPickerActivity.allItems.clear();
                    appPickerActivity.allItems.addAll(apps);
                    appPickerActivity.visibleItems.clear();
                    appPickerActivity.visibleItems.addAll(appPickerActivity.allItems);
                    appPickerActivity.itemAdapter.notifyDataSetChanged();
                    appPickerActivity.binding.refreshLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 24:
                AppPickerActivity appPickerActivity2 = (AppPickerActivity) target;
                // Loading the app list failed. The empty layout replaces the list, the refresh
                // layout stays visible with its indicator stopped, and the exception message is
                // toasted.
                appPickerActivity2.binding.progressBar.setVisibility(View.GONE);
                ((ConstraintLayout) appPickerActivity2.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                appPickerActivity2.binding.loadMoreList.setVisibility(View.GONE);
                appPickerActivity2.binding.refreshLayout.setVisibility(View.VISIBLE);
                appPickerActivity2.binding.refreshLayout.setRefreshing(false);
                AppUtils.showFadingToast(appPickerActivity2, "加载应用列表失败: " + ((Exception) payload).getMessage());
                return;
            case 25:
                AppPickerActivity appPickerActivity3 = (AppPickerActivity) target;
                appPickerActivity3.getClass();
                ArrayList matchedApps = new ArrayList();
                String appQuery = ((String) payload).toLowerCase().trim();
                // An empty payload restores the full list. Otherwise an app matches on its name or
                // package, e.g. "chat" matches an app named "WeChat".
                if (appQuery.isEmpty()) {
                    matchedApps.addAll(appPickerActivity3.allItems);
                } else {
                    for (AppInfo appInfo : appPickerActivity3.allItems) {
                        if (appInfo.getAppName().toLowerCase().contains(appQuery) || appInfo.getPackageName().toLowerCase().contains(appQuery)) {
                            matchedApps.add(appInfo);
                        }
                    }
                }
                // The filtered list and the trimmed, lowercased query go to the main handler as
                // UiTaskRunnable kind 21. matchedApps is a new list, so a search never changes
                // allItems.
                appPickerActivity3.mainHandler.post(new UiTaskRunnable(appPickerActivity3, matchedApps, appQuery, 21));
                return;
            case 26:
                final SuggestionActivity suggestionActivity = (SuggestionActivity) ((MultiCallback) target).target;
                // Results that arrive after the screen lost its binding or was destroyed are
                // dropped without touching any view.
                if (suggestionActivity.binding != null && !suggestionActivity.isDestroyed()) {
                    // Page 1 replaces the list and shows or hides the empty layout by whether the
                    // page came back empty. Later pages only append, so an empty later page leaves
                    // the list as it was.
                    if (suggestionActivity.currentPage == 1) {
                        suggestionActivity.suggestions.clear();
                        List page = (ArrayList) payload;
                        if (!page.isEmpty()) {
                            suggestionActivity.suggestions.addAll(page);
                            ((ConstraintLayout) ((CallbackHolder) suggestionActivity.binding.actionButton).primary).setVisibility(View.GONE);
                        } else {
                            ((ConstraintLayout) ((CallbackHolder) suggestionActivity.binding.actionButton).primary).setVisibility(View.VISIBLE);
                        }
                    } else {
                        List page = (ArrayList) payload;
                        if (!page.isEmpty()) {
                            suggestionActivity.suggestions.addAll(page);
                        }
                    }
                    // The adapter refresh and the stop of the load-more footer, progress bar and
                    // refresh indicator run for every page, empty or not.
                    suggestionActivity.suggestionCallback.notifyDataSetChanged();
                    ((loadMoreRecyclerView) suggestionActivity.binding.emailInput).finishLoadMore();
                    ((ProgressBar) suggestionActivity.binding.toolbar).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) suggestionActivity.binding.avatarImage).setRefreshing(false);
                }
                return;
            case 27:
                // Suggestion requests. Case 27 reports an IOException, case 28 a server reply
                // through its msg, with 未知错误 if msg is absent, and the default branch any other
                // exception. Cases 27 and default use text built by ErrorReporter.
                SuggestionNetworkCallback suggestionNetworkCallback = (SuggestionNetworkCallback) target;
                suggestionNetworkCallback.getClass();
                AppUtils.showFadingToast(suggestionNetworkCallback.activity, ErrorReporter.reportNetworkError((IOException) payload, new StringBuilder("网络错误：")));
                return;
            case 28:
                AppUtils.showFadingToast(((SuggestionNetworkCallback) target).activity.self, "操作失败：" + ((JSONObject) payload).optString("msg", "未知错误"));
                return;
            // Every kind outside 0 to 28, negative ones included, ends here as a suggestion error,
            // and it only works if the target is a SuggestionNetworkCallback and the argument an
            // Exception.
            default:
                SuggestionNetworkCallback suggestionNetworkCallback2 = (SuggestionNetworkCallback) target;
                suggestionNetworkCallback2.getClass();
                AppUtils.showFadingToast(suggestionNetworkCallback2.activity, ErrorReporter.reportGenericError((Exception) payload, new StringBuilder("操作失败：")));
                return;
        }
    }
}
