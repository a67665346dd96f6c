/*
 * Routes callbacks from many UI, permission, network, picker and wheel interfaces into a few
 * activities and helpers through one object. The int kind picks the branch in the methods that
 * switch on it, and target holds what that branch acts on. Each method casts target to the type it
 * needs, so kind, target and the interface a caller uses must agree. Network and picker results
 * reach the screen through a handler post, runOnUiThread or an adapter refresh rather than direct
 * view changes. A second constructor makes kind 25 instances that wrap a ContentInfo.Builder,
 * which the setter methods change and a() builds.
 */
package dispatch;

import app.favor.ui.FavorListFragment;
import app.favor.ui.FavorLoadCallback;
import favor.GroupActionContext;

import app.habit.BackgroundSwitchTask;
import app.habit.DialogClickListener;

import tasks.AppLoadTask;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;


import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.download.permissionRequestActivity;
import com.elderex.toolbox.download.utils.taskDetailsActivity;
import com.elderex.toolbox.entity.IxroNixResponse;
import com.elderex.toolbox.entity.RandomAudioData;
import com.elderex.toolbox.favorite.GroupSortActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.randomaudio.RandomAudioActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.rechargeActivity;

import app.util.AppUtils;
import app.util.MultiTaskHandler;

import app.dispatch7.MultiActionHandler;
import app.dispatch8.ActionTask;
import app.account.ResultTask;
import app.zaldenor.UiTaskRunnable;
import app.randomaudio.listeners.RandomAudioUpdater;
import app.parser.ParserResourceCallback;
import app.image.SelectionListener;
import typeloader.TypeListener;
import app.format.CountFormatter;
import app.render.FilterRenderer;
import app.runner.TaskDispatcher;
import popup.GroupMenuPopup;
import app.list.ToolboxAdapter;
import app.permission.BaseCallback;
import app.net.HttpCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import je.s_2;
import je.t_2;

import request.ParamProvider;
import request.RequestHeaders;
import request.RequestParams;

import org.json.JSONObject;

import s0.W_2;

import okhttp3.Response;

/**
 * One instance takes any of these roles, but only the branch that matches its kind and target type
 * works; calling a role whose cast does not fit the target throws ClassCastException at call time,
 * not at construction.
 */
public final class CallbackDispatcher implements s_2, OnResultCallbackListener, DialogController, DialogActionCallback, FavorLoadCallback, HttpCallback, OnApplyWindowInsetsListener, BaseCallback, TypeListener, SelectionListener, androidx.appcompat.view.menu.MenuBuilder.Callback, com.contrarywind.listener.OnItemSelectedListener, s0.c_2, com.google.android.exoplayer2.text.Subtitle, com.contrarywind.adapter.WheelAdapter {
    // Selects which of the bundled callback behaviours this instance performs.
    public final int kind;
    /**
     * Runtime type depends on the role: an activity, a MultiActionHandler or
     * ParserResourceCallback that leads to one, an app.callback2.CallbackDispatcher, an ArrayList
     * for the wheel adapter and subtitle roles, or a ContentInfo.Builder for kind 25.
     */
    public final Object target;

    /**
     * Both values are stored without checks; a null target is kept and fails only when a callback
     * casts and dereferences it.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Like every s_2 method here, this returns the same instance so calls can chain, and no
     * argument is ever stored; at most it is checked.
     */
    @Override
    public s_2 A(int modality) {
        O2.d_2.p(modality, "modality");
        return this;
    }

    @Override
    public s_2 B(ke.h_2 additionalAnnotations) {
        app.util.Checks.checkNotNull(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    /**
     * The substitution is neither checked nor used.
     */
    @Override
    public s_2 C(me.w_2 substitution) {
        return this;
    }

    @Override
    public void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
    }

    /**
     * The kind is not consulted; target must be a MultiActionHandler whose own target is the login
     * activity, and totalSize is only printed, not sent with the broadcast.
     */
    @Override
    public final void onProgress(int totalSize) {
        System.out.println("登录成功，获取收藏数量 = " + totalSize);
        Intent intent = new Intent();
        // The broadcast carries just the extra "action" = 24 and the action string, so any
        // receiver must tell the case apart by that number.
        intent.putExtra("action", 24);
        intent.setAction("libraryFragment");
        fastLoginActivity fastloginactivity = (fastLoginActivity) ((MultiActionHandler) this.target).target;
        fastloginactivity.context.sendBroadcast(intent);
    }

    /**
     * A denial does nothing here; the denied path is handled by onDenied.
     */
    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            ((AppManagerActivity) this.target).refreshApps();
        }
    }

    @Override
    public final void onDenied(ArrayList permissions, boolean never) {
        if (never) {
            // When the user chose never to be asked again, the alert gets a MultiTaskHandler of
            // kind 12 that holds this instance and the denied list, so its buttons can act on
            // them; otherwise only an OK dialog is shown.
            DialogManager.getInstance().showAlertOnMainThread(new MultiTaskHandler(12, this, permissions, false), (AppManagerActivity) this.target, "权限获取失败", "没有查询应用权限，将无法使用应用管理功能。请在系统设置中开启相关权限。", "去设置", "取消", "", true);
        } else {
            DialogManager.getInstance().showOkDialog((AppManagerActivity) this.target, "提示", "没有查询应用权限，将无法使用应用管理功能");
        }
    }

    @Override
    public s_2 H() {
        return this;
    }

    // Only an empty parameter map is accepted.
    public RequestParams buildParams() {
        // A null map from getParams would throw NullPointerException at the isEmpty check.
        Map map = ((ParamProvider) this.target).getParams();
        RequestHeaders requestHeaders = new RequestHeaders();
        RequestParams requestParams = new RequestParams();
        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        }
        // The map is stored by reference, not copied, so later changes to the provider's map show
        // through the returned params.
        requestParams.params = map;
        requestParams.headers = requestHeaders;
        return requestParams;
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 2:
                permissionRequestActivity requestActivity = (permissionRequestActivity) this.target;
                // Set before any check, so a later dismiss() sees it as true and does not finish
                // the activity, whatever the permission outcome.
                requestActivity.permissionRequested = true;
                String[] permissions = permissionRequestActivity.PERMISSIONS;
                // Only the first two entries of PERMISSIONS are checked, so the array needs at
                // least two. If checkSelfPermission reports non-zero for either, the whole array goes to requestPermissions
                // with request code 1001 and nothing else runs.
                for (int i = 0; i < 2; i++) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(requestActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(requestActivity, permissions, 1001);
                        return;
                    }
                }
                // Reached only when both checked permissions are granted; the AppLoadTask of kind
                // 16 runs on the activity's handler half a second later.
                AppUtils.showFadingToast(requestActivity.context, "授权成功，请重新下载");
                requestActivity.handler.postDelayed(new AppLoadTask(requestActivity, 16), 500L);
                return;
            default:
                // Confirm passes false and cancel passes true to the same removeTask.
                taskDetailsActivity.removeTask((taskDetailsActivity) this.target, false);
                return;
        }
    }

    @Override
    public final void onCancelClick() {
        switch (this.kind) {
            case 2:
                // For kind 2, cancelling does nothing here. dismiss() then finishes the activity
                // because permissionRequested is still false.
                break;
            default:
                // Cancel for every kind other than 2 removes the task with true, the opposite flag
                // to onConfirm.
                taskDetailsActivity.removeTask((taskDetailsActivity) this.target, true);
                break;
        }
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public final void onSelectionChanged(ArrayList selection) {
        // Kind 15 loads an image into the filter screen; every other kind treats the pick as a
        // video for the GIF converter. An empty selection does nothing, and only the first item is
        // used.
        switch (this.kind) {
            case 15:
                if (!selection.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) selection.get(0);
                    ImageFilterActivity imagefilteractivity = (ImageFilterActivity) this.target;
                    // A null URI from getUri ends the method silently, leaving the screen as it
                    // was.
                    imagefilteractivity.imageUri = CountFormatter.getUri(imagefilteractivity.context, localMedia.getAvailablePath());
                    if (imagefilteractivity.imageUri != null) {
                        DialogManager viewStateHolder = imagefilteractivity.filterProcessor;
                        FilterRenderer taskDispatcher = (FilterRenderer) viewStateHolder.secondary;
                        // The renderer is given TaskDispatcher kind 4 and the processor's
                        // quaternary is cleared before the progress bar shows, so the new image
                        // starts from a cleared state.
                        taskDispatcher.post(new TaskDispatcher(taskDispatcher, 4));
                        viewStateHolder.quaternary = null;
                        ((ProgressBar) imagefilteractivity.binding.holder).setVisibility(View.VISIBLE);
                        ((LinearLayout) imagefilteractivity.binding.owner).setVisibility(View.INVISIBLE);
                        ((ImageView) imagefilteractivity.binding.list).setVisibility(View.INVISIBLE);
                        // The image work runs on a new thread through UiTaskRunnable kind 19,
                        // which holds this instance rather than the activity.
                        new Thread(new UiTaskRunnable(this, 19)).start();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!selection.isEmpty()) {
                    LocalMedia localMedia2 = (LocalMedia) selection.get(0);
                    VideoToGifActivity videotogifactivity = (VideoToGifActivity) this.target;
                    videotogifactivity.videoUri = CountFormatter.getUri(videotogifactivity.context, localMedia2.getAvailablePath());
                    if (videotogifactivity.videoUri != null) {
                        String[] qualityOptions = {"高质量 (画质优先)", "中等质量 (平衡)", "低质量 (体积优先)"};
                        // The labels run from high to low while quality counts the other way:
                        // quality 2 gives index 0, quality 1 index 1, quality 0 index 2; a quality
                        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
                        String selectedQuality = qualityOptions[2 - videotogifactivity.quality];
                        // The chosen label is passed as the current selection, and
                        // DialogClickListener kind 11 on the activity handles the user's pick.
                        DialogManager.getInstance().showListDialog(videotogifactivity.context, "选择转换质量", qualityOptions, selectedQuality, new DialogClickListener(videotogifactivity, 11));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Returns the target itself, so the target must be a DescriptorHolder for this role.
     */
    @Override
    public t_2 a_7() {
        return (DescriptorHolder) this.target;
    }

    @Override
    public s_2 b(Ye.x_2 type) {
        app.util.Checks.checkNotNull(type, "type");
        return this;
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onNeutralClick() {
    }

    /**
     * With one event at time 0 and -1 meaning there is no later event, this subtitle shows the
     * same cue list at every time.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public s_2 d(List list) {
        return this;
    }

    /**
     * Only kind 2 reacts; the activity finishes unless onConfirm has already set
     * permissionRequested.
     */
    @Override
    public void dismiss() {
        switch (this.kind) {
            case 2:
                permissionRequestActivity requestActivity = (permissionRequestActivity) this.target;
                if (!requestActivity.permissionRequested) {
                    requestActivity.finish();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public long getEventTime(int index) {
        return 0L;
    }

    @Override
    public s_2 f(He.f_2 name) {
        app.util.Checks.checkNotNull(name, "name");
        return this;
    }

    @Override
    public s_2 g(int kind) {
        O2.d_2.p(kind, "kind");
        return this;
    }

    @Override
    public final void onFailure(IOException iOException) {
        Object obj = this.target;
        // Kind 6 reports to the recharge screen, kind 11 to the IxroNix screen, and all other
        // kinds to the random audio screen, each through its handler or UI thread.
        switch (this.kind) {
            case 6:
                rechargeActivity rechargeactivity = (rechargeActivity) ((MultiActionHandler) obj).target;
                String message = iOException.getMessage();
                // The raw exception message, which may be null, is passed to ResultTask kind 2.
                rechargeactivity.handler.post(new ResultTask(rechargeactivity, message, 2));
                return;
            case 11:
                String errorMessage = "网络请求失败：" + iOException.getMessage();
                IxroNixActivity ixroNixActivity = (IxroNixActivity) obj;
                ixroNixActivity.mainHandler.post(new ActionTask(13, ixroNixActivity, (Object) errorMessage));
                return;
            default:
                iOException.getMessage();
                // This target is a different class of the same simple name; its own target must be
                // the random audio activity.
                app.callback2.CallbackDispatcher toolboxAdapter = (app.callback2.CallbackDispatcher) obj;
                // Updater kind 0 is the same failure path used when a response cannot be parsed in
                // onResponse.
                RandomAudioUpdater randomAudioUpdater = new RandomAudioUpdater(toolboxAdapter, 0);
                ((RandomAudioActivity) toolboxAdapter.target).runOnUiThread(randomAudioUpdater);
                return;
        }
    }

    /**
     * Indexes outside the list give an empty string rather than an exception: with three items,
     * index 3 or -1 returns "".
     */
    @Override
    public final Object getItem(int index) {
        ArrayList items;
        if (index >= 0) {
            items = (ArrayList) this.target;
            if (index < items.size()) {
                return items.get(index);
            }
        }
        return "";
    }

    @Override
    public final void onItemSelected(int index) {
        // The target here is u2.c_2, not a list; wheel c is rebuilt from year before wheel d so
        // d's count can be read from c's final position.
        u2.c_2 wheelTime = (u2.c_2) this.target;
        // The selected index is offset by wheelTime.j before being passed to t2.a_2.
        int year = wheelTime.j + index;
        // Every selection replaces c's adapter with a new kind 23 instance wrapping the list from
        // t2.a_2.b(year).
        wheelTime.c.setAdapter(new CallbackDispatcher(t2.a_2.b(year), 23));
        // c keeps its index when t2.a_2.d(year) is 0 or the index is at most d - 1. Otherwise the
        // index moves up by one to fit the rebuilt list.
        if (t2.a_2.d(year) == 0 || wheelTime.c.getCurrentItem() <= t2.a_2.d(year) - 1) {
            WheelView wheelView = wheelTime.c;
            wheelView.setCurrentItem(wheelView.getCurrentItem());
        } else {
            WheelView wheelView2 = wheelTime.c;
            wheelView2.setCurrentItem(wheelView2.getCurrentItem() + 1);
        }
        // d's position is saved before its adapter is replaced, so it can be pulled back into the
        // new range below.
        int currentItem = wheelTime.d.getCurrentItem();
        int maxItem;
        // This uses the same test as the step above, now on c's adjusted index, to pick which
        // count d gets: t2.a_2.e with the index plus one, t2.a_2.c(year) when the index is d(year)
        // + 1, or t2.a_2.e with the index itself.
        if (t2.a_2.d(year) == 0 || wheelTime.c.getCurrentItem() <= t2.a_2.d(year) - 1) {
            wheelTime.d.setAdapter(new CallbackDispatcher(t2.a_2.a(t2.a_2.e(year, wheelTime.c.getCurrentItem() + 1)), 23));
            maxItem = t2.a_2.e(year, wheelTime.c.getCurrentItem() + 1);
        } else if (wheelTime.c.getCurrentItem() == t2.a_2.d(year) + 1) {
            wheelTime.d.setAdapter(new CallbackDispatcher(t2.a_2.a(t2.a_2.c(year)), 23));
            maxItem = t2.a_2.c(year);
        } else {
            wheelTime.d.setAdapter(new CallbackDispatcher(t2.a_2.a(t2.a_2.e(year, wheelTime.c.getCurrentItem())), 23));
            maxItem = t2.a_2.e(year, wheelTime.c.getCurrentItem());
        }
        // maxItem is cut by one before the compare, giving the last valid index: with a count of
        // 30 and d at 30, d moves to 29; at 29 it stays.
        if (currentItem > --maxItem) {
            wheelTime.d.setCurrentItem(maxItem);
        }
    }

    @Override
    public final void onPermissionDenied(boolean never) {
        // Kind 15 shows the image wording and every other kind the video wording; never picks the
        // settings hint over the plain request.
        switch (this.kind) {
            case 15:
                ImageFilterActivity imagefilteractivity = (ImageFilterActivity) this.target;
                if (never) {
                    AppUtils.showFadingToast(imagefilteractivity.context, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(imagefilteractivity.context, "需要存储权限来选择图片");
                    return;
                }
            default:
                VideoToGifActivity videotogifactivity = (VideoToGifActivity) this.target;
                if (never) {
                    AppUtils.showFadingToast(videotogifactivity.context, "请在系统设置中开启存储权限");
                    return;
                } else {
                    AppUtils.showFadingToast(videotogifactivity.context, "需要存储权限来选择视频");
                    return;
                }
        }
    }

    @Override
    public s_2 i() {
        return this;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
        // With a null payload the menu event is reported as unhandled by returning false.
        GroupActionContext groupContext = (GroupActionContext) ((GroupMenuPopup) this.target).payload;
        if (groupContext != null) {
            ToolboxAdapter menuHandler = groupContext.handler;
            int itemId = item.getItemId();
            websiteGroup group = groupContext.group;
            FavorListFragment fragment = (FavorListFragment) menuHandler.host;
            // Item 1 edits, 2 opens sorting, 3 deletes; any other id still returns true without
            // doing anything.
            if (itemId != 1) {
                if (itemId != 2) {
                    if (itemId == 3) {
                        // Group id "-1" is refused for delete, as it is for edit below. Deletion
                        // is confirmed through a dialog before TaskDispatcher kind 21 runs.
                        if (group.getGroupID().equals("-1")) {
                            AppUtils.showFadingToast(fragment.activity, "默认分组不能删除");
                        } else {
                            DialogManager.showConfirmDialog(fragment.activity, "提示", "确定要删除该分组吗？删除后该分组内的网站将移动到默认分组", "删除", "取消", "", new app.dispatch2.TaskDispatcher(21, menuHandler, group));
                        }
                    }
                } else {
                    // Sorting opens GroupSortActivity with no extras, so it cannot know which
                    // group was tapped.
                    fragment.startActivity(new Intent(fragment.activity, GroupSortActivity.class));
                }
            } else if (group.getGroupID().equals("-1")) {
                AppUtils.showFadingToast(fragment.activity, "默认分组不能编辑");
            } else {
                DialogManager viewStateHolder = DialogManager.getInstance();
                FragmentActivity activity = fragment.activity;
                String title = group.getTitle();
                // A new context with the same handler, group and data is given to the edit dialog,
                // which is shown with the group's current title.
                GroupActionContext editContext = new GroupActionContext(menuHandler, group, groupContext.data);
                viewStateHolder.showDelayedDialog(activity, "编辑分组", "请输入分组标题", title, false, "", editContext);
            }
            return true;
        }
        return false;
    }

    @Override
    public List getCues(long timeUs) {
        // timeUs is ignored; the target list is returned for any time.
        return (List) this.target;
    }

    @Override
    public final void onClose() {
    }

    @Override
    public void m(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        Object obj = this.target;
        switch (this.kind) {
            case 6:
                MultiActionHandler multiActionHandler = (MultiActionHandler) obj;
                try {
                    // Any read or parse failure in this block, including a body that is not JSON,
                    // goes to the catch and is reported with the exception message.
                    String body = response.body().string();
                    System.out.println("result = " + body);
                    JSONObject jSONObject = new JSONObject(body);
                    String optString = jSONObject.optString("status", "未知原因");
                    long optLong = jSONObject.optLong("vipTime", 0L);
                    // The status string is compared exactly; a missing status yields the default
                    // text, which is then shown as the failure reason.
                    if (optString.equals("支付成功")) {
                        ((rechargeActivity) multiActionHandler.target).handler.post(new BackgroundSwitchTask(2, optLong, this));
                        return;
                    } else {
                        rechargeActivity rechargeactivity = (rechargeActivity) multiActionHandler.target;
                        rechargeactivity.handler.post(new ResultTask(rechargeactivity, optString, 2));
                        return;
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                    rechargeActivity rechargeactivity2 = (rechargeActivity) multiActionHandler.target;
                    String message = e10.getMessage();
                    rechargeactivity2.handler.post(new ResultTask(rechargeactivity2, message, 2));
                    return;
                }
            case 11:
                // The body is read outside the try, so an IOException while reading it leaves this
                // method instead of becoming an ActionTask 13 message.
                String body = response.body().string();
                IxroNixActivity ixroNixActivity = (IxroNixActivity) obj;
                Handler mainHandler = ixroNixActivity.mainHandler;
                try {
                    IxroNixResponse ixroNixResponse = new Gson().fromJson(body, IxroNixResponse.class);
                    // All five checks must pass; a response with res 0 but an empty content list
                    // is still reported as a parse error.
                    if (ixroNixResponse != null && ixroNixResponse.getRes() == 0 && ixroNixResponse.getData() != null && ixroNixResponse.getData().getContentList() != null && !ixroNixResponse.getData().getContentList().isEmpty()) {
                        // items is set before the post, so ActionTask 14 can read the list once it
                        // runs.
                        ixroNixActivity.items = (List) ixroNixResponse.getData().getContentList();
                        mainHandler.post(new ActionTask(14, ixroNixActivity, (Object) ixroNixResponse));
                        return;
                    }
                    mainHandler.post(new ActionTask(13, ixroNixActivity, (Object) "数据解析错误"));
                    return;
                } catch (Exception e) {
                    mainHandler.post(new ActionTask(13, ixroNixActivity, (Object) ("数据解析异常：" + e.getMessage())));
                    return;
                }
            default:
                app.callback2.CallbackDispatcher toolboxAdapter = (app.callback2.CallbackDispatcher) obj;
                RandomAudioActivity randomAudioActivity = (RandomAudioActivity) toolboxAdapter.target;
                // As with kind 11, reading the body is outside the try and its IOException goes to
                // the caller.
                String audioBody = response.body().string();
                System.out.println("随机语音 = " + audioBody);
                try {
                    RandomAudioData randomAudioData = new Gson().fromJson(audioBody, RandomAudioData.class);
                    // Only code 200 counts as success; the audio path, possibly null, is stored
                    // before updater kind 1 runs.
                    if (randomAudioData != null && randomAudioData.getCode() == 200) {
                        randomAudioActivity.currentUrl = randomAudioData.getAudiopath();
                        randomAudioActivity.runOnUiThread(new RandomAudioUpdater(toolboxAdapter, 1));
                    } else {
                        if (randomAudioData != null && randomAudioData.getMsg() != null) {
                            randomAudioData.getMsg();
                        }
                        randomAudioActivity.runOnUiThread(new RandomAudioUpdater(toolboxAdapter, 0));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    randomAudioActivity.runOnUiThread(new RandomAudioUpdater(toolboxAdapter, 0));
                    return;
                }
        }
    }

    @Override
    public s_2 o() {
        return this;
    }

    @Override
    public void onCancel() {
        // When picking is cancelled, the add-media entry is given num 10000 and appended to the
        // current list, which is otherwise kept.
        postComplaintActivity postcomplaintactivity = (postComplaintActivity) this.target;
        postcomplaintactivity.addMedia.setNum(10000);
        postcomplaintactivity.selectedMedia.add(postcomplaintactivity.addMedia);
        postcomplaintactivity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(String error) {
        System.out.println("获取收藏失败 = " + error);
    }

    @Override
    public final void onResult(ArrayList result) {
        // Either way the add-media entry ends up last; a non-empty result first replaces the whole
        // list, so earlier picks are dropped.
        boolean isEmpty = result.isEmpty();
        postComplaintActivity postcomplaintactivity = (postComplaintActivity) this.target;
        if (isEmpty) {
            postcomplaintactivity.addMedia.setNum(10000);
            postcomplaintactivity.selectedMedia.add(postcomplaintactivity.addMedia);
            postcomplaintactivity.imageAdapter.notifyDataSetChanged();
            return;
        }
        postcomplaintactivity.selectedMedia.clear();
        postcomplaintactivity.selectedMedia.addAll(result);
        postcomplaintactivity.addMedia.setNum(10000);
        postcomplaintactivity.selectedMedia.add(postcomplaintactivity.addMedia);
        postcomplaintactivity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public s_2 p() {
        return this;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The insets object is returned unchanged and not consumed, so child views still receive
        // it.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work is skipped when the insets equal the layout's last ones. Otherwise layout is
        // requested. (The layout keeps its insets itself, out of reach of this class.)
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), windowInsets)) {
            boolean willNotDraw = true;
            // The view draws only when getSystemWindowInsetTop() is positive or a background is set.
            boolean drawStatusBarBackground = windowInsets.getSystemWindowInsetTop() > 0;
            if (drawStatusBarBackground || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            coordinatorLayout.requestLayout();
        }
        return windowInsets;
    }

    @Override
    public void s(int flags) {
        ((ContentInfo.Builder) this.target).setFlags(flags);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.target).setExtras(extras);
    }

    @Override
    public s_2 t() {
        return this;
    }

    @Override
    public s_2 u(je.n_2 visibility) {
        app.util.Checks.checkNotNull(visibility, "visibility");
        return this;
    }

    @Override
    public s_2 v() {
        return this;
    }

    @Override
    public int getItemsCount() {
        // Items are counted from the target list; indexOf uses the list's equals and gives -1 for
        // an unknown item.
        return ((ArrayList) this.target).size();
    }

    @Override
    public int indexOf(Object o) {
        return ((ArrayList) this.target).indexOf(o);
    }

    @Override
    public s_2 x() {
        return this;
    }

    @Override
    public s_2 y(je.e_2 owner) {
        app.util.Checks.checkNotNull(owner, "owner");
        return this;
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 3: {
                // Kinds 3, 7, 14 and 24 all open the app's own details page in system settings;
                // kind 3 builds the package URI from a string, the others with Uri.fromParts.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (CreateShortcutActivity) this.target;
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                return;
            }
            case 7: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (torroRexActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            case 9: {
                imageEnhancementActivity enhancementActivity = (imageEnhancementActivity) this.target;
                enhancementActivity.startActivity(new Intent(enhancementActivity.context, TaskQueueActivity.class));
                return;
            }
            case 13:
                ((addDayActivity) this.target).pickImageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 14: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (VideoAudioExtractorActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            case 21: {
                ParserResourceCallback callback = (ParserResourceCallback) this.target;
                ParserResource parserResource = callback.activity;
                // TextUtils.isEmpty treats both null and an empty string as no URL, so either case
                // gives the toast instead of opening the browser.
                String url = ParserResource.extractUrl(parserResource, parserResource.binding.searchInput.getText().toString());
                if (TextUtils.isEmpty(url)) {
                    AppUtils.showFadingToast(callback.activity, "未找到有效的网址");
                } else {
                    ParserResource activity = callback.activity;
                    Intent intent = new Intent(activity, urlBrowseActivity.class);
                    // The browser is opened in sniffer mode with a fixed title and the extracted
                    // URL.
                    intent.putExtra("sniffer_mode", true);
                    intent.putExtra("title", "资源嗅探");
                    intent.putExtra("url", url);
                    callback.activity.startActivity(intent);
                }
                return;
            }
            case 24: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (ImageWatermarkActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            default: {
                // The default kind targets the safe box; both intents use request code 1004, so
                // its result handling cannot tell which screen was opened.
                SafeBoxActivity safeBoxActivity = (SafeBoxActivity) this.target;
                try {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + safeBoxActivity.getApplicationContext().getPackageName()));
                    safeBoxActivity.startActivityForResult(intent, 1004);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    safeBoxActivity.startActivityForResult(intent, 1004);
                }
                return;
            }
        }
    }

    /**
     * This constructor always sets kind 25 and builds a new ContentInfo.Builder from the clip and
     * source, so the target is owned by this instance.
     */
    public CallbackDispatcher(ClipData clip, int fromSource) {
        this.kind = 25;
        this.target = new ContentInfo.Builder(clip, fromSource);
    }

    @Override
    public s0.f_2 a() {
        // Each call builds a new ContentInfo from the builder's current state and wraps it in a
        // MultiActionHandler and then s0.f_2.
        return new s0.f_2(new MultiActionHandler(((ContentInfo.Builder) this.target).build()));
    }
}
