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

// Runs one of several deferred actions; "such" selects which one, "place" is its target and "argument" its payload.
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(). Any value outside 0–28 falls to the default branch, which expects
     * a SuggestionNetworkCallback target and an Exception payload.
     */
    public final int such;
    public final Object place;
    public final Object argument;

    /**
     * Nothing is checked here. A selector that doesn't match the runtime types of target and
     * payload shows up only in run(), as a ClassCastException when the task executes, not when it
     * is posted.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.such = i;
        this.place = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Each branch casts these two to its own types, so the selector fixes which target and
        // payload classes a caller may pass.
        Object query = this.argument;
        Object dire = this.place;
        final int i2 = this.such;
        // Passed as the selector to the listeners and tasks built below, so the retry buttons and
        // the countdown all take their branch 0.
        final int i3 = 0;
        switch (i2) {
            // Payload must be an Exception. The retry action uses IdPhotoClickListener2 branch 0,
            // which calls generatePhoto() again.
            case 0:
                final IdPhotoConfigActivity idPhotoConfigActivity = (IdPhotoConfigActivity) dire;
                idPhotoConfigActivity.resourceHolder.dismissLoadingDialog();
                Snackbar action = Snackbar.make(idPhotoConfigActivity.binding.coordinatorLayout, "生成失败：" + ((Exception) query).getMessage(), Snackbar.LENGTH_LONG);
                action.setAction("重试", new IdPhotoClickListener2(idPhotoConfigActivity, i3));
                action.show();
                return;
            case 1:
                ActionHolder actionHolder = (ActionHolder) dire;
                ((IOException) query).printStackTrace();
                // Target must be a TranslateActivity. The title is restored, the progress bar
                // hidden and the translate button shown again, so another attempt can
                // start.
                TranslateActivity translateActivity = (TranslateActivity) actionHolder.target;
                translateActivity.binding.toolbar.setTitle("翻译");
                translateActivity.binding.progressBar.setVisibility(View.GONE);
                translateActivity.binding.translateButton.setVisibility(View.VISIBLE);
                AppUtils.showFadingToast(translateActivity.self, "翻译失败：" + ((IOException) query).getMessage());
                return;
            case 2:
                int i = AccountBindingActivity.initialCode;
                AccountBindingActivity accountBindingActivity = (AccountBindingActivity) dire;
                // getClass() throws NullPointerException on a null target before the loading
                // dialog is touched.
                accountBindingActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(accountBindingActivity.self, (String) query);
                return;
            case 3:
                // Same message prefix as branch 4, but this one takes any Exception and formats it
                // through ErrorReporter. Branch 4 needs an IOException and uses its message
                // directly.
                CallbackHolder callbackHolder = (CallbackHolder) dire;
                callbackHolder.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) query, new StringBuilder("解绑失败："), ((AccountBindingActivity) callbackHolder.secondary).self);
                return;
            case 4:
                CallbackHolder callbackHolder2 = (CallbackHolder) dire;
                callbackHolder2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(((AccountBindingActivity) callbackHolder2.secondary).self, "解绑失败：" + ((IOException) query).getMessage());
                return;
            case 5:
                // ActionHandler.target must be a Dispatcher whose own target is the
                // AccountBindingActivity. Branches 6 and 7 rely on the same chain.
                ActionHandler actionHandler = (ActionHandler) dire;
                actionHandler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                String str = (String) query;
                // Success is judged only by the raw response text containing "成功". Any other text
                // is shown in full after the failure prefix.
                if (str.contains("成功")) {
                    AppUtils.showFadingToast(((AccountBindingActivity) ((Dispatcher) actionHandler.target).target).self, "密码修改成功");
                    return;
                } else {
                    AppUtils.showFadingToast(((AccountBindingActivity) ((Dispatcher) actionHandler.target).target).self, "密码修改失败：" + str);
                    return;
                }
            case 6:
                ActionHandler actionHandler2 = (ActionHandler) dire;
                actionHandler2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) query, new StringBuilder("密码修改失败："), ((AccountBindingActivity) ((Dispatcher) actionHandler2.target).target).self);
                return;
            case 7:
                ActionHandler actionHandler3 = (ActionHandler) dire;
                actionHandler3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(((AccountBindingActivity) ((Dispatcher) actionHandler3.target).target).self, "密码修改失败：" + ((IOException) query).getMessage());
                return;
            case 8:
                VerificationCodeCallback actionHandler4 = (VerificationCodeCallback) dire;
                actionHandler4.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(((EmailBindingActivity) actionHandler4.target).self, "获取验证码失败：" + ((IOException) query).getMessage());
                return;
            case 9:
                final String str2 = (String) query;
                final EmailBindingActivity emailBindingActivity = (EmailBindingActivity) ((VerificationCodeCallback) dire).target;
                DialogManager.getInstance().dismissLoadingDialog();
                try {
                    // Invalid JSON throws here and ends in the catch below, with an error toast
                    // instead of the dialog.
                    JSONObject jSONObject = new JSONObject(str2);
                    // A missing "code" reads as 0, so it takes the failure dialog with "msg",
                    // which is empty when absent.
                    int optInt = jSONObject.optInt("code", 0);
                    String optString = jSONObject.optString("msg", "");
                    if (optInt == 200) {
                        AppUtils.showFadingToast(emailBindingActivity.self, "验证码已发送");
                        emailBindingActivity.codeRequested = true;
                        ((MaterialButton) emailBindingActivity.emailBinding.sendCodeButton).setEnabled(false);
                        // An earlier countdown is cancelled first, so two timers never tick
                        // against the same counter.
                        Timer timer = emailBindingActivity.countdownTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        emailBindingActivity.countdownSeconds = 30;
                        emailBindingActivity.countdownTimer = new Timer();
                        // Starts at once (delay 0) and ticks every 1000 ms, so 30 seconds means 30
                        // ticks. java.util.Timer runs CountdownTask on its own background thread,
                        // not the UI thread.
                        emailBindingActivity.countdownTimer.scheduleAtFixedRate(new CountdownTask(emailBindingActivity, i3), 0L, 1000L);
                    } else {
                        DialogManager.getInstance().showOkDialog(emailBindingActivity.self, "获取验证码失败", optString);
                    }
                } catch (Exception e) {
                    ErrorReporter.showErrorToast(e, new StringBuilder("获取验证码失败："), emailBindingActivity.self);
                }
                return;
            case 10:
                VerificationCodeCallback actionHandler5 = (VerificationCodeCallback) dire;
                actionHandler5.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) query, new StringBuilder("获取验证码失败："), ((EmailBindingActivity) actionHandler5.target).self);
                return;
            case 11:
                ActionHolder actionHolder2 = (ActionHolder) dire;
                actionHolder2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().showOkDialog(((EmailBindingActivity) actionHolder2.target).self, "绑定失败", "网络请求失败：" + ((IOException) query).getMessage());
                return;
            case 12:
                // Same dialog as branch 11, but it accepts any Exception, while branch 11 needs an
                // IOException.
                ActionHolder actionHolder3 = (ActionHolder) dire;
                actionHolder3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().showOkDialog(((EmailBindingActivity) actionHolder3.target).self, "绑定失败", "网络请求失败：" + ((Exception) query).getMessage());
                return;
            case 13:
                ((OnBackPressedDispatcher) query).setOnBackInvokedDispatcher(((FragmentActivity) dire).getOnBackInvokedDispatcher());
                return;
            case 14:
                final UriHandler uriHandler = (UriHandler) dire;
                // Cleared before handleResult, so the flag is already false while the result is
                // handled and stays false even if handleResult throws.
                uriHandler.busy = false;
                uriHandler.handleResult((Uri) query);
                return;
            case 15:
                int i5 = ConstellationActivity.defaultIndex;
                ConstellationActivity constellationActivity = (ConstellationActivity) dire;
                constellationActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(constellationActivity.self, (String) query);
                return;
            case 16:
                ConstellationFetchCallback constellationFetchCallback = (ConstellationFetchCallback) dire;
                constellationFetchCallback.getClass();
                int i6 = ConstellationActivity.defaultIndex;
                ConstellationActivity constellationActivity2 = constellationFetchCallback.activity;
                constellationActivity2.getClass();
                // Every text comes from the same detail object. The result card is made visible
                // only after all fields are filled.
                ConstellationData.ConstellationDetail data = ((ConstellationData) query).getData();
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
                final String str3 = (String) query;
                final CookbookActivity cookbookActivity = (CookbookActivity) dire;
                final Handler handler = cookbookActivity.handler;
                try {
                    // The query is URL-encoded as UTF-8, so "egg fried rice" is sent as
                    // "egg+fried+rice".
                    String str4 = "https://api.recipes.example/api9/cookbook/?search=" + URLEncoder.encode(str3, "UTF-8");
                    // get() returns the body directly, so this branch blocks the thread it runs
                    // on. Results go back through the activity's handler as branch 18 (list) or
                    // branch 19 (error JSON).
                    String str5 = HttpClient.getInstance().get(str4);
                    JSONObject jSONObject2 = new JSONObject(str5);
                    // getInt throws when "code" is missing, which ends in the catch and the
                    // AppLoadTask path rather than in branch 19.
                    int i7 = jSONObject2.getInt("code");
                    if (i7 == 200) {
                        JSONArray jSONArray = jSONObject2.getJSONArray("data");
                        List arrayList = new ArrayList();
                        for (int i8 = 0; i8 < jSONArray.length(); i8++) {
                            JSONObject jSONObject3 = jSONArray.getJSONObject(i8);
                            CookbookRecipe cookbookRecipe = new CookbookRecipe();
                            // "name" and "image" are required. getString throws when either is
                            // missing, and one bad entry aborts the whole search.
                            cookbookRecipe.title = jSONObject3.getString("name");
                            cookbookRecipe.description = jSONObject3.getString("image");
                            // isNull is true both for an absent key and for a JSON null. In either
                            // case the field is left unset rather than set to an empty value.
                            if (!jSONObject3.isNull("description")) {
                                cookbookRecipe.imageUrl = jSONObject3.getString("description");
                            }
                            if (!jSONObject3.isNull("materials")) {
                                JSONArray jSONArray2 = jSONObject3.getJSONArray("materials");
                                List arrayList2 = new ArrayList();
                                for (int i9 = 0; i9 < jSONArray2.length(); i9++) {
                                    arrayList2.add(jSONArray2.getString(i9));
                                }
                                cookbookRecipe.ingredients = arrayList2;
                            }
                            if (!jSONObject3.isNull("practice")) {
                                JSONArray jSONArray3 = jSONObject3.getJSONArray("practice");
                                List arrayList3 = new ArrayList();
                                for (int i10 = 0; i10 < jSONArray3.length(); i10++) {
                                    arrayList3.add(jSONArray3.getString(i10));
                                }
                                cookbookRecipe.steps = arrayList3;
                            }
                            arrayList.add(cookbookRecipe);
                        }
                        // Recipes keep the order of the "data" array. An empty array still goes to
                        // branch 18, which shows the not-found message.
                        handler.post(new TaskRunnable(18, cookbookActivity, arrayList));
                    } else {
                        handler.post(new TaskRunnable(19, cookbookActivity, jSONObject2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new AppLoadTask(cookbookActivity, 18));
                }
                return;
            case 18:
                int i11 = CookbookActivity.defaultIndex;
                CookbookActivity cookbookActivity2 = (CookbookActivity) dire;
                cookbookActivity2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Payload must be an ArrayList, because it is assigned to the adapter's items
                // below.
                List list = (ArrayList) query;
                // On an empty result the adapter gets a fresh empty list, so earlier results
                // disappear along with the snackbar.
                if (list.isEmpty()) {
                    MultiTypeAdapter multiTypeAdapter = cookbookActivity2.adapter;
                    multiTypeAdapter.items = new ArrayList();
                    multiTypeAdapter.notifyDataSetChanged();
                    Snackbar.make(cookbookActivity2.binding.rootLayout, "未找到相关菜谱", Snackbar.LENGTH_SHORT).show();
                } else {
                    MultiTypeAdapter multiTypeAdapter2 = cookbookActivity2.adapter;
                    // The adapter keeps this very list, not a copy.
                    multiTypeAdapter2.items = (ArrayList) list;
                    multiTypeAdapter2.notifyDataSetChanged();
                }
                return;
            case 19:
                int i12 = CookbookActivity.defaultIndex;
                CookbookActivity cookbookActivity3 = (CookbookActivity) dire;
                cookbookActivity3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Payload is the whole response object from branch 17, whose code was not 200.
                Snackbar.make(cookbookActivity3.binding.rootLayout, EditTextUtil.extractMessage((JSONObject) query, "msg", "未知错误", new StringBuilder("查询失败：")), Snackbar.LENGTH_SHORT).show();
                return;
            case 20:
                ToolboxCallback toolboxCallback = (ToolboxCallback) dire;
                toolboxCallback.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                int i13 = Build.VERSION.SDK_INT;
                File file = (File) query;
                PhotoViewerActivity photoViewerActivity = (PhotoViewerActivity) toolboxCallback.target;
                // The file already lies in Pictures/奇妙工具箱 under its own name, so it is scanned
                // rather than inserted, which would add a second entry. Older versions announce it
                // with a media-scanner broadcast instead.
                if (i13 >= 29) {
                    photoViewerActivity.getClass();
                    MediaScannerConnection.scanFile(photoViewerActivity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                } else {
                    photoViewerActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                }
                AppUtils.showFadingToast(photoViewerActivity.self, "保存成功");
                return;
            case 21:
                ToolboxCallback toolboxCallback2 = (ToolboxCallback) dire;
                toolboxCallback2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) query, new StringBuilder("保存失败："), ((PhotoViewerActivity) toolboxCallback2.target).self);
                return;
            case 22:
                int i14 = ActivitySelectorActivity.defaultFilter;
                ActivitySelectorActivity activitySelectorActivity = (ActivitySelectorActivity) dire;
                activitySelectorActivity.getClass();
                ArrayList arrayList4 = new ArrayList();
                // Matching is case-insensitive and ignores surrounding spaces, so "  Settings " is
                // searched as "settings".
                String lowerCase = ((String) query).toLowerCase().trim();
                // An empty query lists every app item and no activity items.
                if (lowerCase.isEmpty()) {
                    for (SelectableItem selectableItem : activitySelectorActivity.allItems) {
                        if (selectableItem.isApp) {
                            arrayList4.add(selectableItem);
                        }
                    }
                } else {
                    // Holds the packages already listed, so an app matched by name or package is
                    // not added again through one of its activities.
                    HashSet hashSet = new HashSet();
                    for (SelectableItem selectableItem2 : activitySelectorActivity.allItems) {
                        if (selectableItem2.isApp) {
                            AppInfo appInfo = selectableItem2.appInfo;
                            String packageName = appInfo.getPackageName();
                            if (appInfo.getAppName().toLowerCase().contains(lowerCase) || packageName.toLowerCase().contains(lowerCase)) {
                                arrayList4.add(selectableItem2);
                                hashSet.add(packageName);
                            }
                        }
                    }
                    // An activity match lists its owning app once
                    for (SelectableItem selectableItem3 : activitySelectorActivity.allItems) {
                        if (!selectableItem3.isApp) {
                            ActivityInfo activityInfo = selectableItem3.activityInfo;
                            if (activityInfo != null) {
                                String str6 = activityInfo.packageName;
                                // Only the activity class name is matched. If no app item has the
                                // activity's package, the match adds nothing.
                                if (activityInfo.name.toLowerCase().contains(lowerCase) && !hashSet.contains(str6)) {
                                    for (SelectableItem selectableItem4 : activitySelectorActivity.allItems) {
                                        if (selectableItem4.isApp && selectableItem4.appInfo.getPackageName().equals(str6)) {
                                            arrayList4.add(selectableItem4);
                                            hashSet.add(str6);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Matched apps come first in allItems order, then apps added through activity
                // matches. The trimmed lowercase query goes to the UI task as well.
                activitySelectorActivity.mainHandler.post(new UiTaskRunnable(activitySelectorActivity, arrayList4, lowerCase, 20));
                return;
            case 23:
                AppPickerActivity appPickerActivity = (AppPickerActivity) dire;
                appPickerActivity.binding.progressBar.setVisibility(View.GONE);
                appPickerActivity.binding.refreshLayout.setRefreshing(false);
                List list2 = (ArrayList) query;
                // An empty list keeps the old allItems and shows the empty layout, with a retry
                // button wired to AppPickerClickListener branch 0 (the layout starts it hidden).
                if (list2.isEmpty()) {
                    appPickerActivity.binding.loadMoreList.setVisibility(View.GONE);
                    ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).findViewById(R.id.empty_icon);
                    MaterialButton materialButton = (MaterialButton) ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).findViewById(R.id.empty_action_button);
                    imageView.setImageResource(R.drawable.ic_app_blocking_24px);
                    materialButton.setText("重试");
                    materialButton.setOnClickListener(new AppPickerClickListener(appPickerActivity, i3));
                    materialButton.setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) appPickerActivity.binding.headerBinding.primary).setVisibility(View.GONE);
                    appPickerActivity.binding.loadMoreList.setVisibility(View.VISIBLE);
                    // allItems is replaced in place rather than reassigned. visibleItems is reset
                    // to the full list, so any earlier filter is dropped until the next search.
                    appPickerActivity.allItems.clear();
                    appPickerActivity.allItems.addAll(list2);
                    appPickerActivity.visibleItems.clear();
                    appPickerActivity.visibleItems.addAll(appPickerActivity.allItems);
                    appPickerActivity.itemAdapter.notifyDataSetChanged();
                    // Only this success path changes the refresh layout's visibility. The empty
                    // path leaves it as it was.
                    appPickerActivity.binding.refreshLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 24:
                AppPickerActivity appPickerActivity2 = (AppPickerActivity) dire;
                appPickerActivity2.binding.progressBar.setVisibility(View.GONE);
                ((ConstraintLayout) appPickerActivity2.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                appPickerActivity2.binding.loadMoreList.setVisibility(View.GONE);
                appPickerActivity2.binding.refreshLayout.setVisibility(View.VISIBLE);
                appPickerActivity2.binding.refreshLayout.setRefreshing(false);
                // The empty layout is shown without setting its icon or button here, so they keep
                // whatever branch 23 last set.
                AppUtils.showFadingToast(appPickerActivity2, "加载应用列表失败: " + ((Exception) query).getMessage());
                return;
            case 25:
                int i15 = AppPickerActivity.defaultFilter;
                AppPickerActivity appPickerActivity3 = (AppPickerActivity) dire;
                appPickerActivity3.getClass();
                ArrayList arrayList5 = new ArrayList();
                String lowerCase2 = ((String) query).toLowerCase().trim();
                // An empty query restores the full list. Otherwise an app matches on its name or
                // package, e.g. "chat" matches an app named "WeChat".
                if (lowerCase2.isEmpty()) {
                    arrayList5.addAll(appPickerActivity3.allItems);
                } else {
                    for (AppInfo appInfo2 : appPickerActivity3.allItems) {
                        if (appInfo2.getAppName().toLowerCase().contains(lowerCase2) || appInfo2.getPackageName().toLowerCase().contains(lowerCase2)) {
                            arrayList5.add(appInfo2);
                        }
                    }
                }
                // Selector 21 for the app picker. Branch 22 posts selector 20 for the activity
                // selector.
                appPickerActivity3.mainHandler.post(new UiTaskRunnable(appPickerActivity3, arrayList5, lowerCase2, 21));
                return;
            case 26:
                final SuggestionActivity suggestionActivity = (SuggestionActivity) ((MultiCallback) dire).target;
                // A response arriving after the view is gone or the activity is destroyed is
                // dropped without touching any view.
                if (suggestionActivity.binding != null && !suggestionActivity.isDestroyed()) {
                    // Page 1 replaces the list and toggles the empty layout. Later pages only
                    // append, and an empty later page changes neither.
                    if (suggestionActivity.currentPage == 1) {
                        suggestionActivity.suggestions.clear();
                        List list3 = (ArrayList) query;
                        if (!list3.isEmpty()) {
                            suggestionActivity.suggestions.addAll(list3);
                            ((ConstraintLayout) ((CallbackHolder) suggestionActivity.binding.actionButton).primary).setVisibility(View.GONE);
                        } else {
                            ((ConstraintLayout) ((CallbackHolder) suggestionActivity.binding.actionButton).primary).setVisibility(View.VISIBLE);
                        }
                    } else {
                        List list4 = (ArrayList) query;
                        if (!list4.isEmpty()) {
                            suggestionActivity.suggestions.addAll(list4);
                        }
                    }
                    // Runs for every page, so the load-more, progress and refresh indicators are
                    // always reset once a response lands.
                    suggestionActivity.suggestionCallback.notifyDataSetChanged();
                    ((loadMoreRecyclerView) suggestionActivity.binding.emailInput).finishLoadMore();
                    ((ProgressBar) suggestionActivity.binding.toolbar).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) suggestionActivity.binding.avatarImage).setRefreshing(false);
                }
                return;
            case 27:
                SuggestionNetworkCallback suggestionNetworkCallback = (SuggestionNetworkCallback) dire;
                suggestionNetworkCallback.getClass();
                AppUtils.showFadingToast(suggestionNetworkCallback.activity, ErrorReporter.reportNetworkError((IOException) query, new StringBuilder("网络错误：")));
                return;
            case 28:
                // Payload is the response JSON. A missing "msg" shows "未知错误".
                AppUtils.showFadingToast(((SuggestionNetworkCallback) dire).activity.self, "操作失败：" + ((JSONObject) query).optString("msg", "未知错误"));
                return;
            // Handles every selector not listed above, not just 29.
            default:
                SuggestionNetworkCallback suggestionNetworkCallback2 = (SuggestionNetworkCallback) dire;
                suggestionNetworkCallback2.getClass();
                AppUtils.showFadingToast(suggestionNetworkCallback2.activity, ErrorReporter.reportGenericError((Exception) query, new StringBuilder("操作失败：")));
                return;
        }
    }
}
