/*
 * Bundles many small Runnable jobs into one class: the int kind chosen at construction picks a
 * branch in run(), and target holds the single object that branch works on, cast to the type the
 * branch expects. Many branches do one action on a UI or library object, such as dismissing a
 * dialog, finishing an activity, cancelling a future or freeing a GL texture. Several branches are
 * periodic tickers that update a clock or counter and then repost this same instance through their
 * host's Handler, so they keep running until the host removes them or a running flag turns false.
 * Kind 6 drains a SequentialExecutor's queue through drainQueue, kind 15 sends a batch report with
 * retries, and kind 25 goes through drainPending. The other ImmersionBar helpers are public
 * methods called directly and are not reached from the switch.
 */
package app.runner;

import auth.AuthDialog;
import app.auth.CategoryFragment;
import app.account.DialogBinding;
import app.adapter.ResponseHandler;
import app.cache.ActivityFunctionAddBinding;
import app.server.SelectorHolder;
import app.tasks2.TaskCallback;
import app.fenbebex.FenbeBexSensorListener;
import app.compat2.ConfigLoader;
import app.compat2.ContextHolder;
import app.dispatch2.HttpResult;
import app.executor.ScheduledTask;
import app.executor.SequentialExecutor;
import app.holder.CallbackHolder;
import okhttp3.Response;
import androidx.camera.core.Logger;
import app.media.CallbackDispatcher;
import app.sheet.SettlingTracker;
import app.ssl.SslErrorInfo;
import androidx.lifecycle.MutableLiveData;
import androidx.customview.widget.ViewDragHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayResultActivity;
import com.bumptech.glide.j;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.henleylee.lockpattern.PatternLockerView;
import com.elderex.toolbox.functions.fenbebex.FenbeBexService;
import com.elderex.toolbox.functions.stopwatch.StopwatchActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixWhiteboardActivity;
import com.elderex.toolbox.functions.timescreen.TimeScreenActivity;
import com.elderex.toolbox.functions.timestamp.TimestampConverterActivity;
import com.elderex.toolbox.functions.worldclock.WorldClockActivity;
import com.tencent.connect.common.AssistActivity;

import web.dialog.BaseWebDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements Runnable {
    /**
     * Fixed at construction and picks the branch of run(). Values 0 to 28 have their own cases;
     * every other value, such as the 29 set by the Activity constructor, falls to the default
     * ImmersionBar branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. Its runtime type must match what that branch
     * casts to, or run() throws ClassCastException. It is not final because releaseImmersion
     * clears it to null.
     */
    public Object target;

    /**
     * Nothing is checked here, so a kind and target that do not match only fail later, when run()
     * casts target.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reached from run() for kind 25. LiveData.setValue must be called on the main thread, so this
     * runnable has to be posted there.
     */
    private final void drainPending() {
        // The posted value is delivered on the main thread through the public API: the
        // LiveData's current value is set again, which dispatches it to its observers.
        MutableLiveData data = (MutableLiveData) target;
        data.setValue(data.getValue());
    }

    /**
     * Returns when target is null. Otherwise it only reads the bar parameters, and the getClass()
     * call throws NullPointerException if getBarParams returned null.
     */
    public void checkImmersion() {
        ImmersionBar bar = (ImmersionBar) target;
        if (bar == null) {
            return;
        }
        bar.getBarParams().getClass();
    }

    /**
     * A null target skips both the init and the following parameter check.
     */
    public void updateImmersion() {
        ImmersionBar bar = (ImmersionBar) target;
        if (bar == null) {
            return;
        }
        // ImmersionBar.init applies the bar settings again (the library picks the EMUI 3.x way
        // itself).
        bar.init();
        checkImmersion();
    }

    public void releaseImmersion() {
        ImmersionBar bar = (ImmersionBar) target;
        if (bar == null) {
            return;
        }
        // The bar's observers are unregistered by the library when its host is destroyed.
        // Clearing target makes later calls on this dispatcher return at their null check.
        target = null;
    }

    /**
     * Same as updateImmersion but without the follow-up checkImmersion call.
     */
    public void applyImmersion() {
        ImmersionBar bar = (ImmersionBar) target;
        if (bar == null) {
            return;
        }
        bar.init();
    }

    /**
     * Runs the queued tasks of the SequentialExecutor in target one at a time until the queue is
     * empty, using the queue object as the lock for every state change. State 4 marks a worker as
     * active. If another drain already set it, this call leaves at once, so only one drain works
     * the queue at a time. When poll returns null, the state drops to 1 under the same lock.
     */
    public void drainQueue() {
        Runnable task;
        // Records whether any task left the thread interrupted. The flag is cleared before each
        // task and restored once in finally, so one task's interrupt does not reach the next task,
        // but the caller still sees it.
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) target).queue) {
                    // Only the first pass claims the worker and bumps workerRunCount. Later passes
                    // already hold it.
                    if (!hasSetRunning) {
                        if (((SequentialExecutor) target).workerRunningState == 4) {
                            break;
                        }
                        ((SequentialExecutor) target).workerRunCount++;
                        ((SequentialExecutor) target).workerRunningState = 4;
                        hasSetRunning = true;
                    }
                    // The task is taken under the lock but run after the synchronized block ends,
                    // so the lock is not held while a task runs.
                    task = ((SequentialExecutor) target).queue.poll();
                    if (task == null) {
                        ((SequentialExecutor) target).workerRunningState = 1;
                        break;
                    }
                }
                boolean interrupted = Thread.interrupted();
                interruptedDuringTask = interruptedDuringTask | interrupted;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Logger.e("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Every case ends in return or throw, so exactly one branch runs per call.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The drag helper goes back to idle through its public abort.
                ((ViewDragHelper) this.target).abort();
                return;
            case 1:
                // posted is reset before the state check, so it ends false whether or not the
                // sheet is still settling.
                SettlingTracker tracker = (SettlingTracker) this.target;
                tracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                // While the sheet is still settling (state 2), it is sent to the target state
                // through the public setState.
                if (bottomSheetBehavior.getState() == 2) {
                    bottomSheetBehavior.setState(tracker.targetState);
                }
                return;
            case 2:
                try {
                    ((SelectorHolder) this.target).runLoop();
                    return;
                } catch (Exception e) {
                    Log.i("NIO", "Selector Exception? L Preview?");
                    return;
                }
            case 3:
                // When the dialog's web view is null, nothing is loaded.
                AuthDialog authDialog = (AuthDialog) ((CategoryFragment) this.target).dialog;
                if (authDialog.webView != null) {
                    authDialog.webView.loadUrl(authDialog.url);
                    return;
                }
                return;
            case 4:
                // glDeleteTextures takes an array, so the single ID is wrapped in a one-element
                // array. The -1 afterwards marks that no texture is held. Like every GLES20 call,
                // this must run on the thread that owns the GL context.
                int[] textures = {((app.render.FilterRenderer) this.target).textureId};
                GLES20.glDeleteTextures(1, textures, 0);
                ((app.render.FilterRenderer) this.target).textureId = -1;
                return;
            case 5:
                DialogBinding dialogBinding = (DialogBinding) this.target;
                // getAndSet(null) makes the removal happen at most once. The first run takes the
                // completer and removes the pending ScheduledTask from the handler; a later run
                // finds null and does nothing.
                if (((ScheduledTask) dialogBinding.task).completer.getAndSet(null) != null) {
                    ((Handler) dialogBinding.handler).removeCallbacks((ScheduledTask) dialogBinding.task);
                    return;
                }
                return;
            case 6:
                try {
                    // If drainQueue throws an Error, the state is put back to 1 under the queue
                    // lock so a later drain can claim the worker again, and then the Error is
                    // rethrown.
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).workerRunningState = 1;
                    }
                    throw e;
                }
            case 7:
                CallbackDispatcher.logInfo("openSDK_LOG.AssistActivity", "onActivityResult finish delay");
                ((AssistActivity) this.target).finish();
                return;
            case 8:
                ((ListenableFuture) this.target).cancel(true);
                return;
            case 9:
                CallbackHolder holder = (CallbackHolder) this.target;
                // Both references are dropped, so the holder no longer keeps the callback or its
                // owner reachable.
                holder.callback = null;
                holder.owner = null;
                return;
            case 10:
                // uptimeMillis stops during deep sleep. pauseTime becomes the time since startTime
                // in this running stretch.
                long totalElapsed = SystemClock.uptimeMillis();
                StopwatchActivity activity = (StopwatchActivity) this.target;
                activity.pauseTime = totalElapsed - activity.startTime;
                // Example: elapsedTime 3,700,000 plus pauseTime 25,678 gives 3,725,678 ms.
                // That is 3725 s, so 62 minutes, 5 seconds and 67 hundredths, shown as "62:05:67".
                // Minutes are not wrapped into hours, so past 99 the field grows to three digits.
                long shownElapsed = activity.elapsedTime + activity.pauseTime;
                long totalSecondsLong = shownElapsed / 1000;
                int totalSeconds = (int) totalSecondsLong;
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                int hundredths = ((int) (shownElapsed % 1000)) / 10;
                ((TextView) activity.binding.timeText).setText(String.format("%02d:%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds), Integer.valueOf(hundredths)));
                // Reposts itself every 10 ms; it stops only when the activity removes it from its
                // handler.
                activity.handler.postDelayed(this, 10L);
                return;
            case 11:
                // Each null check returns quietly. Only when the window, the decor view and its
                // first child all exist is that child's padding set to zero.
                Window window = ((BaseWebDialog) this.target).getWindow();
                if (window != null) {
                    View viewDecorView = window.getDecorView();
                    if (viewDecorView != null) {
                        ViewGroup decor = (ViewGroup) viewDecorView;
                        View childView = decor.getChildAt(0);
                        if (childView != null) {
                            childView.setPadding(0, 0, 0, 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 12:
                try {
                    ((Dialog) this.target).dismiss();
                    return;
                } catch (Exception e) {
                    CallbackDispatcher.logErrorThrowable("openSDK_LOG.DialogUtils", "dismiss dialog exception", e);
                    return;
                }
            case 13:
                // The time and date texts both use the same instant now, so they cannot disagree
                // across a second boundary. The time uses the default locale, while the date uses
                // Locale.CHINA, so EEEE gives a Chinese weekday name.
                Date now = Calendar.getInstance().getTime();
                String timeStr = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now);
                ((WorldClockActivity) this.target).binding.timeText.setText(timeStr);
                // The typeface is loaded from assets again on every one-second tick.
                Typeface typeface = Typeface.createFromAsset(((WorldClockActivity) this.target).getAssets(), "fonts/Mitype2019-70.ttf");
                ((WorldClockActivity) this.target).binding.timeText.setTypeface(typeface);
                String dateStr = new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(now);
                ((WorldClockActivity) this.target).binding.dateText.setText(dateStr);
                if (((WorldClockActivity) this.target).clockView != null) {
                    ((WorldClockActivity) this.target).clockView.invalidate();
                }
                // List items are redrawn once per minute change, using the partial-bind payload,
                // not on every one-second tick.
                int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                if (currentMinute != ((WorldClockActivity) this.target).lastMinute) {
                    if (((WorldClockActivity) this.target).adapter != null) {
                        for (int position = 0; position < ((WorldClockActivity) this.target).adapter.cities.size(); position++) {
                            ((WorldClockActivity) this.target).adapter.notifyItemChanged(position, "UPDATE_TIME_ONLY");
                        }
                    }
                    ((WorldClockActivity) this.target).lastMinute = currentMinute;
                }
                if (((WorldClockActivity) this.target).clockView != null) {
                    ((WorldClockActivity) this.target).clockView.invalidate();
                }
                ((WorldClockActivity) this.target).handler.postDelayed(this, 1000L);
                return;
            case 14:
                // A null callback means the branch does nothing.
                TaskCallback cb = (TaskCallback) ((ResponseHandler) this.target).target;
                if (cb != null) {
                    cb.onDone();
                    return;
                }
                return;
            case 15:
                ActivityFunctionAddBinding binding = (ActivityFunctionAddBinding) this.target;
                try {
                    // A null params map means nothing is sent and no report is made.
                    HashMap params = binding.buildReportParams();
                    if (params != null) {
                        CallbackDispatcher.logDebug("openSDK_LOG.ReportManager", "-->doReportVia, params: " + params.toString());
                        Context appContext = ContextHolder.appContext;
                        // The retry count defaults to 2, and a nonzero configured
                        // Common_HttpRetryCount replaces it. A configured 0 keeps the 2.
                        int retry_cnt = 2;
                        int configuredRetry = ConfigLoader.get(appContext, null).getInt("Common_HttpRetryCount");
                        if (configuredRetry != 0) {
                            retry_cnt = configuredRetry;
                        }
                        long httpReqTime = SystemClock.elapsedRealtime();
                        int attempt = 0;
                        int retcode = 0;
                        long reqSize;
                        long rspSize;
                        boolean isSuccess;
                        // Non-200 responses and unexpected errors end the retries at once.
                        while (true) {
                            attempt++;
                            try {
                                HttpResult result = app.dispatch2.TaskDispatcher.getInstance().httpPost("https://appsupport.qq.com/cgi-bin/appstage/mstats_batch_report", params);
                                CallbackDispatcher.logInfo("openSDK_LOG.ReportManager", "-->reportVia: statusCode " + result.getStatusCode());
                                JSONObject jSONObject = ContextHolder.parseJson(result.getBody());
                                reqSize = result.getRequestSize();
                                rspSize = result.getResponseSize();
                                if (result.getStatusCode() != 200) {
                                    retcode = result.getStatusCode();
                                    isSuccess = false;
                                    break;
                                }
                                int ret = -4;
                                try {
                                    ret = jSONObject.getInt("ret");
                                } catch (JSONException ignored) {
                                    // a missing "ret" keeps -4
                                }
                                // The upload counts as sent when ret is 0 or the response size is
                                // nonzero. For example, ret -4 with rspSize 0 falls through to the
                                // attempt check and may retry.
                                if (ret == 0 || rspSize != 0L) {
                                    isSuccess = true;
                                    break;
                                }
                            } catch (SocketTimeoutException e) {
                                // A timeout resets the timing base, so the reported time counts
                                // from the last timeout.
                                httpReqTime = SystemClock.elapsedRealtime();
                                retcode = -8;
                                reqSize = 0L;
                                rspSize = 0L;
                            } catch (JSONException e) {
                                retcode = -4;
                                reqSize = 0L;
                                rspSize = 0L;
                            } catch (IOException e) {
                                retcode = ContextHolder.errorCodeOf(e);
                                reqSize = 0L;
                                rspSize = 0L;
                            } catch (Exception e) {
                                retcode = -6;
                                // Setting attempt to retry_cnt makes the check below end the loop
                                // after this pass.
                                attempt = retry_cnt;
                                reqSize = 0L;
                                rspSize = 0L;
                            }
                            // With retry_cnt 2, a timeout on attempt 1 keeps looping. A second
                            // timeout makes attempt 2, so the loop ends with isSuccess false and
                            // retcode -8.
                            if (attempt >= retry_cnt) {
                                isSuccess = false;
                                break;
                            }
                        }
                        binding.getClass();
                        // The outcome is reported and pendingReports is cleared whether or not the
                        // upload succeeded.
                        ActivityFunctionAddBinding.report("mapp_apptrace_sdk", httpReqTime, reqSize, rspSize, retcode, null);
                        ((List) binding.pendingReports).clear();
                        CallbackDispatcher.logInfo("openSDK_LOG.ReportManager", "-->doReportVia, uploadSuccess: " + isSuccess + " resultCode: " + retcode);
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    CallbackDispatcher.logErrorThrowable("openSDK_LOG.ReportManager", "-->doReportVia, exception in serial executor.", throwable);
                    return;
                }
            case 16:
                ZalvalixWhiteboardActivity act = (ZalvalixWhiteboardActivity) this.target;
                // The decrement comes before the check. Starting from 3, the runs show "2" and
                // "1", and the third run hides the text and starts scrolling.
                act.scrollSpeed--;
                if (act.scrollSpeed > 0) {
                    act.hintView.setText(String.valueOf(act.scrollSpeed));
                    act.scrollHandler.postDelayed(this, 1000L);
                    return;
                } else {
                    act.hintView.setVisibility(View.GONE);
                    act.startScrolling();
                    return;
                }
            case 17:
                FenbeBexSensorListener listener = (FenbeBexSensorListener) this.target;
                if (listener.running) {
                    long currentTime = System.currentTimeMillis();
                    // More than 3000 ms without a sensor event counts as stale, and the sensors
                    // are registered again.
                    if (currentTime - listener.lastEventTime > 3000) {
                        Log.d("FenbeBexSensor", "传感器数据超时，重新注册传感器监听器");
                        if (listener.sensorManager != null) {
                            listener.sensorManager.unregisterListener(listener);
                        }
                        if (listener.sensorManager != null) {
                            listener.gyroscopeSensor = listener.sensorManager.getDefaultSensor(4);
                            listener.magneticFieldSensor = listener.sensorManager.getDefaultSensor(2);
                            listener.gravitySensor = listener.sensorManager.getDefaultSensor(9);
                            listener.linearAccelerationSensor = listener.sensorManager.getDefaultSensor(10);
                            listener.lastEventTime = 0L;
                            listener.mLastT = 0L;
                            listener.registerSensors();
                            Log.d("FenbeBexSensor", "传感器资源已重置");
                        } else {
                            // With no SensorManager, a new one is fetched. lastEventTime and
                            // mLastT are not reset on this path.
                            listener.sensorManager = (SensorManager) listener.context.getSystemService(Context.SENSOR_SERVICE);
                            if (listener.sensorManager != null) {
                                listener.gyroscopeSensor = listener.sensorManager.getDefaultSensor(4);
                                listener.magneticFieldSensor = listener.sensorManager.getDefaultSensor(2);
                                listener.gravitySensor = listener.sensorManager.getDefaultSensor(9);
                                listener.linearAccelerationSensor = listener.sensorManager.getDefaultSensor(10);
                                listener.registerSensors();
                                Log.d("FenbeBexSensor", "SensorManager已重新创建并注册传感器");
                            }
                        }
                        // This runs on both paths. On the first path it overwrites the 0 written
                        // above, so the next timeout is measured from now.
                        listener.lastEventTime = currentTime;
                    }
                    // Once running is false the watchdog stops reposting.
                    listener.mainHandler.postDelayed(this, 5000L);
                    return;
                }
                return;
            case 18:
                // The static isRunning flag gates the branch. Once it is false, nothing is
                // reposted.
                if (FenbeBexService.isRunning) {
                    long now3 = System.currentTimeMillis();
                    FenbeBexService service = (FenbeBexService) this.target;
                    // 600000 ms is ten minutes since the last rebuild. The check repeats every
                    // 30000 ms, so a rebuild happens up to 30 s after that mark.
                    if (now3 - service.lastRebuildTime > 600000) {
                        Log.d("FenbeBexService", "定期重建传感器对象");
                        service.rebuildSensors();
                    }
                    service.handler.postDelayed(this, 30000L);
                    return;
                }
                return;
            case 19:
                ((PatternLockerView) this.target).setPatternStatus(0);
                if (((PatternLockerView) this.target).enableAutoClean) {
                    ((PatternLockerView) this.target).invalidate();
                    return;
                }
                return;
            case 20:
                // The WeakReference does not keep the SslErrorInfo alive. If it has already been
                // collected, get() returns null and nothing happens.
                SslErrorInfo sslErrorInfo = (SslErrorInfo) ((WeakReference) this.target).get();
                if (sslErrorInfo != null) {
                    // The pending task is released once and then cleared, so a later run finds
                    // null and skips the release.
                    if (sslErrorInfo.pendingTask != null) {
                        sslErrorInfo.pendingTask.release();
                    }
                    sslErrorInfo.pendingTask = null;
                    return;
                }
                return;
            case 21:
                ((PayResultActivity) this.target).finish();
                return;
            case 22:
                TimeScreenActivity activity2 = (TimeScreenActivity) this.target;
                // Shows the current time in the activity's own format and repeats every second.
                activity2.binding.titleView.setText(activity2.timeFormat.format(new Date()));
                activity2.handler.postDelayed(this, 1000L);
                return;
            case 23:
                long now4 = System.currentTimeMillis();
                TimestampConverterActivity activity3 = (TimestampConverterActivity) this.target;
                // The same millisecond value is shown both as a raw timestamp and as a formatted
                // date.
                activity3.binding.currentTimestampText.setText(String.format("当前时间戳：%d", Long.valueOf(now4)));
                activity3.binding.currentTimeText.setText("当前时间：" + activity3.chineseDateFormat.format(new Date(now4)));
                activity3.handler.postDelayed(this, 1000L);
                return;
            case 24:
                ((WheelView) this.target).onItemSelectedListener.onItemSelected(((WheelView) this.target).getCurrentItem());
                return;
            case 25:
                drainPending();
                return;
            case 26:
                // End of a scroll through the public API: the pager is set to its current page
                // and laid out again.
                ((ViewPager) this.target).setCurrentItem(((ViewPager) this.target).getCurrentItem(), false);
                ((ViewPager) this.target).requestLayout();
                return;
            case 27:
                ((androidx.viewpager2.adapter.GracePeriodBridge) this.target).isInGracePeriod = false;
                ((androidx.viewpager2.adapter.GracePeriodBridge) this.target).gcFragments();
                return;
            case 28:
                ((j) this.target).d.b((j) this.target);
                return;
            default:
                // Handles kind 29 and any other value without its own case. A null target, as left
                // by the Activity constructor when given null, does nothing.
                ImmersionBar bar = (ImmersionBar) this.target;
                if (bar != null) {
                    // ImmersionBar's own run() fits the window to its bars again.
                    bar.run();
                }
                return;
        }
    }

    /**
     * Uses kind 29, which reaches the default branch. target starts null here, so the null test
     * always passes and a bar is created whenever activity is non-null. A null activity fails
     * instanceof and leaves target null.
     */
    public TaskDispatcher(Activity activity) {
        this.kind = 29;
        if ((activity instanceof Activity) && ((ImmersionBar) this.target) == null) {
            this.target = ImmersionBar.with(activity);
        }
    }

    /**
     * Uses kind 20 and stores only a WeakReference, so this runnable does not keep the
     * SslErrorInfo reachable.
     */
    public TaskDispatcher(SslErrorInfo sslErrorInfo) {
        this.kind = 20;
        this.target = new WeakReference(sslErrorInfo);
    }
}
