/*
 * Carries out one of several deferred jobs, mostly on Android activities, chosen by an integer
 * kind fixed at construction; run() switches on it and casts target and payload to the types that
 * branch needs. Some branches make a blocking HTTP request and then post a new instance of this
 * class (kinds 1, 18, 19) or another task back through the owning activity's Handler, so the
 * network work and the view updates run as separate posted steps. Other branches only update
 * views, dialogs or toasts from a result or an exception. A further group forwards calls into
 * camera and player objects, completing futures or updating shared listener sets and maps.
 */
package app.iplocation.listeners;

import app.ThemedActivity;
import app.autoclick.AutoClickActionHandler;
import app.autoclick.AutoClickCallbackHandler;
import app.avatar.AvatarCategoryCallback;
import app.catalog.ResourceHistoryAction;
import app.idiom.ResultDisplayTask;
import app.listeners.MultiTypeAdapter;
import app.linuxcommand.LinuxCommandItem;
import app.lottery.LotteryProgressTask;
import app.ui3.DialogManager;
import app.util.AppUtils;

import E.j;
import E.o0_2;
import E.o_2;

import G.FutureAndImageHelpers;

import app.report.ErrorReporter;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Surface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;
import com.elderex.toolbox.functions.avatar.AvatarCategoryActivity;
import com.elderex.toolbox.functions.base64.Base64Activity;
import com.elderex.toolbox.functions.pridatix.PridaTixActivity;
import com.elderex.toolbox.functions.iplocation.IPLocationActivity;
import com.elderex.toolbox.functions.daldavel.DaldaVelActivity;
import com.elderex.toolbox.functions.linuxcommand.LinuxCommandActivity;
import com.elderex.toolbox.functions.location.LocationActivity;
import com.elderex.toolbox.functions.lottery.LotteryActivity;
import com.elderex.toolbox.functions.shorturl.ShortUrlActivity;
import com.elderex.toolbox.functions.similarimagefinder.SimilarImageFinderActivity;
import com.elderex.toolbox.functions.jaltara.JaltaRaActivity;
import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;
import com.elderex.toolbox.wxapi.WXEntryActivity;

import quavetro.WeatherMapCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.text.EditTextUtil;

import http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import t4.s_2;

import v.h_2;
import v.l_2;
import v.n_2;
import v.u_2;
import android.view.View;

/**
 * Runs one of several posted tasks; {@code kind} selects which one and how
 * {@code target} and {@code payload} are interpreted.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); 0 to 28 each have their own branch and every other
     * value, negative ones included, falls into the default JaltaRa error branch.
     */
    public final int kind;

    /**
     * Per-kind argument such as a query string, a JSON response, an exception, a list or a future
     * completer; a payload of the wrong type for the kind fails with ClassCastException only when
     * run() executes.
     */
    public final Object payload;
    /**
     * Object the branch acts on, usually an activity or a callback holding one; it is cast without
     * a null check.
     */
    public final Object target;

    /**
     * Arguments come in the order kind, target, payload, which differs from the field order, so
     * callers must pass the acted-on object second.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Appended in place of the ip parameter when kind 0 gets a null or empty address.
        String emptyParam = "";
        Object data = this.payload;
        Object owner = this.target;
        // Each branch returns on its own; none falls through into the next.
        switch (this.kind) {
            case 0:
                // A null or empty ip leaves out the ip parameter entirely, because
                // TextUtils.isEmpty treats null as empty, so the request carries only the key and
                // full parameters.
                String ip = (String) data;
                IPLocationActivity iPLocationActivity = (IPLocationActivity) owner;
                Handler handler = iPLocationActivity.handler;

                // Any failure in this block, whether network, malformed JSON or a missing result
                // field, skips both success paths and posts IPLocationTask kind 1 instead.
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://apis.tianapi.com/ipquery/index?key=YOUR_TIANAPI_KEY");
                    stringBuilder.append(!TextUtils.isEmpty(ip) ? "&ip=" + URLEncoder.encode(ip, "UTF-8") : emptyParam);
                    stringBuilder.append("&full=1");
                    String ret = HttpClient.getInstance().get(stringBuilder.toString());
                    JSONObject jsonObject = new JSONObject(ret);
                    // Only a code of 200 counts as success; any other code hands the whole
                    // response object, not its result member, to kind 1 so its msg field can be
                    // shown.
                    if (jsonObject.getInt("code") == 200) {
                        jsonObject = jsonObject.getJSONObject("result");
                        String ipqueryNet = jsonObject.getString("ip");
                        jsonObject.getString("continent");
                        String country = jsonObject.getString("country");
                        String province = jsonObject.getString("province");
                        String city = jsonObject.getString("city");

                        String isp = jsonObject.getString("isp");


                        // The parsed fields go to ResultDisplayTask on the activity's handler
                        // instead of touching views here, keeping view work in a separately posted
                        // step.
                        handler.post(new ResultDisplayTask(iPLocationActivity, country, ipqueryNet,
                                province, city, isp, 3));
                    }else {
                        handler.post(new TaskRunnable(1, iPLocationActivity, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new IPLocationTask(iPLocationActivity, 1));
                }
                return;
            case 1:
                IPLocationActivity ipActivity = (IPLocationActivity) owner;
                ipActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Hides the result row so a failed query does not leave an earlier result on
                // screen.
                ipActivity.binding.row5.setVisibility(View.GONE);
                CoordinatorLayout ipRoot = ipActivity.binding.rootView;
                StringBuilder sb = new StringBuilder("查询失败：");
                // Passes the response, the key msg, a fallback text and the prefix builder to
                // EditTextUtil.appendJsonString, and shows its return value briefly.
                Snackbar.make(ipRoot, EditTextUtil.appendJsonString((JSONObject) data, "msg", "未知错误", sb), Snackbar.LENGTH_SHORT).show();

                return;
            case 2:
                Exception error = (Exception) data;
                ThemedActivity activity = (ZaldaVoActivity) owner;
                activity.getClass();
                // Dismisses both the loading and progress dialogs before reporting the merge
                // error; if any of these steps throws, the inner catch reports that second error
                // with its own prefix rather than letting it escape run().
                try {
                    DialogManager.getInstance().dismissLoadingDialog();
                    DialogManager.getInstance().dismissProgressDialog();
                    AppUtils.showFadingToast(activity.self, "合并失败: " + error.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    StringBuilder closeErrorPrefix = new StringBuilder("关闭对话框时出错: ");
                    ErrorReporter.showErrorToast(e, closeErrorPrefix, activity.self);
                }
                return;
            case 3:
                ((PridaTixActivity) owner).binding.titleView.setText((String) data);
                return;
            case 4:
                DaldaVelActivity daldaVelActivity = (DaldaVelActivity) owner;
                daldaVelActivity.binding.progressBar.setVisibility(View.GONE);
                AppUtils.showFadingToast(daldaVelActivity.self, (String) data);
                return;
            case 5:
                // The target is a ResourceHistoryAction whose activity field must be a
                // WXEntryActivity; the payload string is passed straight to requestAccessToken.
                ResourceHistoryAction resourceHistoryAction = (ResourceHistoryAction) owner;
                resourceHistoryAction.getClass();
                int wxDefault = WXEntryActivity.DEFAULT_RESULT;
                ((WXEntryActivity) resourceHistoryAction.activity).requestAccessToken((String) data);
                return;
            case 6:
                n_2 control = (n_2) owner;
                // Takes an id from j() before building h_2 with it, and Futures.propagateTransform
                // passes the future's outcome unchanged to the payload completer through a direct
                // executor.
                long updateId = control.j();
                androidx.camera.core.impl.utils.futures.Futures.propagateTransform(FutureAndImageHelpers.getFuture(new h_2(control, updateId)), (androidx.arch.core.util.Function) input -> input, (CallbackToFutureAdapter.Completer) data, Af.DirectExecutors.directExecutor());
                return;
            case 7:
                // Removes the given callback from both the callback set and the executor map,
                // keeping the two collections in step.
                R.CameraCaptureCallbackSet callbackSet = ((n_2) owner).x;
                HashSet hashSet = callbackSet.callbacks;
                j callback = (j) data;
                hashSet.remove(callback);
                callbackSet.callbackExecutors.remove(callback);
                return;
            case 8:
                o_2 captureResult = (o_2) data;
                ((j) owner).b(captureResult);
                return;
            case 9:
                E.k_2 captureFailure = (E.k_2) data;
                ((j) owner).c(captureFailure);
                return;
            case 10:
                l_2 sessionCallback = (l_2) owner;
                sessionCallback.getClass();
                HashSet matched = new HashSet();
                // Listeners whose onCaptureResult returns true are gathered first and removed
                // after the loop, because removing from the HashSet while its iterator runs would
                // throw ConcurrentModificationException.
                HashSet listeners = sessionCallback.b;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    Camera2CameraControlImpl.CaptureResultListener resultListener = (Camera2CameraControlImpl.CaptureResultListener) it.next();
                    if (resultListener.onCaptureResult((TotalCaptureResult) data)) {
                        matched.add(resultListener);
                    }
                }
                if (!matched.isEmpty()) {
                    listeners.removeAll(matched);
                    return;
                }
                return;
            case 11:
                u_2 cameraImpl = (u_2) owner;
                o6.a_2 session = cameraImpl.q;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) data;
                // With field q null the completer gets FALSE at once and J is never called;
                // otherwise it gets the boolean J returns for u_2.v(q).
                if (session == null) {
                    completer.set(Boolean.FALSE);
                    return;
                }
                completer.set(Boolean.valueOf(cameraImpl.a.J(u_2.v(session))));
                return;
            case 12:
                ((Surface) owner).release();
                ((SurfaceTexture) data).release();
                return;
            case 13:
                u_2 inactiveCamera = (u_2) owner;
                inactiveCamera.getClass();
                String useCaseId = (String) data;
                // Logs the use case id through s before updating the state map.
                inactiveCamera.s("Use case " + useCaseId + " INACTIVE", null);
                LinkedHashMap linkedHashMap = inactiveCamera.a.d;
                // Clears flag d on the use case's entry and drops the entry only if flag c is also
                // false; an id absent from the map changes nothing, but K() is still called
                // afterwards.
                if (linkedHashMap.containsKey(useCaseId)) {
                    o0_2 useCaseState = (o0_2) linkedHashMap.get(useCaseId);
                    useCaseState.d = false;
                    if (!useCaseState.c) {
                        linkedHashMap.remove(useCaseId);
                    }
                }
                inactiveCamera.K();
                return;
            case 14:
                s_2 playerListener = (s_2) owner;
                playerListener.getClass();
                u3.b_2 dispatcher = playerListener.c.b.p;
                // Calls E with D() and the event number 1013; kind 15 follows the same pattern
                // with 1018 and a different argument object.
                dispatcher.E(dispatcher.D(), 1013, new t3.o_2(11));
                return;
            case 15:
                s_2 playerListener2 = (s_2) owner;
                playerListener2.getClass();
                u3.b_2 dispatcher2 = playerListener2.c.b.p;
                dispatcher2.E(dispatcher2.D(), 1018, new u3.a_2(10));
                return;
            case 16:
                AvatarCategoryCallback avatarCategoryCallback = (AvatarCategoryCallback) owner;
                AvatarCategoryActivity avatarCategoryActivity = avatarCategoryCallback.activity;
                // Returns without touching anything if the binding is gone or the activity is
                // destroyed, since the category load can finish after the screen has closed.
                if (avatarCategoryActivity.binding == null || avatarCategoryActivity.isDestroyed()) {
                    return;
                }
                // Clears and refills the existing list in place, so the adapter keeps the same
                // list object and notifyDataSetChanged sees the new contents.
                ArrayList arrayList = avatarCategoryActivity.categories;
                arrayList.clear();
                List list = (List) data;
                arrayList.addAll(list);
                avatarCategoryActivity.categoryAdapter.notifyDataSetChanged();
                ((ProgressBar) avatarCategoryActivity.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout) avatarCategoryActivity.binding.swipeRefresh).setRefreshing(false);
                // Shows the empty-state text when the payload list was empty; the loading bar and
                // refresh spinner are stopped in either case.
                if (arrayList.isEmpty()) {
                    ((TextView) avatarCategoryActivity.binding.emptyText).setVisibility(View.VISIBLE);
                }
                return;
            case 17:
                String keyword = (String) data;
                LinuxCommandActivity linuxCommandActivity = (LinuxCommandActivity) owner;
                Handler handler2 = linuxCommandActivity.handler;
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://api.toolbox.example/api9/linux/");
                    // String.valueOf turns a null keyword into the text null, which is then
                    // encoded and sent rather than causing an exception.
                    stringBuilder.append("?keyword=" + URLEncoder.encode(String.valueOf(keyword), "UTF-8"));
                    String ret = HttpClient.getInstance().get(stringBuilder.toString());
                    JSONObject jsonObject = new JSONObject(ret);
                    if (jsonObject.getInt("code") == 200) {
                        jsonObject = jsonObject.getJSONObject("data");
                        // The response's data object yields a single item, so the list posted as
                        // kind 18 always holds exactly one entry.
                        LinuxCommandItem item = new LinuxCommandItem();
                        item.title = jsonObject.getString("linux");
                        item.subtitle = jsonObject.getString("content");
                        item.detail = jsonObject.getString("link");

                        ArrayList<LinuxCommandItem> items = new ArrayList<>();
                        items.add(item);
                        handler2.post(new TaskRunnable(18, linuxCommandActivity, (Object) items));
                    }else {
                        handler2.post(new TaskRunnable(19, linuxCommandActivity,  (Object)jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This failure task is a different class from this one and is built with
                    // target first and kind second.
                    handler2.post(new app.dispatch9.TaskRunnable(linuxCommandActivity, 29));
                }
                return;
            case 18:
                LinuxCommandActivity commandActivity = (LinuxCommandActivity) owner;
                commandActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                MultiTypeAdapter mulAdapter = commandActivity.adapter;
                // Replaces the adapter's list reference with the posted list instead of copying
                // into it, then redraws.
                mulAdapter.items = (ArrayList) data;
                mulAdapter.notifyDataSetChanged();
                return;
            case 19:
                LinuxCommandActivity failedCommandActivity = (LinuxCommandActivity) owner;
                failedCommandActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout commandRoot = failedCommandActivity.binding.rootLayout;
                StringBuilder commandErrorPrefix = new StringBuilder("查询失败：");
                Snackbar.make(commandRoot, EditTextUtil.appendJsonString((JSONObject) data, "msg", "未知错误", commandErrorPrefix), Snackbar.LENGTH_SHORT).show();
                return;
            case 20:
                ShortUrlActivity shortUrlActivity = (ShortUrlActivity) owner;
                shortUrlActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // The payload must be an IOException, or the cast throws before the loading dialog
                // can be handled.
                AppUtils.showFadingToast(shortUrlActivity.self, "请求失败: " + ((IOException) data).getMessage());
                return;
            case 21:
                // The response is trimmed and stripped of every double quote; for example a
                // response of {"url":"u"} becomes {url:u}, which does not start with http, so the
                // original response is parsed as JSON and urlText becomes u.
                String response = (String) data;
                ShortUrlActivity shortUrlActivity2 = (ShortUrlActivity) ((AutoClickActionHandler) owner).host;
                DialogManager.getInstance().dismissLoadingDialog();

                try {
                    shortUrlActivity2.urlText = response.trim();
                    shortUrlActivity2.urlText = shortUrlActivity2.urlText.replace("\"", "");
                    if (!shortUrlActivity2.urlText.startsWith("http")) {
                        // The untouched response is parsed, because removing quotes would break
                        // the JSON; a parse failure is ignored and urlText keeps the stripped
                        // text.
                        try {
                            JSONObject jSONObject = new JSONObject(response);
                            if (jSONObject.has("url")) {
                                shortUrlActivity2.urlText = jSONObject.getString("url");
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    // An empty response gives empty text, JSONObject throws and is ignored, and
                    // the failure toast is shown; a null response fails at trim and reaches the
                    // outer catch.
                    if (!TextUtils.isEmpty(shortUrlActivity2.urlText)) {
                        ((TextView) shortUrlActivity2.binding.tertiary).setText(shortUrlActivity2.urlText);
                        ((LinearLayout) shortUrlActivity2.binding.holder).setVisibility(View.VISIBLE);
                        AppUtils.showFadingToast(shortUrlActivity2.self, "转换完成");
                    } else {
                        AppUtils.showFadingToast(shortUrlActivity2.self, "生成短链接失败");
                    }
                } catch (Exception e) {
                    StringBuilder parseErrorPrefix = new StringBuilder("解析结果失败: ");
                    ErrorReporter.showErrorToast(e, parseErrorPrefix, shortUrlActivity2.self);
                }

                return;
            case 22:
                WeatherMapCallback weatherMapCallback = (WeatherMapCallback) owner;
                weatherMapCallback.getClass();
                StringBuilder networkErrorPrefix = new StringBuilder("网络请求失败: ");
                // ErrorReporter.appendMessage combines the prefix with the IOException, and the
                // resulting text goes to WeatherMapActivity.showError.
                String networkError = ErrorReporter.appendMessage((IOException) data, networkErrorPrefix);
                ((WeatherMapActivity) weatherMapCallback.target).showError(networkError);
                return;
            case 23:
                Base64Activity base64Activity = (Base64Activity) owner;
                // Shows the encode error and then clears the processing state, so the screen can
                // accept a new request.
                Snackbar.make(base64Activity.binding.rootLayout, "编码失败：" + ((Exception) data).getMessage(), Snackbar.LENGTH_SHORT).show();
                base64Activity.setProcessing(false);
                return;
            case 24:
                LocationActivity locationActivity = (LocationActivity) owner;
                locationActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Mirrors kind 18 for the location list: dismisses the loading dialog, then swaps
                // the adapter's list reference.
                locationActivity.adapter.items = (ArrayList) data;
                locationActivity.adapter.notifyDataSetChanged();
                return;
            case 25:
                LocationActivity failedLocationActivity = (LocationActivity) owner;
                failedLocationActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout locationRoot = failedLocationActivity.binding.rootLayout;
                StringBuilder locationErrorPrefix = new StringBuilder("查询失败：");
                // Same failure handling as kinds 1 and 19, without hiding any result row.
                Snackbar.make(locationRoot, EditTextUtil.appendJsonString((JSONObject) data, "msg", "未知错误", locationErrorPrefix), Snackbar.LENGTH_SHORT).show();
                return;
            case 26:
                ThemedActivity activity2 = ((SimilarImageFinderActivity) owner).self;
                StringBuilder scanErrorPrefix = new StringBuilder("扫描图片时出错: ");
                // The error is reported against the activity's self reference with the scan
                // prefix.
                ErrorReporter.showErrorToast((Exception) data, scanErrorPrefix, activity2);
                return;
            case 27:
                LotteryActivity lotteryActivity = (LotteryActivity) owner;
                lotteryActivity.getClass();
                // The progress update goes through runOnUiThread as LotteryProgressTask kind 1,
                // while the toast right after it is shown on the thread running this task.
                lotteryActivity.runOnUiThread(new LotteryProgressTask(lotteryActivity, 1));
                AppUtils.showFadingToast(lotteryActivity, (String) data);
                return;
            case 28:
                JaltaRaActivity jaltaRaActivity = (JaltaRaActivity) ((AutoClickCallbackHandler) owner).target;
                // The converted text fills the password field, and loading is then turned off.
                jaltaRaActivity.binding.passwordInput.setText((String) data);
                jaltaRaActivity.setLoading(false);
                return;
            default:
                JaltaRaActivity jaltaRaActivity2 = (JaltaRaActivity) ((AutoClickCallbackHandler) owner).target;
                // Catches every unlisted kind; it assumes a target of AutoClickCallbackHandler
                // over a JaltaRaActivity and an Exception payload, showing its message and turning
                // loading off.
                Snackbar.make(jaltaRaActivity2.binding.rootLayout, "转换失败：" + ((Exception) data).getMessage(), Snackbar.LENGTH_SHORT).show();
                jaltaRaActivity2.setLoading(false);
                return;
        }
    }
}
