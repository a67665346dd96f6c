package app.async;

import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.media.MediaPlayer;
import android.util.Size;
import android.view.Surface;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewViewAccess;

import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.todo.TodoTagSortActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

import app.adapter.ActionRunnable;
import app.cache2.ActionCallback;
import app.cache2.ClickAction;
import app.callback4.MultiCallback;
import app.dispatch.RequestTarget;
import app.dispatch.TransformationInfo;
import app.dispatch.TransformationListener;
import app.dispatch2.TaskDispatcher;
import app.dispatch6.CallbackDispatcher;
import app.habit.HabitSync;
import app.image.DialogBuilder;
import app.list.ToolboxAdapter;
import androidx.camera.core.Logger;
import app.task.TaskRunnable;
import app.todo.TodoItemViewHolder;
import app.todo.TodoSyncUtils;
import app.ui3.StringCallback;
import app.ui3.TextCallback;
import app.ui3.DialogManager;
import app.util.ActivityUtil;
import app.util.AppUtils;
import app.widget.holder.ComponentHolder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import camerautil.ExecutorProvider;
import camerautil.PayParamUtils;
import capture.CaptureKeys;
import capture.CaptureOptions;
import config.ConfigWrapper;
import futures.CombinedFuture;
import futures.DispatchRunnable;
import androidx.camera.core.impl.utils.futures.FutureChain;
import futures.Futures;
import futures.Transformer;
import params.InputConfig;
import params.OutputConfig;
import params.SessionConfiguration;
import app.permission.BaseCallback;
import preview.CaptureResultWaiter;
import preview.PreviewState;
import preview.ViewTransform;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executor;
import session.CaptureSession;
import session.MutableCaptureOptions;
import session.OpenCallback;
import session.SessionStarter;
import session.SessionStateCallback;
import session.SessionStates;
import streamstate.SessionOwner;

/**
 * Only onPermissionResult and attachCompleter branch on type. The other methods cast first, second
 * and third directly, whatever type was given.
 */
public final class CameraSessionTask implements CallbackToFutureAdapter.Resolver, StringCallback, TransformationListener, TextCallback, BaseCallback, Transformer {
    /**
     * The slots are final and set once in a constructor; any mutable state lives in the objects
     * they point to.
     */
    public final int type;
    public final Object second;
    public final Object third;
    public final Object first;

    /**
     * Builds the layout for the waiting branch of attachCompleter: type 2 falls into its default
     * case. The waiter list goes in first, the owner in second and the clock in third.
     */
    public CameraSessionTask(SessionOwner sessionOwner, Clock clock, ArrayList waiters) {
        this.type = 2;
        this.second = sessionOwner;
        this.third = clock;
        this.first = waiters;
    }

    private final void skipCaptureResults(ArrayList list, boolean granted) {}

    private final void skipSelectionResults(ArrayList list, boolean granted) {}

    /**
     * Type 6 expects a DialogManager in first, and every other type expects a ComponentHolder.
     * When permission is granted, the String[] in third is passed to the listener in second. When
     * it is denied, only a toast is shown and the listener is never called.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        switch (type) {
            case 6:
                {
                    DialogManager dialogManager = (DialogManager) first;
                    if (granted) {
                        // getClass works only as a null check on the holder before the listener in
                        // second is called.
                        dialogManager.getClass();
                        ((OnRequestPermissionListener) second).onCall((String[]) third, true);
                    } else {
                        // The toast needs a Context, reached through the dialog manager's
                        // quaternary callback target.
                        AppUtils.showFadingToast(((postComplaintActivity) ((MultiCallback) dialogManager.quaternary).target).context, "您未授权，无法正常拍摄照片");
                    }
                    return;
                }
            default:
                {
                    ComponentHolder componentHolder = (ComponentHolder) first;
                    if (granted) {
                        componentHolder.getClass();
                        ((OnRequestPermissionListener) second).onCall((String[]) third, true);
                    } else {
                        // Same denial path as the type 6 branch, but the Context comes from the
                        // holder's tertiary dispatcher target.
                        AppUtils.showFadingToast(((DialogBuilder) ((CallbackDispatcher) componentHolder.tertiary).target).context, "您未授权，无法正常拍摄照片");
                    }
                    return;
                }
        }
    }

    @Override
    public void onCaptureResults(ArrayList list, boolean granted) {
    }

    @Override
    public ListenableFuture apply(Object input) {
        // Runs as a future transform after the session's surfaces resolve: input holds one Surface
        // per entry of captureSession.surfaceList, in the same order. First holds the session,
        // second its config and third the camera device.
        CaptureSession captureSession = (CaptureSession) first;
        CaptureSessionConfig captureSessionConfig = (CaptureSessionConfig) second;
        CameraDevice cameraDevice = (CameraDevice) third;
        List list = (List) input;
        Object lock;
        lock = captureSession.lock;
        ListenableFuture future;
        // The state is checked and changed under the session lock, so two callers cannot both pass
        // the state check. Results are returned as futures, never thrown: ordinal 2 opens the
        // session, ordinals 0, 1 and 4 yield an IllegalStateException future, and any other
        // ordinal yields a CancellationException future.
        synchronized (lock) {
            int state = SessionStates.ordinal(captureSession.state);
            if (state != 0 && state != 1) {
                if (state == 2) {
                    // The map is rebuilt by position, for example surfaceList [A, B] with input
                    // [s1, s2] gives A to s1 and B to s2. The loop follows the input's size, so
                    // the input must not be longer than surfaceList.
                    captureSession.surfaceMap.clear();
                    for (int i = 0; i < list.size(); i++) {
                        captureSession.surfaceMap.put((CameraStreamKey) captureSession.surfaceList.get(i), (Surface) list.get(i));
                    }
                    // The state changes while the lock is still held, before any configuration
                    // work, so a repeated call sees the new state.
                    captureSession.state = 4;
                    Logger.d("CaptureSession", "Opening capture session.");
                    MutableCaptureOptions baseConfig = captureSession.baseConfig;
                    List stateCallbacks = captureSessionConfig.stateCallbacks;
                    // The session starter gets a single combined callback built from the base
                    // config and a type-1 wrapper around the config's own state callbacks.
                    List callbacks = Arrays.asList(new SessionStateCallback[]{baseConfig, new MutableCaptureOptions(1, stateCallbacks)});
                    MutableCaptureOptions combinedCallback = new MutableCaptureOptions(2, callbacks);
                    SessionDelegate sessionDelegate = captureSessionConfig.sessionConfig.delegate;
                    ConfigWrapper captureKeys = new CaptureKeys(sessionDelegate, 1);
                    CaptureOptions emptyOptions = CaptureOptions.create();
                    // Request options come from the session delegate under REQUEST_OPTIONS_KEY.
                    // They fall back to freshly created empty options when the key is absent, and
                    // are kept on the session.
                    CaptureOptions captureOptions = (CaptureOptions) sessionDelegate.getOrDefault(CaptureKeys.REQUEST_OPTIONS_KEY, emptyOptions);
                    captureSession.requestOptions = captureOptions;
                    captureOptions.getClass();
                    HashSet options = captureOptions.options;
                    List optionList = Collections.unmodifiableList(new ArrayList<>(options));
                    ArrayList arrayList = new ArrayList<>();
                    Iterator it = optionList.iterator();
                    CaptureRequest request;
                    while (true) {
                        boolean hasNext = it.hasNext();
                        request = null;
                        if (!hasNext) {
                            break;
                        }
                        if (it.next() != null) {
                            throw new ClassCastException();
                        }
                        arrayList.add(null);
                    }
                    ArrayList arrayList2 = new ArrayList<>();
                    Iterator it2 = arrayList.iterator();
                    if (!it2.hasNext()) {
                        SessionConfigData sessionConfig = captureSessionConfig.sessionConfig;
                        SessionConfigBuilder sessionConfigBuilder = new SessionConfigBuilder(sessionConfig);
                        for (SessionConfigData configData : (ArrayList<SessionConfigData>) arrayList2) {
                            sessionConfigBuilder.addOptions(configData.delegate);
                        }
                        ArrayList arrayList3 = new ArrayList<>();
                        EventBus cameraIdKey = CaptureKeys.CAMERA_ID_KEY;
                        // The camera id comes from the key wrapper's config, or null if unset, and
                        // is passed to every output config built below.
                        String cameraId = (String) ((SessionDelegate) captureKeys.config).getOrDefault(cameraIdKey, null);
                        // Builds one output config per stream spec from the surface map just
                        // filled. Only specs with an entry in streamTimestamps get that value
                        // through setTimestampBase.
                        for (OutputSpec outputSpec : (ArrayList<OutputSpec>) captureSessionConfig.streamKeys) {
                            OutputConfig outputConfig = captureSession.createOutputConfig(outputSpec, captureSession.surfaceMap, cameraId);
                            if (captureSession.streamTimestamps.containsKey(outputSpec.id)) {
                                long timestamp = (Long) captureSession.streamTimestamps.get(outputSpec.id);
                                outputConfig.config.setTimestampBase(timestamp);
                            }
                            arrayList3.add(outputConfig);
                        }
                        ArrayList listCreateOutputList = CaptureSession.createOutputList(arrayList3);
                        SessionStarter sessionStarter = (SessionStarter) captureSession.dispatcher.target;
                        sessionStarter.config = combinedCallback;
                        OpenCallback openCallback = new OpenCallback(sessionStarter, 1);
                        Executor executor = sessionStarter.executor;
                        SessionConfiguration configuration = new SessionConfiguration(listCreateOutputList, executor, openCallback);
                        // An input configuration is attached only when the template type is 5 and
                        // an input configuration exists; otherwise the session has outputs only.
                        if (captureSessionConfig.sessionConfig.templateType == 5) {
                            InputConfiguration inputConfiguration = captureSessionConfig.inputConfig;
                            if (inputConfiguration != null) {
                                InputConfig inputConfig = InputConfig.create(inputConfiguration);
                                configuration.builder.setInputConfig(inputConfig);
                            }
                        }
                        try {
                            // The preview request uses the merged config's template type and
                            // options, and is built only when a camera device was supplied.
                            // Without one, no preview request is set.
                            SessionConfigData builtConfig = sessionConfigBuilder.build();
                            if (cameraDevice != null) {
                                CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(builtConfig.templateType);
                                PayParamUtils.applyParams(builder, builtConfig.delegate);
                                request = builder.build();
                            }
                            if (request != null) {
                                configuration.builder.setPreviewRequest(request);
                            }
                        } catch (CameraAccessException e) {
                            // A CameraAccessException from building the request becomes a failed
                            // future, so callers see every failure through the returned future.
                            return new Futures(e, 1);
                        }
                        CallbackDispatcher dispatcher = captureSession.dispatcher;
                        List surfaceList = captureSession.surfaceList;
                        // The final future comes from the starter, which receives the device, the
                        // assembled configuration and the session's surface list.
                        return ((SessionStarter) dispatcher.target).openCaptureSession(cameraDevice, configuration, surfaceList);
                    }
                    if (it2.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
                if (state != 4) {
                    CancellationException cancellationException = new CancellationException("openCaptureSession() not execute in state: ".concat(SessionStates.stateName(captureSession.state)));
                    return new Futures(cancellationException, 1);
                }
            }
            IllegalStateException illegalStateException = new IllegalStateException("openCaptureSession() should not be possible in state: ".concat(SessionStates.stateName(captureSession.state)));
            future = new Futures(illegalStateException, 1);
        }
        return future;
    }

    @Override
    public void onSubmit(String value) {
        // First is the adapter whose host is the tag sort screen, second the tag being renamed and
        // third the row's view holder.
        ToolboxAdapter toolboxAdapter = (ToolboxAdapter) first;
        toolboxAdapter.getClass();
        TodoTagSortActivity todoTagSortActivity = (TodoTagSortActivity) toolboxAdapter.host;
        // An unusable name shows an alert and returns before anything is saved.
        if (!todoTagSortActivity.isTagNameAvailable(value)) {
            DialogManager.getInstance().getClass();
            DialogManager.showAlertOnMainThread(null, (TodoTagSortActivity) toolboxAdapter.host, "提示", "标签名称不能为空或只包含空格", "确定", "", "", false);
            return;
        }
        // The query keeps the old name and must be built before setName. For example, renaming
        // "work" to "home" must still find the items tagged "work".
        String[] conditions = new String[2];
        conditions[0] = "tag = ?";
        TodoTag todoTag = (TodoTag) second;
        conditions[1] = todoTag.getName();
        // The stored name is trimmed, and the same trimmed value is written to every matching
        // item.
        todoTag.setName(value.trim());
        todoTag.setUpdateTime(new Date());
        todoTag.save();
        // Each item still tagged with the old name gets the new name and the tag's id, and is
        // saved one by one.
        Iterator it = LitePal.where(conditions).find(TodoItem.class).iterator();
        while (it.hasNext()) {
            TodoItem todoItem = (TodoItem) it.next();
            todoItem.setTag(value.trim());
            todoItem.setTagId(todoTag.getId());
            todoItem.save();
        }
        // Only the edited row is refreshed. A broadcast then tells other listeners the tags
        // changed, and the change is pushed to the server.
        todoTagSortActivity.adapter.notifyItemChanged(((TodoItemViewHolder) third).getAdapterPosition());
        Intent intent = new Intent("com.elderex.toolbox.TODO_TAG_CHANGED");
        todoTagSortActivity.sendBroadcast(intent);
        TodoSyncUtils.getInstance().syncToServer(todoTagSortActivity);
    }

    @Override
    public void onTransformationChanged(TransformationInfo info) {
        ActionCallback actionCallback = (ActionCallback) first;
        actionCallback.getClass();
        Logger.d("PreviewView", "Preview transformation info updated. " + info);
        // Full-screen is true only when the controller's state value is 0.
        boolean fullScreen = ((CameraController) second).getState().getValue() == 0;
        PreviewView previewView = (PreviewView) actionCallback.target;
        ViewTransform viewTransform = new ViewTransform();
        // The resolution comes from the request target, not from the transformation info.
        Size size = ((RequestTarget) third).size;
        viewTransform.getClass();
        Logger.d("PreviewTransform", "Transformation info set: " + info + " " + size + " " + fullScreen);
        viewTransform.cropRect = info.cropRect;
        viewTransform.sensorToBuffer = info.sensorToBuffer;
        viewTransform.rotationDegrees = info.rotationDegrees;
        viewTransform.resolution = size;
        viewTransform.isFullScreen = fullScreen;
        viewTransform.mirrored = info.mirrored;
        viewTransform.targetRotation = info.targetRotation;
        // Target rotation -1 forces the display rotation flag to true. Otherwise it is true only for a
        // SurfaceView implementation. All transform fields are written before applyTransform runs.
        if (info.targetRotation == -1) {
            PreviewViewAccess.setUseDisplayRotation(previewView, true);
        } else {
            PreviewViewAccess.setUseDisplayRotation(previewView, PreviewViewAccess.usesSurfaceView(previewView));
        }
        PreviewViewAccess.applyTransform(previewView, viewTransform);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer resultCallback) {
        switch (type) {
            case 0:
                {
                    // Type 0: first holds the surface futures, second a scheduler and third the
                    // executor for the listeners. The list is copied into the combined future.
                    ArrayList arrayList = (ArrayList) first;
                    CombinedFuture combinedFuture = new CombinedFuture(new ArrayList<>(arrayList), false, ExecutorProvider.directExecutor());
                    Executor executor;
                    UiTaskRunnable uiTaskRunnable = new UiTaskRunnable(executor = (Executor) third, combinedFuture, resultCallback, 0);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // A 5000 ms timeout runs the UI task with the combined future and the
                    // completer if the surfaces are not ready in time.
                    ScheduledFuture timeoutFuture = ((ScheduledExecutorService) second).schedule(uiTaskRunnable, 5000L, unit);
                    ActionRunnable actionRunnable = new ActionRunnable(combinedFuture, 9);
                    // Cancelling the caller's future runs the action runnable against the combined
                    // future.
                    resultCallback.addCancellationListener(actionRunnable, executor);
                    TaskDispatcher taskDispatcher = new TaskDispatcher(7, resultCallback, timeoutFuture, false);
                    // When the combined future finishes, its result goes to a dispatcher that
                    // holds both the completer and the timeout handle.
                    combinedFuture.addListener(new DispatchRunnable(0, combinedFuture, taskDispatcher), executor);
                    // The returned string serves only as the future's debug tag.
                    return "surfaceList";
                }
            default:
                {
                    ((SessionOwner) second).getClass();
                    Clock clock;
                    CaptureResultWaiter captureResultWaiter = new CaptureResultWaiter(resultCallback, clock = (Clock) third);
                    ((ArrayList) first).add(captureResultWaiter);
                    clock.post(ExecutorProvider.directExecutor(), captureResultWaiter);
                    return "waitForCaptureResult";
                }
        }
    }

    public void releaseSurface() {
        ActionCallback actionCallback = (ActionCallback) first;
        SessionOwner sessionOwner = (SessionOwner) second;
        CameraController cameraController = (CameraController) third;
        // The preview view's active observer reference is cleared only while it still holds this
        // owner. The compare-and-set is retried as long as the reference equals the owner and
        // stops once another observer has replaced it. Only the call that clears it moves the
        // owner to IDLE.
        AtomicReference atomicReference = PreviewViewAccess.activeStreamStateObserver((PreviewView) actionCallback.target);
        do {
            if (atomicReference.compareAndSet(sessionOwner, null)) {
                sessionOwner.setState(PreviewState.IDLE);
                break;
            }
        } while (atomicReference.get() == sessionOwner);
        // A pending owner future is cancelled without interrupting it, and the field is cleared so
        // it is not cancelled twice.
        Future pendingFuture = sessionOwner.pendingFuture;
        if (pendingFuture != null) {
            pendingFuture.cancel(false);
            sessionOwner.pendingFuture = null;
        }
        ClickAction clickAction = cameraController.getActionHelper();
        // The entry is removed under the map's own lock. Its released flag is reset to false
        // before a background task is handed the entry.
        synchronized ((HashMap) clickAction.primary) {
            SurfaceEntry surfaceEntry = (SurfaceEntry) ((HashMap) clickAction.primary).remove(sessionOwner);
            if (surfaceEntry != null) {
                surfaceEntry.released.set(false);
                ExecutorProvider.backgroundExecutor().execute(new TaskRunnable(26, clickAction, surfaceEntry));
            }
        }
    }

    @Override
    public void onInput(String input) {
        // First is the habit screen, second the habit and third the day being recorded.
        Habit habit = (Habit) second;
        Date date = (Date) third;
        HabitActivity habitActivity = (HabitActivity) first;
        habitActivity.getClass();
        try {
            // The input is added to that day's stored progress, for example 3 plus input "2" saves
            // 5. With a daily target of 5 this takes the success branch.
            int amount = Integer.parseInt(input);
            float progress = ActivityUtil.getProgress(habit, date) + amount;
            ActivityUtil.saveProgress(habitActivity, habit, progress, date);
            if (progress >= habit.getDailyTarget()) {
                AppUtils.showFadingToast(habitActivity, "打卡成功！");
                MediaPlayer mediaPlayer = habitActivity.player;
                if (mediaPlayer != null) {
                    // A player already playing is rewound so the sound restarts from the start.
                    if (mediaPlayer.isPlaying()) {
                        habitActivity.player.seekTo(0);
                    }
                    habitActivity.player.start();
                }
            } else {
                AppUtils.showFadingToast(habitActivity, "记录成功");
            }
            // The sync runs after both the success and the plain record branches.
            HabitSync.getInstance().syncUpAndRefresh(habitActivity);
        } catch (NumberFormatException unused) {
            // Input that is not a whole number, such as "1.5" or empty text, changes nothing and
            // only shows a toast.
            AppUtils.showFadingToast(habitActivity, "请输入有效的数字");
        }
    }

    /**
     * General constructor; type must match the branch and slot layout the invoked method expects.
     */
    public CameraSessionTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
