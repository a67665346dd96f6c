/*
 * Routes calls from many single-method callback interfaces to one target object, picking the
 * branch by the integer kind given at construction. Most methods cast target to the type their
 * branch expects, so a kind/target pair that does not match fails with ClassCastException only
 * when that callback fires. apply, timeToPosition, match, attachCompleter and returnIcon ignore
 * kind and always use one cast. The branches hand work back to the target: setting tab titles,
 * clamping seek positions, matching tags, forwarding camera frames, reloading data, reacting to
 * permission results, and sharing or saving from menu items.
 */
package util;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import app.dispatch.CaptureRequest2;

import androidx.camera.core.ImageProxy;

import app.dispatch.DispatchGate;

import app.async.FrameAnalyzer;

import app.async.FrameProxy;

import app.transform.TransformResult;

import app.transform.TransformHost;

import app.favor.ui.FavorListFragment;

import app.favor.ui.FavoritesTabsFragment;

import app.ui3.DialogManager;

import app.typeloader.OptionsMenuListener;

import app.math.ActionCodes;

import app.taginfo.TagInfo;

import app.seek.SeekParams;

import app.seek.SeekMap;

import app.filter.Filter;

import app.tag.TagFilter;

import app.tag.TagMatcher;

import app.tag.TagException;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.flashlight.OnPositionChangedListener;

import app.list.ListChangeListener;

import app.result.ActivityResultListener;



import app.permission.ExecutorProvider;

import app.permission.PermissionChecker;

import app.limit.RateLimiter;

import futures.FutureUtils;

import http.HttpClient;

import app.callbacks4.CallbackAdapter;

import app.util.AppUtils;

import app.media.CallbackDispatcher;

import app.callback4.MultiCallback;

import app.toolbox.upload.ToolboxCallbackHolder;

import app.cache.DialogHolder;

import app.favor.ui.FavorSyncManager;

import app.taltario.TaltaRioFragment;

import app.imagesearch.ImageSearchFragment;

import app.ranking.RankFragment;

import app.download2.DownloadSession;

import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;

import com.google.common.util.concurrent.ListenableFuture;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.soltatec.SoltaTecActivity;
import com.elderex.toolbox.functions.dalmenex.DalmeNexActivity;
import com.elderex.toolbox.functions.gaussianblur.GaussianBlurActivity;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.taltario.TaltaRioActivity;
import com.elderex.toolbox.functions.menstrualperiod.MenstrualActivity;
import com.elderex.toolbox.functions.movierank.MovieRankActivity;
import com.elderex.toolbox.functions.spycamdetector.JallaNorDetectorActivity;
import com.elderex.toolbox.functions.calsaza.CalsaZaActivity;
import com.elderex.toolbox.functions.subscription.searchIcon.searchIconActivity;
import com.elderex.toolbox.functions.zhanan.ZhaNanActivity;
import com.elderex.toolbox.main.favor.FunctionSortActivity;
import com.tencent.mmkv.MMKV;

public final class ActivityCallback implements SeekMap, OnPositionChangedListener, FrameAnalyzer, ListChangeListener, ActivityResultListener, Filter, TabLayoutMediator.TabConfigurationStrategy, CallbackToFutureAdapter.Resolver, OptionsMenuListener, TagFilter {
    /**
     * Chooses the branch in every switch-based method; it is not validated, and any value that no
     * case names falls to that method's default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast on each call, so its real type must agree with the branch that kind
     * selects in every method that may be invoked.
     */
    public final Object target;

    /**
     * The two must be chosen together, because kind decides which cast is applied to target
     * later, not here.
     */
    public ActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tabHolder, int position) {
        // position must be a valid index into the target's titles array, or the lookup throws
        // ArrayIndexOutOfBoundsException. Kinds other than 10, 20 and 25 are treated as
        // FavoritesTabsFragment.
        switch(kind) {
            case 10:
                tabHolder.setText(((MenstrualActivity) this.target).titles[position]);
                return;
            case 20:
                tabHolder.setText(((TaltaRioActivity) this.target).tabTitles[position]);
                return;
            case 25:
                tabHolder.setText(((MovieRankActivity) this.target).tabTitles[position]);
                return;
            default:
                tabHolder.setText(((FavoritesTabsFragment) this.target).tabTitles[position]);
                return;
        }
    }

    @Override
    public Object apply(Object input) {
        // The input is cast and then returned as the same reference; the getClass call on target
        // throws NullPointerException when target is null.
        TransformResult result = (TransformResult) input;
        ((TransformHost) target).getClass();
        return result;
    }

    @Override
    public long timeToPosition(long timeUs) {
        SeekParams seekParams = (SeekParams) this.target;
        // Scaling before dividing by 1,000,000 keeps precision: timeUs = 2,500,000 and timeScale =
        // 30 give 75, and with frameCount = 50 the bounds 0 and 49 limit that to 49. timeUs *
        // timeScale must fit in a long.
        return ActionCodes.clamp(((timeUs * seekParams.timeScale) / 1000000L), 0L, seekParams.frameCount - 1);
    }

    @Override
    public int match(Object matcher) {
        // Returns 1 when the matcher accepts the tag info, 0 when it rejects it, and -1 when
        // matches throws TagException; a matcher that is not a TagMatcher throws
        // ClassCastException, which is not caught here.
        TagInfo tagInfo = (TagInfo) this.target;
        int result = -1;
        try {
            return ((TagMatcher) matcher).matches(tagInfo) ? 1 : 0;
        } catch (TagException e) {
            return result;
        }
    }

    @Override
    public void analyze(FrameProxy imageProxy) {
        switch(kind) {
            // The pending counter is raised under the gate's lock before the frame is handed to
            // the gate, so code that reads pending under the same lock already counts this frame.
            case 3:
                DispatchGate dispatchGate = (DispatchGate) this.target;
                synchronized(dispatchGate.lock) {
                    ++dispatchGate.pending;
                }

                dispatchGate.analyze(imageProxy);
                return;
            default:
                DownloadSession downloadSession = (DownloadSession) this.target;
                downloadSession.getClass();

                // A null image and an IllegalStateException from acquireLatestImage both report
                // onCaptureCompleted with the same message; only the exception case passes a
                // cause, the null case passes null.
                try {
                    ImageProxy image = imageProxy.acquireLatestImage();
                    if (image != null) {
                        downloadSession.onImageAvailable(image);
                    } else {
                        downloadSession.onCaptureCompleted(new CaptureRequest2("Failed to acquire latest image", (Throwable)null));
                    }
                } catch (IllegalStateException e) {
                    downloadSession.onCaptureCompleted(new CaptureRequest2("Failed to acquire latest image", e));
                }

        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer resultCallback) {
        // target must be a ListenableFuture; its outcome is forwarded to resultCallback through
        // FutureUtils.addCallback, using the executor ExecutorProvider returns.
        RateLimiter resultExecutor = ExecutorProvider.getDirectExecutor();
        FutureUtils.addCallback(false, (ListenableFuture)this.target, resultCallback, resultExecutor);
        // The resolver's return value serves as the adapter future's debug label, built from
        // target's string form, for example nonCancellationPropagating[<future text>].
        return "nonCancellationPropagating[".concat(String.valueOf((ListenableFuture)this.target)).concat("]");
    }

    @Override
    public void run() {
        // Kinds 4, 21, 23 and 26 each call a reload method on their own target type; every other
        // kind requests the collection list over HTTP.
        switch (kind) {
            case 4:
                BingWallpaperActivity bingWallpaperActivity = (BingWallpaperActivity) this.target;
                // page is set to 1 before loadData(false) is called, so the reload begins from the
                // first page.
                bingWallpaperActivity.page = 1;
                bingWallpaperActivity.loadData(false);
                return;
            case 21:
                ((TaltaRioFragment) this.target).loadHistory();
                return;
            case 23:
                ((ImageSearchFragment) this.target).loadData(false);
                return;
            case 26:
                ((RankFragment) this.target).loadRanking();
                return;
            // The GET response is handed to a CallbackAdapter built from the fragment and 16.
            default:
                FavorListFragment favorListFragment = (FavorListFragment) this.target;
                favorListFragment.getClass();
                HttpClient.getInstance().get("https://api.appserver.example/api3/tool/api/getAllCollect", new CallbackAdapter(favorListFragment, 16));
        }
    }

    /**
     * Ignores kind; returns an Intent carrying success=true and the icon string under result code
     * 200, then finishes the activity so the caller receives them through its activity-result
     * handling.
     */
    public void returnIcon(String icon) {
        searchIconActivity searchicon = (searchIconActivity) this.target;
        searchicon.getClass();

        Intent intent = new Intent();
        intent.putExtra("success", true); // 返回是否成功
        intent.putExtra("icon", icon); // 返回图标URL
        searchicon.setResult(200, intent);
        searchicon.finish();
    }

    @Override
    public void onActivityResult(Object result) {
        Object target = this.target;
        // result must be a non-null Boolean; true takes the granted path in every branch.
        Boolean granted = (Boolean) result;
        switch (kind) {
            // Granted: the tutorial dialog is shown while the stored flag
            // spy_cam_detector_tutorial_shown is false (an absent flag counts as false); otherwise
            // setupUi runs directly. Denied: a toast is shown and the activity finishes.
            case 8:
                JallaNorDetectorActivity jallaNorDetectorActivity = (JallaNorDetectorActivity) target;
                jallaNorDetectorActivity.getClass();

                if (granted.booleanValue()) {
                    // 检查是否需要显示使用教程
                    if (!MMKV.defaultMMKV().decodeBool("spy_cam_detector_tutorial_shown", false)) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        // On the tutorial path setupUi is not called here; the dialog is given the
                        // ToolboxCallbackHolder built from the activity and 7 as its callback.
                        ToolboxCallbackHolder toolboxCallbackHolder = new ToolboxCallbackHolder(jallaNorDetectorActivity, 7);
                        dialogManager.getClass();

                        DialogManager.showAlertOnMainThread(toolboxCallbackHolder, jallaNorDetectorActivity, "偷拍检测使用教程",
                            "1. 关闭房间所有光源，把窗帘拉上，让房间暗下来\n2. 对着房间扫一遍反光的物体，就会显现出来\n3." +
                            " 重点排查：插头、空调出风口、路由器、电视、螺丝以及一切对着床的地方\n4. 偷拍设备在暗光环境下会反射红外光或发出微弱光芒\n5."
                            + " 可切换红色/黄色滤镜以获得更好的检测效果\n\n【检测原理】\n• 偷拍设备通常使用红外LED补光灯在暗光环境下工作\n• " +
                            "这些红外光虽然人眼看不见，但会被手机摄像头捕捉到\n• 红色和黄色滤镜可以增强红外光的可见性\n• 在完全黑暗的环境中，偷拍设备的镜头和LED会反射光线\n• " +
                            "通过滤镜观察，这些反射点会呈现为明显的亮点",
                            "我知道了", "", "", false);
                    } else {
                        jallaNorDetectorActivity.setupUi();
                    }
                } else {
                    AppUtils.showFadingToast(jallaNorDetectorActivity, "需要相机权限才能使用偷拍检测功能");
                    jallaNorDetectorActivity.finish();
                }
                return;
            // Granted saves the image. Denied on API 29 or lower shows a settings alert when
            // WRITE_EXTERNAL_STORAGE is still missing and a toast otherwise; denied above API 29
            // does nothing.
            case 13:
                GaussianBlurActivity gaussianBlurActivity = (GaussianBlurActivity) target;
                gaussianBlurActivity.getClass();

                if (granted.booleanValue()) {
                    gaussianBlurActivity.saveImage();
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (!app.permission.legacy.PermissionChecker.hasPermission(gaussianBlurActivity.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(gaussianBlurActivity, 9);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(callbackDispatcher, gaussianBlurActivity, "权限获取失败", "没有存储权限，将无法保存处理后的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(gaussianBlurActivity.context, "未授予存储权限，无法保存处理后的图片");
                    }
                }
                return;
            // Granted converts the video. Denied on API 23 or higher shows a settings alert when
            // storage is not granted and a toast otherwise; denied below API 23 does nothing.
            default:
                JaltaToActivity jaltaToActivity = (JaltaToActivity) target;
                jaltaToActivity.getClass();

                if (granted.booleanValue()) {
                    jaltaToActivity.convertVideo();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.isStorageGranted(jaltaToActivity)) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        MultiCallback multiCallback = new MultiCallback(jaltaToActivity, 6);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(multiCallback, jaltaToActivity, "权限获取失败", "没有存储权限，将无法保存视频。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(jaltaToActivity.context, "未授予存储权限，无法保存视频");
                    }
                }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Object target = this.target;
        // Kinds 12, 14, 16 and 18 share text through a chooser and ignore menuItem, returning
        // false whether or not anything was shared; the default branch acts only on action_save.
        switch (kind) {
            case 12:
                SoltaTecActivity soltaTecActivity = (SoltaTecActivity) target;
                if (soltaTecActivity.question.isEmpty() || soltaTecActivity.answer.isEmpty()) {
                    AppUtils.showFadingToast(soltaTecActivity.context, "没有内容可分享");
                    return false;
                } else {
                    // With question "A" and answer "B" the shared text is the question label, A, a
                    // blank line, then the answer label and B.
                    String text = "问题：" + soltaTecActivity.question + "\n\n答案：" + soltaTecActivity.answer;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    Intent shareIntent = Intent.createChooser(sendIntent, "分享脑筋急转弯");
                    soltaTecActivity.startActivity(shareIntent);
                    return false;
                }
            case 14:
                DalmeNexActivity dalmeNexActivity = (DalmeNexActivity) target;
                if (dalmeNexActivity.content.isEmpty()) {
                    AppUtils.showFadingToast(dalmeNexActivity.context, "没有内容可分享");
                    return false;
                } else {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dalmeNexActivity.content);
                    Intent shareIntent = Intent.createChooser(sendIntent, "分享彩虹屁文案");
                    dalmeNexActivity.startActivity(shareIntent);
                    return false;
                }
            case 16:
                CalsaZaActivity calsaZaActivity = (CalsaZaActivity) target;
                if (calsaZaActivity.question.isEmpty() || calsaZaActivity.answer.isEmpty()) {
                    AppUtils.showFadingToast(calsaZaActivity.context, "没有内容可分享");
                    return false;
                } else {
                    // Same layout as kind 12, but with a different answer label.
                    String text = "问题：" + calsaZaActivity.question + "\n\n回答：" + calsaZaActivity.answer;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    Intent shareIntent = Intent.createChooser(sendIntent, "分享弱智问题");
                    calsaZaActivity.startActivity(shareIntent);
                    return false;
                }
            case 18:
                ZhaNanActivity zhaNanActivity = (ZhaNanActivity) target;
                if (zhaNanActivity.lastText.isEmpty()) {
                    AppUtils.showFadingToast(zhaNanActivity.context, "没有内容可分享");
                    return false;
                } else {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, zhaNanActivity.lastText);
                    Intent shareIntent = Intent.createChooser(sendIntent, "分享渣男语录");
                    zhaNanActivity.startActivity(shareIntent);
                    return false;
                }
            default:
                FunctionSortActivity functionSortActivity = (FunctionSortActivity) target;
                functionSortActivity.getClass();

                // Only action_save is consumed and returns true; any other item returns false and
                // leaves the favorites unchanged.
                if (menuItem.getItemId() == R.id.action_save) {
                    // 设置排序号并保存
                    for (int position = 0; position < functionSortActivity.favorites.size(); position++) {
                        MyFavor favor = (MyFavor) functionSortActivity.favorites.get(position);
                        favor.setSort(position);
                        favor.save();
                    }

                    FavorSyncManager.getInstance().uploadFavorData(new DialogHolder(10));

                    // 发送广播通知功能排序已更改
                    Intent broadcastIntent = new Intent("com.elderex.toolbox.FUNCTION_SORT_CHANGED");
                    functionSortActivity.sendBroadcast(broadcastIntent);

                    functionSortActivity.finish();
                    return true;
                } else {
                    return false;
                }
        }
    }
}
