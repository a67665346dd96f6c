/*
 * Runs one of many small jobs picked by an integer kind: UI updates for several activities,
 * blocking HTTP lookups that parse JSON, camera-session wiring, and steps of an image-capture
 * pipeline. The network kinds (5 and 28) build a result and post a new TaskRunnable or another
 * runnable back to the activity's handler, so fetching and UI updates happen in separate runs.
 * Capture kind 17 posts 18, 19 or 20 to the main thread, and those hand off to the processor's
 * executor (22, 23 or an ActionRunnable). State is shared only through the target objects, such as
 * adapter items, loading flags and ProcessingState.finished.
 */
package app.task;

import app.adapter.ActionHandler;
import app.adapter.ActionRunnable;

import app.async.CameraSessionTask;
import app.async.CameraStreamKey;
import app.async.SessionEntry;
import app.async.SessionHandle;
import app.async.SessionState;
import app.async.SessionStatus;
import app.async.SurfaceTask;

import app.cache2.ActionCallback;
import app.cache2.ClickAction;
import app.cache2.SelectorHolder;

import app.capture.ActivityImageToBase64Binding;
import app.capture.CaptureContext;
import app.capture.CaptureProcessor;
import app.capture.ProcessingRequest;
import app.capture.ProcessingState;
import app.capture.RetryQueue;

import app.dispatch.DispatchSession;
import app.dispatch.DispatchTask;
import androidx.camera.core.ImageProxy;
import app.dispatch.RequestTarget;
import app.dispatch.ResultListener;
import app.dispatch.CaptureRequest2;

import app.permission.ExecutorProvider;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import app.touch2.MagnifierFadeRunnable;

import app.ratelimit.FutureFactory;
import app.limit.RateLimiter;

import app.session.SessionCallback;
import app.session.SessionController;
import app.session.SessionPhase;

import com.google.android.material.snackbar.Snackbar;
import app.toolbox.upload.ToolboxCallbackHolder;

import app.ui3.DialogManager;

import app.util.AppUtils;
import app.util.CommonUtils2;
import app.theme2.CommonUtils;
import androidx.camera.core.Logger;
import http.HttpClient;
import app.report.ErrorReporter;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.text.EditTextUtil;
import app.callback.Callback;
import app.tasks.MeanSearchEntry;
import app.tasks.UiTask;
import app.listeners.TextEntry;
import app.listeners.MultiTypeAdapter;
import app.ThemedActivity;

import alipay.BindingHolder;

import futures.CombinedFuture;
import futures.DispatchRunnable;
import futures.FutureListener;
import futures.FutureUtils;
import futures.ListenableTask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.entity.LoveQuotesData;
import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.lovequotes.LoveQuotesActivity;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.sourcecode.SourceCodeActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditDetailActivity;
import com.elderex.toolbox.functions.websitesynthesis.WebsiteSynthesisActivity;
import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.functions.wheel.WheelListActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;

/** Runs one of several posted actions, selected by {@code kind}, on {@code target} with {@code payload}. */
public final class TaskRunnable implements Runnable {
  /**
   * Selects the branch in run(); kinds without a case, such as 29, fall to the default branch.
   */
  public final int kind;
  /**
   * Object the chosen branch casts and acts on; its required type depends on kind, and a mismatch
   * throws ClassCastException when the job runs.
   */
  public final Object target;
  /**
   * Per-kind argument (string, JSON object, exception, list, future and so on), cast in the branch
   * just like target.
   */
  public final Object payload;

  /**
   * Stores the three values without checks, so type errors in target or payload only surface
   * later, in run().
   */
  public TaskRunnable(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Blocks until the surface's termination future finishes, then reports the decremented use
   * counter with the limit. Any failure is logged with the caller's stack trace from payload and
   * rethrown unchecked.
   */
  private void terminateSurface() {
    final CameraStreamKey key = (CameraStreamKey) target;
    String stackTrace = (String) payload;
    // getClass() here only forces a NullPointerException for a null key before any work starts;
    // the same idiom recurs below.
    key.getClass();
    try {
      key.terminationFuture.get();
      // decrementAndGet returns the new value, so a counter of 3 is passed as 2 together with the
      // current limit.
      key.notifyTerminated(key.counter.decrementAndGet(), key.limit.get(), "Surface terminated");
      return;
    } catch (Exception e) {
      Logger.w(
          "DeferrableSurface",
          "Unexpected surface termination for " + key + "\nStack Trace:\n" + stackTrace);
      // The state snapshot in the message (closed, useCount) is read while holding the key's lock,
      // so the two values are taken together under one lock hold.
      synchronized (key.lock) {
        throw new IllegalArgumentException(
            String.format(
                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                key, key.closed, key.useCount),
            e);
      }
    }
  }

  /**
   * Does nothing unless the session state is active. Closing-type statuses stop the controller and
   * cancel its pending future. Opening-type statuses start it once. A second opening status while
   * started changes nothing, and any other status is ignored.
   */
  private void syncSessionState() {
    final SessionState sessionState = (SessionState) this.target;
    if (sessionState.active.get()) {
      SessionEntry entry = (SessionEntry) this.payload;
      entry.getClass();
      SessionController controller = sessionState.controller;
      controller.getClass();
      SessionStatus status = entry.status;
      if (status == SessionStatus.CLOSING
          || status == SessionStatus.CLOSED
          || status == SessionStatus.RELEASING
          || status == SessionStatus.RELEASED) {
        controller.setPhase(SessionPhase.IDLE);
        // Only a started controller has a pending chain to cancel; cancel(false) does not
        // interrupt it, and clearing the field lets a later open build a fresh chain.
        if (controller.started) {
          controller.started = false;
          FutureListener pending = controller.pending;
          if (pending != null) {
            pending.cancel(false);
            controller.pending = null;
          }
        }
      } else if ((status == SessionStatus.OPENING
              || status == SessionStatus.OPEN
              || status == SessionStatus.PENDING_OPEN)
          && !controller.started) {
        // Start path: builds a future from a CameraSessionTask, passes it through two transform
        // stages on direct executors, stores the result as controller.pending, and attaches a
        // listener that receives the same captureConfigs list and handle.
        controller.setPhase(SessionPhase.IDLE);
        // This single list instance is shared by the session task and the final BindingHolder
        // listener, so the listener sees whatever the task put into it.
        ArrayList captureConfigs = new ArrayList();
        SessionHandle handle = controller.handle;
        FutureListener listener =
            FutureListener.of(
                FutureFactory.create(new CameraSessionTask(controller, handle, captureConfigs)));
        SessionCallback callback = new SessionCallback(controller);
        RateLimiter limiter = ExecutorProvider.getDirectExecutor();
        listener.getClass();
        ListenableTask task = FutureUtils.transform(listener, callback, limiter);
        SessionCallback callback2 = new SessionCallback(controller);
        ToolboxCallbackHolder callback3 = new ToolboxCallbackHolder(callback2, 8);
        RateLimiter limiter2 = ExecutorProvider.getDirectExecutor();
        FutureListener pending2 = FutureUtils.transform(task, callback3, limiter2);
        controller.pending = pending2;
        BindingHolder callback4 = new BindingHolder(controller, captureConfigs, handle, 11);
        RateLimiter limiter3 = ExecutorProvider.getDirectExecutor();
        pending2.addListener(new DispatchRunnable(0, pending2, callback4), limiter3);
        // Set last, so a later opening status does not build a second chain while this one exists.
        controller.started = true;
      }
    }
  }

  /**
   * Performs a blocking HTTP GET and must not run on the main thread. A code of 200 turns each
   * data element into an entry and posts kind 29 (handled by the default branch). Any other code
   * posts the JSON to a UiTask. Any exception, including a missing JSON key, posts an
   * ActionRunnable instead.
   */
  private void searchMeaning() {
    String mean = (String) payload;
    final MeanSearchActivity activity = (MeanSearchActivity) target;
    final Handler handler = activity.handler;
    try {
      // String.valueOf turns a null payload into the text "null" before it is encoded;
      // defaultQuery is appended without encoding.
      String url = "https://api.service.example/api9/meansearch/?mean=" + URLEncoder.encode(String.valueOf(mean), "UTF-8") + "&type=" + activity.defaultQuery;
      String response = HttpClient.getInstance().get(url);
      System.out.println("查句 = " + response);
      JSONObject jsonObject = new JSONObject(response);
      if (jsonObject.getInt("code") == 200) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        ArrayList<MeanSearchEntry> dataList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject itemObject = jsonArray.getJSONObject(i);
          MeanSearchEntry entry = new MeanSearchEntry();
          // getString throws on a missing "quote" or "source", which sends the whole lookup to the
          // catch branch rather than skipping one item.
          entry.word = itemObject.getString("quote");
          entry.meaning = itemObject.getString("source");
          dataList.add(entry);
        }
        handler.post(new TaskRunnable(29, activity, dataList));
      } else {
        handler.post(new UiTask(0, activity, jsonObject));
      }
    } catch (Exception e) {
      e.printStackTrace();
      handler.post(new ActionRunnable(activity, 13));
    }
  }

  @Override
  public final void run() {
    // Both fields are read once into locals; every branch casts them to the types that kind
    // expects.
    Object arg = this.payload;
    Object owner = this.target;
    switch (this.kind) {
      case 0:
        // Failure display for the quotes screen: closes the loading dialog and toasts the message
        // from payload.
        final LoveQuotesActivity activity = (LoveQuotesActivity) owner;
        final String title = (String) arg;
        activity.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(activity.self, title);
        break;
      case 1:
        // Here the owner is an ActionCallback, and the activity is its target; the result texts
        // are filled in and made visible before the dialog closes.
        final LoveQuotesActivity activity2 = (LoveQuotesActivity) ((ActionCallback) owner).target;
        LoveQuotesData data = (LoveQuotesData) arg;
        activity2.binding.questionText.setText("对方说：" + data.getQuestion());
        activity2.binding.answerText.setText("你可以回复：" + data.getAnswer());
        activity2.binding.resultLayout.setVisibility(View.VISIBLE);
        DialogManager.getInstance().dismissLoadingDialog();
        break;
      case 2:
        ActionHandler actionHandler = (ActionHandler) owner;
        // optString falls back to the default text when the response has no "msg" key.
        final String errorMsg = ((JSONObject) arg).optString("msg", "审核失败");
        actionHandler.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        // The activity to toast on is held in the handler's payload field, not in the handler
        // itself.
        AppUtils.showFadingToast(((WebsiteAuditDetailActivity) actionHandler.payload).self, errorMsg);
        break;
      case 3:
        ActionHandler actionHandler2 = (ActionHandler) owner;
        Exception e = (Exception) arg;
        actionHandler2.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        // Same dialog-close-and-toast path as kind 2, but the text comes from the exception's
        // message.
        AppUtils.showFadingToast(((WebsiteAuditDetailActivity) actionHandler2.payload).self, e.getMessage());
        break;
      case 4:
        ((BigFileCleanerActivity) owner).binding.titleView.setText((String) arg);
        break;
      case 5:
        // Blocking HTTP lookup for a site summary. Each section (ICP subject, ICP website, WHOIS,
        // DNS) is added only when its key exists and is not JSON null. Missing leaf fields show
        // the fallback text. The list goes to kind 6 and a non-200 response goes to kind 7.
        final String url = (String) arg;
        final WebsiteSynthesisActivity synthesisActivity = (WebsiteSynthesisActivity) owner;
        final Handler synthesisHandler = synthesisActivity.handler;
        try {
            final String apiUrl = "https://api.service.example/api9/website/synthesis.php?url=" + URLEncoder.encode(String.valueOf(url), "UTF-8");
            final String result = HttpClient.getInstance().get(apiUrl);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                JSONObject synthesisData = jsonObject.getJSONObject("data");
                final ArrayList<TextEntry> items = new ArrayList<>();
                if (synthesisData.has("icp") && !synthesisData.isNull("icp")) {
                    final JSONObject icp = synthesisData.getJSONObject("icp");
                    if (icp.has("subject") && !icp.isNull("subject")) {
                        final JSONObject subject = icp.getJSONObject("subject");
                        final TextEntry subjectItem = new TextEntry();
                        subjectItem.title = "ICP备案主体";
                        subjectItem.description = "主体名称: " + subject.optString("name", "未知") + "\n" +
                                       "主体性质: " + subject.optString("nature", "未知") + "\n" +
                                       "备案号: " + subject.optString("license", "未知") + "\n" +
                                       "更新时间: " + subject.optString("updateTime", "未知");
                        items.add(subjectItem);
                    }
                    if (icp.has("website") && !icp.isNull("website")) {
                        final JSONObject website = icp.getJSONObject("website");
                        final TextEntry websiteItem = new TextEntry();
                        websiteItem.title = "ICP备案网站";
                        websiteItem.description = "域名: " + website.optString("domain", "未知") + "\n" +
                                       "备案号: " + website.optString("license", "未知");
                        items.add(websiteItem);
                    }
                }
                if (synthesisData.has("whois") && !synthesisData.isNull("whois")) {
                    final JSONObject whois = synthesisData.getJSONObject("whois");
                    final TextEntry whoisItem = new TextEntry();
                    whoisItem.title = "WHOIS信息";
                    final StringBuilder whoisInfo = new StringBuilder();
                    // Array sections get a header, one "- " line per element and a blank line; the
                    // dates and registrar are always appended to the WHOIS text, with fallbacks.
                    if (whois.has("Domain Status") && !whois.isNull("Domain Status")) {
                        whoisInfo.append("域名状态:\n");
                        final JSONArray domainStatus = whois.getJSONArray("Domain Status");
                        for (int i = 0; i < domainStatus.length(); i++) {
                            whoisInfo.append("- ").append(domainStatus.getString(i)).append("\n");
                        }
                        whoisInfo.append("\n");
                    }
                    if (whois.has("Name Server") && !whois.isNull("Name Server")) {
                        whoisInfo.append("域名服务器:\n");
                        final JSONArray nameServers = whois.getJSONArray("Name Server");
                        for (int i = 0; i < nameServers.length(); i++) {
                            whoisInfo.append("- ").append(nameServers.getString(i)).append("\n");
                        }
                        whoisInfo.append("\n");
                    }
                    whoisInfo.append("创建日期: ").append(whois.optString("Created Date", "未知")).append("\n")
                            .append("更新日期: ").append(whois.optString("Updated Date", "未知")).append("\n")
                            .append("到期日期: ").append(whois.optString("Expiry Date", "未知")).append("\n")
                            .append("注册商: ").append(whois.optString("Registrar", "未知"));
                    whoisItem.description = whoisInfo.toString();
                    items.add(whoisItem);
                }
                if (synthesisData.has("dns") && !synthesisData.isNull("dns")) {
                    final JSONObject dns = synthesisData.getJSONObject("dns");
                    final TextEntry dnsItem = new TextEntry();
                    dnsItem.title = "DNS解析信息";
                    final StringBuilder dnsInfo = new StringBuilder();
                    // Unlike AAAA, CNAME and NS below, the A header is written even for an empty
                    // array. With A = [x, y] and an empty AAAA, the text is "A记录:\n- x\n- y\n\n",
                    // and AAAA adds nothing.
                    if (dns.has("A") && !dns.isNull("A")) {
                        dnsInfo.append("A记录:\n");
                        final JSONArray aRecords = dns.getJSONArray("A");
                        for (int i = 0; i < aRecords.length(); i++) {
                            dnsInfo.append("- ").append(aRecords.getString(i)).append("\n");
                        }
                        dnsInfo.append("\n");
                    }
                    if (dns.has("AAAA") && !dns.isNull("AAAA")) {
                        final JSONArray aaaaRecords = dns.getJSONArray("AAAA");
                        if (aaaaRecords.length() > 0) {
                            dnsInfo.append("AAAA记录:\n");
                            for (int i = 0; i < aaaaRecords.length(); i++) {
                                dnsInfo.append("- ").append(aaaaRecords.getString(i)).append("\n");
                            }
                            dnsInfo.append("\n");
                        }
                    }
                    if (dns.has("CNAME") && !dns.isNull("CNAME")) {
                        final JSONArray cnameRecords = dns.getJSONArray("CNAME");
                        if (cnameRecords.length() > 0) {
                            dnsInfo.append("CNAME记录:\n");
                            for (int i = 0; i < cnameRecords.length(); i++) {
                                dnsInfo.append("- ").append(cnameRecords.getString(i)).append("\n");
                            }
                            dnsInfo.append("\n");
                        }
                    }
                    if (dns.has("NS") && !dns.isNull("NS")) {
                        final JSONArray nsRecords = dns.getJSONArray("NS");
                        if (nsRecords.length() > 0) {
                            dnsInfo.append("NS记录:\n");
                            for (int i = 0; i < nsRecords.length(); i++) {
                                dnsInfo.append("- ").append(nsRecords.getString(i)).append("\n");
                            }
                            dnsInfo.append("\n");
                        }
                    }
                    // GEO is appended last and without a trailing newline, so the description ends
                    // with its area line.
                    if (dns.has("GEO") && !dns.isNull("GEO")) {
                        final JSONObject geo = dns.getJSONObject("GEO");
                        dnsInfo.append("地理位置信息:\n")
                                .append("ISP: ").append(geo.optString("isp", "未知")).append("\n")
                                .append("区域: ").append(geo.optString("area", "未知"));
                    }
                    dnsItem.description = dnsInfo.toString();
                    items.add(dnsItem);
                }
                // If the response held none of the sections, the list is empty; kind 6 then clears
                // the adapter and shows a notice.
                synthesisHandler.post(new TaskRunnable(6, synthesisActivity, items));
            } else {
                synthesisHandler.post(new TaskRunnable(7, synthesisActivity, jsonObject));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Any exception, including a malformed response, posts an ActionRunnable with code 1
            // instead of a result.
            synthesisHandler.post(new ActionRunnable(synthesisActivity, 1));
        }
        break;
      case 6:
        // Result display for the site summary: closes the dialog, then puts the list into the
        // adapter or, if it is empty, an empty list plus a snackbar.
        final WebsiteSynthesisActivity activity3 = (WebsiteSynthesisActivity) owner;
        activity3.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        ArrayList list = (ArrayList) arg;
        if (!list.isEmpty()) {
            MultiTypeAdapter adapter = activity3.adapter;
            // The adapter takes this list instance directly, and notifyDataSetChanged redraws all
            // rows.
            adapter.items = list;
            adapter.notifyDataSetChanged();
            break;
        } else {
            MultiTypeAdapter adapter = activity3.adapter;
            adapter.items = new ArrayList();
            adapter.notifyDataSetChanged();
            Snackbar.make(activity3.binding.rootLayout, "未找到网站信息", Snackbar.LENGTH_SHORT).show();
            break;
        }
      case 7:
        final WebsiteSynthesisActivity activity4 = (WebsiteSynthesisActivity) owner;
        activity4.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        // The message is built by EditTextUtil from the JSON's "msg" key with a fallback, starting
        // from the "查询失败：" prefix.
        Snackbar.make(activity4.binding.rootLayout, EditTextUtil.buildMessage((JSONObject) arg, "msg", "未知错误", new StringBuilder("查询失败：")), Snackbar.LENGTH_SHORT).show();
        break;
      case 8:
        ((SelectorHolder) owner).getClass();
        // Kinds 8 and 9 apply the payload task to the owner after the owner's null check.
        SurfaceTask surfaceTask = (SurfaceTask) arg;
        surfaceTask.apply((SelectorHolder) owner);
        break;
      case 9:
        ((DispatchTask) owner).getClass();
        SurfaceTask surfaceTask2 = (SurfaceTask) arg;
        surfaceTask2.apply((DispatchTask) owner);
        break;
      case 10:
        ((DispatchSession) owner).accept((RequestTarget) arg);
        break;
      case 11:
        // Failure path for the wallpaper list after an error response: stops all three loading
        // indicators, toasts the server message and clears the loading flag.
        final BingWallpaperActivity activity5 = (BingWallpaperActivity) owner;
        final ProgressBar progressBar = (ProgressBar) activity5.binding.progressBar;
        // The bar keeps its layout space.
        progressBar.setVisibility(View.INVISIBLE);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity5.binding.swipeRefreshLayout;
        swipeRefreshLayout.setRefreshing(false);
        loadMoreRecyclerView loadmorerecyclerview = (loadMoreRecyclerView) activity5.binding.recyclerView;
        loadmorerecyclerview.finishLoading();
        String msg = ((JSONObject) arg).optString("msg", "未知错误");
        AppUtils.showFadingToast(activity5.self, "请求失败：" + msg);
        // Reset at the end so that another page request is allowed once the UI has been restored.
        activity5.loading = false;
        break;
      case 12:
        // Same cleanup as kind 11, but for an exception, which is passed to ErrorReporter with a
        // prefix and the themed activity.
        final BingWallpaperActivity requestCallback = (BingWallpaperActivity) owner;
        final ProgressBar progressBar2 = (ProgressBar) requestCallback.binding.progressBar;
        progressBar2.setVisibility(View.INVISIBLE);
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) requestCallback.binding.swipeRefreshLayout;
        swipeRefreshLayout2.setRefreshing(false);
        loadMoreRecyclerView loadmorerecyclerview2 = (loadMoreRecyclerView) requestCallback.binding.recyclerView;
        loadmorerecyclerview2.finishLoading();
        Exception exception = (Exception) arg;
        ThemedActivity themed = requestCallback.self;
        StringBuilder prefix = new StringBuilder("网络请求失败：");
        ErrorReporter.report(exception, prefix, themed);
        requestCallback.loading = false;
        break;
      case 13:
        Exception exception2;
        // Completes camera startup from a provider future: binds the use cases with a lens
        // selector, schedules a fade 500 ms later, then starts zoom halfway between 1 and the
        // maximum ratio.
        java.util.concurrent.Future callbackHolder = (java.util.concurrent.Future) arg;
        MagnifierActivity activity6 = (MagnifierActivity) owner;
        activity6.getClass();
        try {
            // get() blocks until the camera provider future resolves. Its ExecutionException and
            // InterruptedException are caught below, but exceptions from bindCameraUseCases or the
            // zoom state propagate.
            activity6.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) callbackHolder.get();
            // The selector must be set before bindCameraUseCases(), which uses it.
            androidx.camera.core.CameraSelector cameraSelector = new androidx.camera.core.CameraSelector.Builder().requireLensFacing(1).build();
            // Lens facing 1 is the CameraX constant for the back camera.
            activity6.cameraSelector = cameraSelector;
            activity6.bindCameraUseCases();
            new Handler(Looper.getMainLooper()).postDelayed(new MagnifierFadeRunnable(activity6, 1), 500);
            // With no camera or no zoom value yet, the zoom setup is skipped and the defaults are
            // left unchanged.
            if (activity6.camera == null || activity6.camera.getCameraInfo().getZoomState().getValue() == null) {
            } else {
                float maxRatio = activity6.camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio();
                // pinchScale keeps the maximum ratio even when it is 1, so zoom can never exceed
                // it.
                activity6.pinchScale = maxRatio;
                if (maxRatio > 1.0f) {
                    try {
                        // Midpoint of the zoom range: max 4.0 gives (3/2)+1 = 2.5. The seek bar
                        // progress is then (1.5/3)*100 = 50, and any max above 1 gives 50.
                        float initialRatio = (((maxRatio - 1.0f) / 2.0f) + 1.0f);
                        activity6.zoomRatio = initialRatio;
                        activity6.binding.seekBar.setProgress((int) (((initialRatio - 1.0f) / (maxRatio - 1.0f)) * 100.0f));
                        activity6.applyZoom();
                    } catch (Exception zoomException) {
                        zoomException.printStackTrace();
                    }
                }
            }
        } catch (ExecutionException | InterruptedException cameraException) {
            exception2 = cameraException;
            Log.e("MagnifierActivity", "Error starting camera: " + exception2.getMessage());
            AppUtils.showFadingToast(activity6, "启动相机失败: " + exception2.getMessage());
        }
        break;
      case 14:
        // Closes the dialog, toasts the fetch error and finishes the activity, since it cannot
        // show anything without the source.
        SourceCodeActivity activity7 = (SourceCodeActivity) owner;
        activity7.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        Exception exception3 = (Exception) arg;
        AppUtils.showFadingToast(activity7.self, "获取源码失败：" + exception3.getMessage());
        activity7.finish();
        break;
      case 15:
        // Opens the soft keyboard for the given field; SHOW_IMPLICIT marks the request as not
        // explicitly asked for by the user.
        final WheelActivity activity8 = (WheelActivity) owner;
        final EditText editText = (EditText) arg;
        // A null manager skips the request.
        final InputMethodManager imm = (InputMethodManager) activity8.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        break;
      case 16:
        // Same keyboard request as kind 15, for the list screen's field.
        final WheelListActivity activity9 = (WheelListActivity) owner;
        final EditText editText2 = (EditText) arg;
        final InputMethodManager imm2 = (InputMethodManager) activity9.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm2 != null) {
            imm2.showSoftInput(editText2, InputMethodManager.SHOW_IMPLICIT);
        }
        break;
      case 17:
        // Processes one capture request off the main thread. With no callback in the context it
        // produces an ImageProxy (kind 18), otherwise a bitmap result (kind 19). Each outcome is
        // delivered through the main-thread executor.
        final ActivityImageToBase64Binding pipeline = (ActivityImageToBase64Binding) owner;
        final ProcessingRequest request = (ProcessingRequest) arg;
        final CaptureContext context = request.context;
        try {
            if (context.callback == null) {
                final ImageProxy bitmap = pipeline.processImage(request);
                CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(18, context, bitmap));
            } else {
                final Callback bitmaps = pipeline.processBitmap(request);
                CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(19, context, bitmaps));
            }
        } catch (CaptureRequest2 e5) {
            // Pipeline errors of this type are forwarded unchanged; the two catches below wrap
            // other failures into the same type for kind 20.
            final CaptureRequest2 error = e5;
            CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(20, context, error));
        } catch (OutOfMemoryError error2) {
            final CaptureRequest2 error3 = new CaptureRequest2("Processing failed due to low memory.", error2);
            CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(20, context, error3));
        } catch (RuntimeException e6) {
            final CaptureRequest2 error4 = new CaptureRequest2("Processing failed.", e6);
            CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(20, context, error4));
        }
        break;
      case 18:
        // Main-thread delivery of an image result. If the state is already finished, the result is
        // dropped, so only the first of kinds 18, 19 and 20 takes effect. Otherwise it checks that
        // the request's result future is done, marks the state finished and hands the image to the
        // processor's executor.
        final CaptureContext captureContext = (CaptureContext) owner;
        final ProcessingState state = captureContext.state;
        final ImageProxy image = (ImageProxy) arg;
        CommonUtils2.checkMainThread();
        if (!state.finished) {
            final boolean isDone = state.request.result.isDone();
            // Throws if the request's result future is not yet done, so the final result cannot be
            // delivered before the capture itself.
            CommonUtils.checkState("onImageCaptured() must be called before onFinalResult()", isDone);
            state.finish();
            final CaptureProcessor processor = state.processor;
            processor.executor.execute(new ActionRunnable(processor, image));
        }
        break;
      case 19:
        // Same checks and finish step as kind 18, then the processor's executor runs kind 23 with
        // this result.
        final CaptureContext captureContext2 = (CaptureContext) owner;
        final ProcessingState state2 = captureContext2.state;
        final Callback bitmaps2 = (Callback) arg;
        CommonUtils2.checkMainThread();
        if (!state2.finished) {
            final boolean isDone2 = state2.request.result.isDone();
            CommonUtils.checkState("onImageCaptured() must be called before onFinalResult()", isDone2);
            state2.finish();
            final CaptureProcessor processor2 = state2.processor;
            processor2.executor.execute(new TaskRunnable(23, processor2, bitmaps2));
        }
        break;
      case 20:
        // Error counterpart of kind 18: after the same guard and finish, kind 22 reports the
        // failure on the processor's executor.
        final CaptureContext captureContext3 = (CaptureContext) owner;
        final ProcessingState state4 = captureContext3.state;
        final CaptureRequest2 error5 = (CaptureRequest2) arg;
        CommonUtils2.checkMainThread();
        if (!state4.finished) {
            final boolean isDone3 = state4.request.result.isDone();
            CommonUtils.checkState("onImageCaptured() must be called before onFinalResult()", isDone3);
            state4.finish();
            CommonUtils2.checkMainThread();
            final CaptureProcessor processor3 = state4.processor;
            processor3.executor.execute(new TaskRunnable(22, processor3, error5));
        }
        break;
      case 21:
        ((RetryQueue) owner).pending.remove((ProcessingState) arg);
        break;
      case 22:
        // Reports a capture failure to the processor's listener; a null listener throws an
        // IllegalStateException instead.
        final CaptureProcessor processor4 = (CaptureProcessor) owner;
        final CaptureRequest2 error6 = (CaptureRequest2) arg;
        ResultListener listener = processor4.listener;
        if (listener == null) {
          throw new IllegalStateException("One and only one callback is allowed.");
        } else {
            listener.onCaptureFailed(error6);
            break;
        }
      case 23:
        // Null-checks the listener and the payload, then calls onCancel on the listener; the
        // payload itself is not used further.
        final CaptureProcessor processor5 = (CaptureProcessor) owner;
        final Callback cancelCallback = (Callback) arg;
        processor5.listener.getClass();
        cancelCallback.getClass();
        processor5.listener.onCancel();
        break;
      case 24:
        terminateSurface();
        break;
      case 25:
        // Timeout check for a combined surface future: if it is still pending, the completer fails
        // with a TimeoutException and the future is cancelled with interruption. If it already
        // finished, nothing happens.
        final CombinedFuture combinedFuture = (CombinedFuture) owner;
        CallbackToFutureAdapter.Completer resultCallback = (CallbackToFutureAdapter.Completer) arg;
        if (!combinedFuture.isDone()) {
            // The completer is failed first, so its waiters get the timeout rather than a
            // cancellation from the cancel call below.
            resultCallback.setException(new TimeoutException("Cannot complete surfaceList within 5000"));
            combinedFuture.cancel(true);
        }
        break;
      case 26:
        ((androidx.lifecycle.LiveData) ((ClickAction) owner).secondary).removeObserver((androidx.lifecycle.Observer) arg);
        break;
      case 27:
        syncSessionState();
        break;
      case 28:
        searchMeaning();
        break;
      default:
        // Handles kind 29 from searchMeaning and any other unmatched kind: same list display as
        // kind 6, with a notice that no matching sentences were found when the list is empty.
        final MeanSearchActivity activity10 = (MeanSearchActivity) owner;
        activity10.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        ArrayList list2 = (ArrayList) arg;
        if (!list2.isEmpty()) {
            MultiTypeAdapter adapter = activity10.adapter;
            adapter.items = list2;
            adapter.notifyDataSetChanged();
            break;
        } else {
            MultiTypeAdapter adapter = activity10.adapter;
            adapter.items = new ArrayList();
            adapter.notifyDataSetChanged();
            Snackbar.make(activity10.binding.rootLayout, "未找到相关含义的句子", Snackbar.LENGTH_SHORT).show();
            break;
        }
    }
  }
}
