/*
 * Packs many unrelated deferred jobs into one Runnable. run() switches on type and casts payload
 * and target to what that case needs. Jobs include delivering a done future to a FutureCallback,
 * releasing a semaphore after a task, uploading a bitmap as a GL texture, resending queued
 * statistics and invoking activity-stop methods by reflection. Callers pick the case by type and
 * must pass matching objects, or the casts throw ClassCastException. Any unmatched type hands
 * target to payload as a Consumer2, and toString gives detail only for the future-callback case.
 */
package futures;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import app.server.SelectorUtil;
import events.Dispatcher;
import events.Callback;
import events.EventHandler;

import alipay.AlipayCallback;
import alipay.BindingHolder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.alipay.sdk.app.PayTask;
import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.open.web.security.JniInterface;

import app.server.SelectorHolder;
import app.cache2.DialogConfig;

import app.dispatch8.ActionTask;

import app.compat2.ContextHolder;
import app.compat2.ConfigLoader;
import app.compat2.ReleasingRunnable;
import app.compat2.HttpResponse;

import hybrid.SslDialogParams;
import sslnotice.DialogListener;

import auth.AuthAgent;
import auth.AuthDialog;
import auth.AuthListener;

import handlers.MainThreadHandler;

import bridge.ListenerAdapter;

import web.WebDialog;

import logging.SdkLog;

import app.task2.TaskAction;

import app.floatwindow.DispatchTask;

import sslwarn.SslErrorInfo;
import sslwarn.SslErrorAction;

import app.util.ActivityUtil;

import stats.StatisticStore;

import graphics.BitmapBlurUtil;

import payment.PaymentReporter;

import app.worker.OneShotSignal;


import recreate.RecreateCallback;
import recreate.ActivityRecreateHelper;

import app.wrapper.FontLoader;

import app.dispatch6.CallbackDispatcher2;

import app.imagefilter.ImageFilterMenuListener;

import app.dispatch2.TaskDispatcher;
import app.dispatch2.HttpResult;

import app.dispatch.Response;

import app.params.RequestParams;

import app.cache.Reporter;
import app.cache.ReportItem;

import filter.RenderHolder;
import filter.FilterHolder;
import app.render.FilterRenderer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import functional.Consumer2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.channels.spi.AbstractSelector;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch taken in run() and also decides the form of toString.
     */
    public final int type;
    public final Object payload;
    public final Object target;

    public DispatchRunnable(int type, Object payload, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            // payload must already be done. An input cancelled before this runs reaches onFailure
            // as the CancellationException thrown by get, because that exception is a
            // RuntimeException.
            case 0:
                Throwable cause;
                FutureCallback futureCallback = (FutureCallback) target;
                Object value;
                try {
                    value = FutureUtils.getDoneFuture((ListenableFuture) payload);
                } catch (ExecutionException executionError) {
                    cause = executionError.getCause();
                    // An ExecutionException without a cause is passed whole, so onFailure never
                    // receives null.
                    if (cause == null) {
                        futureCallback.onFailure(executionError);
                        return;
                    }
                    futureCallback.onFailure(cause);
                    return;
                } catch (RuntimeException runtimeException) {
                    cause = runtimeException;
                    futureCallback.onFailure(cause);
                    return;
                } catch (Error error) {
                    cause = error;
                    futureCallback.onFailure(cause);
                    return;
                }
                futureCallback.onSuccess(value);
                return;
            case 1:
                BindingHolder bindingHolder = (BindingHolder) target;
                // primary must be the Activity for the pay call. The returned map travels to the
                // object held in tertiary inside a Message with what 1 and arg1 2.
                Map<String, String> payResult = new PayTask((Activity) bindingHolder.primary).payV2((String) payload, true);
                Message message = new Message();
                message.what = 1;
                message.arg1 = 2;
                message.obj = payResult;
                ((AlipayCallback) bindingHolder.tertiary).sendMessage(message);
                return;
            case 2:
                ((EventHandler) target).handle((Callback) payload);
                return;
            // The semaphore is released in finally, so a waiter is woken even when the runnable
            // throws.
            case 3:
                try {
                    ((Runnable) payload).run();
                } finally {
                    ((Semaphore) target).release();
                }
                return;
            case 4:
                // The selector is shut down, then closed with any close failure ignored, and only
                // then is the semaphore released. A thread that acquires the semaphore therefore
                // finds the close already attempted.
                SelectorUtil.shutdown((SelectorHolder) payload);
                try {
                    ((AbstractSelector) ((SelectorHolder) payload).selector).close();
                } catch (Exception ignored) {
                }
                ((Semaphore) target).release();
                return;
            case 5:
                ((Dispatcher) target).dispatch((Callback) payload);
                return;
            // JniInterface.isJniOk chooses between the native login dialog and a web dialog that loads a
            // jump page built from the agent's parameters.
            case 6:
                Activity activity = (Activity) payload;
                DispatchTask dispatchTask = (DispatchTask) target;
                if (JniInterface.isJniOk) {
                    String url = (String) dispatchTask.callback;
                    AuthListener authListener = (AuthListener) dispatchTask.target;
                    // The dialog starts not loaded and with no start time, and its timeout is
                    // 30000 ms, which is 30 seconds.
                    AuthDialog loginDialog = new AuthDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    loginDialog.isLoaded = false;
                    loginDialog.startTime = 0L;
                    loginDialog.timeout = 30000L;
                    loginDialog.activity = activity;
                    loginDialog.url = url;
                    AuthListener dialogListener = loginDialog.listener = new AuthListener(loginDialog, url, authListener);
                    // Messages for the dialog are handled on the activity's main looper.
                    loginDialog.handler = new MainThreadHandler(loginDialog, dialogListener, activity.getMainLooper(), 1);
                    loginDialog.action = "action_login";
                    loginDialog.bridge = new ListenerAdapter(0);
                    loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    // Showing a dialog on a finishing activity fails with a bad window token, so
                    // the dialog is skipped in that case.
                    if (!activity.isFinishing()) {
                        loginDialog.show();
                    }
                } else {
                    SdkLog.logWarn("openSDK_LOG.AuthAgent", "OpenUi, secure so load failed, goto download QQ.");
                    Bundle bundle = ((AuthAgent) dispatchTask.source).composeParams();
                    StringBuilder b = new StringBuilder("https://openmobile.qq.com/oauth2.0/m_jump_by_version?");
                    if (!TextUtils.isEmpty(""))
                        bundle.putString("need_version", "");
                    // The jump URL is the fixed base followed by the agent's parameters,
                    // URL-encoded.
                    String jumpUrl = b.append(ContextHolder.encodeUrl(bundle)).toString();
                    AuthListener jumpTarget = (AuthListener) dispatchTask.target;
                    WebDialog webDialog = new WebDialog(activity);
                    webDialog.activityRef = new WeakReference<>(activity);
                    webDialog.url = jumpUrl;
                    AuthListener jumpListener = new AuthListener();
                    new WeakReference<>(activity);
                    jumpListener.action = "";
                    jumpListener.url = jumpUrl;
                    jumpListener.listener = jumpTarget;
                    webDialog.listener = jumpListener;
                    // Handler messages for the web dialog run on the main looper, the same as for
                    // the login dialog.
                    webDialog.handler = new MainThreadHandler(webDialog, jumpListener, activity.getMainLooper(), 2);
                    if (!activity.isFinishing()) {
                        webDialog.show();
                    }
                }
                return;
            case 7:
                String timeoutUrl = (String) payload;
                AuthDialog authDialog = (AuthDialog) target;
                SdkLog.logTrace("openSDK_LOG.AuthDialog", "-->timeoutUrl: " + timeoutUrl + " | mRetryUrl: " + authDialog.retryUrl);
                // Only a timeout for the URL still held in retryUrl counts. A timeout that belongs
                // to an earlier URL is ignored.
                if (!timeoutUrl.equals(authDialog.retryUrl)) {
                    return;
                }
                // Reports code 9002 with a timeout message and the pending URL, then closes the
                // dialog.
                authDialog.listener.onError(new TaskAction(9002, "请求页面超时，请稍后重试！", authDialog.retryUrl));
                authDialog.dismiss();
                return;
            case 8:
                ImageFilterMenuListener filterListener = ((FilterHolder) ((RenderHolder) target).holder).listener;
                Activity filterActivity = filterListener.activity;
                // The picked Uri is handled by ActionTask 21 on the activity's UI thread.
                filterActivity.runOnUiThread(new ActionTask(21, filterActivity, (Uri) payload));
                return;
            case 9:
                // This must run on the GL thread, since every GLES20 call needs the current GL
                // context.
                FilterRenderer filterRenderer = (FilterRenderer) target;
                GPUImageFilter filterOperation = filterRenderer.operation;
                // The new filter is stored before the old one is destroyed. payload must not be
                // null, because it is initialised next.
                filterRenderer.operation = (GPUImageFilter) payload;
                if (filterOperation != null) {
                    filterOperation.destroy();
                }
                filterOperation = filterRenderer.operation;
                // ifNeedInit prepares the new filter's program before glUseProgram binds it.
                filterOperation.ifNeedInit();
                GLES20.glUseProgram(filterRenderer.operation.getProgram());
                filterRenderer.operation.getClass();
                return;
            case 10:
                Bitmap bitmap = (Bitmap) payload;
                // width is nonzero only for an odd width, so 101 gives 102 and 100 gives 0. The
                // value only marks whether padding is needed.
                int width = bitmap.getWidth() % 2 == 1 ? bitmap.getWidth() + 1 : 0;
                Bitmap paddedBitmap = null;
                FilterRenderer filterRenderer2;
                if (width != 0) {
                    // textures get an even width, so an odd-width bitmap is padded by one pixel
                    paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(paddedBitmap);
                    // The canvas is cleared with alpha 0 and the bitmap is drawn at the origin, so
                    // the extra column stays transparent. For example, 101x50 becomes 102x50 with
                    // the last column empty.
                    canvas.drawARGB(0, 0, 0, 0);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    filterRenderer2 = (FilterRenderer) target;
                    filterRenderer2.getClass();
                } else {
                    filterRenderer2 = (FilterRenderer) target;
                    filterRenderer2.getClass();
                }
                Bitmap uploadBitmap = paddedBitmap != null ? paddedBitmap : bitmap;
                int textureId = filterRenderer2.textureId;
                int[] textures = new int[1];
                // A textureId of -1 means there is no texture yet. In that case one is created
                // with linear filtering and edge clamping, and the bitmap is fully uploaded.
                // Otherwise the pixels overwrite the existing texture, which must be at least as
                // large.
                if (textureId == -1) {
                    GLES20.glGenTextures(1, textures, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, uploadBitmap, 0);
                } else {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, uploadBitmap);
                    textures[0] = textureId;
                }
                filterRenderer2.textureId = textures[0];
                // The padded copy can be recycled once uploaded, because GL keeps its own copy of
                // the pixels.
                if (paddedBitmap != null) {
                    paddedBitmap.recycle();
                }
                // The layout uses the original bitmap size, not the padded width.
                filterRenderer2.imageWidth = bitmap.getWidth();
                filterRenderer2.imageHeight = bitmap.getHeight();
                filterRenderer2.updateLayout();
                return;
            case 11:
                try {
                    // The task is completed from its input. A value sets the completer,
                    // cancellation cancels the task without interrupting, and a failure passes on
                    // the unwrapped cause. A null completer skips delivery, and inputFuture is
                    // cleared in every outcome.
                    ListenableTask listenableTask = (ListenableTask) target;
                    Object result = FutureUtils.getUninterruptibly((ListenableFuture) payload);
                    CallbackToFutureAdapter.Completer resultCallback = listenableTask.callback;
                    if (resultCallback != null) {
                        resultCallback.set(result);
                    }
                } catch (CancellationException cancelled) {
                    ((ListenableTask) target).cancel(false);
                } catch (ExecutionException executionException) {
                    ListenableTask failedTask = (ListenableTask) target;
                    Throwable failure = executionException.getCause();
                    CallbackToFutureAdapter.Completer failedCallback = failedTask.callback;
                    if (failedCallback != null) {
                        failedCallback.setException(failure);
                    }
                } finally {
                    ((ListenableTask) target).inputFuture = null;
                }
                return;
            case 12:
                ((RequestParams) payload).applyTo((Response) target);
                return;
            case 13:
                // The item is queued before the network check. When offline it stays in items, and
                // only a log line is written.
                Reporter reporter = (Reporter) target;
                ((List) reporter.items).add((ReportItem) payload);
                Context context = ContextHolder.appContext;
                if (!ContextHolder.isNetworkAvailable(context != null ? context : null)) {
                    SdkLog.logInfo("AttaReporter", "attaReport net disconnect, " + payload);
                    return;
                }
                try {
                    // A flush failure is logged and not rethrown.
                    Reporter.flush(reporter);
                } catch (Exception e) {
                    SdkLog.logErrorThrowable("AttaReporter", "Exception", e);
                }
                return;
            case 14:
                ConfigLoader openConfig = (ConfigLoader) target;
                try {
                    // The request is sent with payload as its parameters. Any failure in fetching,
                    // parsing or applying is logged.
                    HttpResult httpGet = TaskDispatcher.getInstance().httpGet("https://cgi.connect.qq.com/qqconnectopen/openapi/policy_conf", (HashMap) payload);
                    String body = httpGet.getBody();
                    SdkLog.logInfo("openSDK_LOG.OpenConfig", "update: get config statusCode " + httpGet.getStatusCode());
                    ConfigLoader.applyConfig(openConfig, ContextHolder.parseJson(body));
                } catch (Exception e) {
                    SdkLog.logErrorThrowable("openSDK_LOG.OpenConfig", "get config error ", e);
                }
                // updateFlag goes back to 0 whether the fetch succeeded or failed.
                openConfig.updateFlag = 0;
                return;
            case 15:
                ReleasingRunnable releasingRunnable = (ReleasingRunnable) target;
                // release runs in finally, so it happens even when the runnable throws.
                try {
                    ((Runnable) payload).run();
                } finally {
                    releasingRunnable.release();
                }
                return;
            case 16:
                // Shows a confirm dialog about an invalid certificate. The two SslErrorAction
                // objects, indexed 0 and 1, carry this runnable and are given to the dialog as its
                // two listeners.
                ActivityUtil.showConfirmDialog(((SslErrorInfo) target).activity, "安全连接证书校验无效，将无法保证访问数据的安全性，可能存在风险，请选择是否继续？", "继续", new SslErrorAction(this, 0), new SslErrorAction(this, 1));
                return;
            case 17:
                String record = (String) target;
                Context statisticContext = (Context) payload;
                StatisticStore statisticStore = new StatisticStore(2);
                String recordKey = "alipay_cashier_statistic_record";
                try {
                    // A record saved after an earlier failed send goes out first. It is removed
                    // from preferences only when report returns non-null, and any failure here is
                    // ignored so the current record is still sent.
                    String savedRecord = BitmapBlurUtil.getPreference(statisticContext, recordKey, null);
                    if (!TextUtils.isEmpty(savedRecord)) {
                        if (statisticStore.report(statisticContext, savedRecord) != null) {
                            PreferenceManager.getDefaultSharedPreferences(statisticContext).edit().remove(recordKey).commit();
                        }
                    }
                } catch (Throwable ignored) {
                }
                try {
                    // An empty record is not sent.
                    if (!TextUtils.isEmpty(record)) {
                        statisticStore.report(statisticContext, record);
                    }
                } catch (IOException e) {
                    // keep the record so it is sent again next time
                    BitmapBlurUtil.putPreference(statisticContext, recordKey, record);
                } catch (Throwable ignored) {
                }
                return;
            case 18:
                PaymentReporter paymentReporter = (PaymentReporter) target;
                try {
                    StatisticStore statisticStore2 = new StatisticStore(1);
                    Context paymentContext = (Context) payload;
                    boolean isEmpty = false;
                    if (paymentContext != null) {
                        isEmpty = TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
                    }
                    // Any throwable ends this case silently. A null response leaves the reporter
                    // unchanged.
                    HttpResponse response = statisticStore2.send(paymentContext, "", "https://mobilegw.alipay.com/mgw.htm", true);
                    if (response == null) {
                        return;
                    }
                    // The response content is applied to the reporter first and then persisted.
                    PaymentReporter.applyResponse(paymentReporter, response.content);
                    PaymentReporter.persist(paymentReporter);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 19:
                OneShotSignal oneShotSignal = (OneShotSignal) payload;
                try {
                    // Any Exception from the call turns into signal() without a value; Errors propagate.
                    oneShotSignal.deliver(((Callable) target).call());
                } catch (Exception e) {
                    oneShotSignal.signal();
                }
                return;
            case 20:
                // A CancellationException from the callable cancels the completer, and any other
                // Exception fails it. An Error escapes from run.
                CallbackToFutureAdapter.Completer completionListener = (CallbackToFutureAdapter.Completer) payload;
                try {
                    completionListener.set(((Callable) target).call());
                    return;
                } catch (CancellationException cancelled) {
                    completionListener.setCancelled();
                    return;
                } catch (Exception e) {
                    completionListener.setException(e);
                    return;
                }
            case 21:
                // waits until whoever holds the lock is done before sending
                synchronized ((DialogConfig) payload) {
                }
                ((Message) target).sendToTarget();
                return;
            case 22:
                // Same confirm dialog as case 16, in traditional script, with DialogListener
                // objects indexed 0 and 1.
                ActivityUtil.showConfirmDialog(((SslDialogParams) target).activity, "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？", "繼續", new DialogListener(this, 0), new DialogListener(this, 1));
                return;
            case 23:
                ((RecreateCallback) payload).activity = target;
                return;
            case 24:
                ((Application) payload).unregisterActivityLifecycleCallbacks((RecreateCallback) target);
                return;
            case 25:
                try {
                    // The three-parameter stop method is used when it was found, and the
                    // two-parameter one otherwise. Both are passed false as their second argument.
                    Method method = ActivityRecreateHelper.performStopActivity3Params;
                    if (method != null) {
                        method.invoke(payload, new Object[]{target, Boolean.FALSE, "AppCompat recreation"});
                        return;
                    } else {
                        ActivityRecreateHelper.performStopActivity2Params.invoke(payload, new Object[]{target, Boolean.FALSE});
                        return;
                    }
                } catch (RuntimeException e) {
                    // A failure inside the invoked method arrives wrapped in
                    // InvocationTargetException and is logged below. A RuntimeException caught
                    // here is rethrown only when its class is exactly RuntimeException and its
                    // message starts with Unable to stop. Any subclass, or any other message, is
                    // dropped.
                    if (e.getClass() != RuntimeException.class) {
                        return;
                    }
                    if (e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    return;
                }
            case 26:
                FontLoader fontLoader = (FontLoader) ((CallbackDispatcher2) payload).target;
                // Nothing happens when the dispatcher holds no FontLoader.
                if (fontLoader != null) {
                    fontLoader.onFontLoaded((Typeface) target);
                    return;
                }
                return;
            default:
                ((Consumer2) payload).accept(this.target);
        }
    }

    @Override
    public String toString() {
        int i = type;
        // Only type 0 adds its FutureCallback to the text; other types use Object.toString.
        if (i != 0) {
            return super.toString();
        }
        return DispatchRunnable.class.getSimpleName() + "," + ((FutureCallback) target);
    }

    // Same as the three-argument form, with target and payload given in the opposite order.
    public DispatchRunnable(int type, Object target, Object payload, boolean targetFirst) {
        // The boolean only selects this overload; its value is never read.
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
}
