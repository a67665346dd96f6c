/*
 * Serves as one callback object for many unrelated callers: the int kind picks the behaviour, and
 * target holds the object each callback works on. Most callbacks cast target to the type they
 * expect and forward to it, and several switch on kind to choose the activity and the action. It
 * also holds a process-wide logger. getInstance lazily builds one dispatcher whose target is a
 * FileTracer running on its own HandlerThread, the static log methods route through writeLog, and
 * shutdownLogger flushes and drops it. For capture setup, kind 2 uses a MutableOptionStore target
 * that applyTargetDefaults fills and buildConfig turns into a CaptureUseCase.
 */
package app.media;

import app.dispatch.CaptureUseCase;

import app.loader.Clock;
import app.loader.LoaderRegistry;
import app.loader.ResourceFileLoader;
import model.SwitchStateHolder;

import app.async.CaptureConfig;
import app.async.ConfigBuilder;
import app.async.ConfigKey;
import app.async.EditableOptions;
import app.async.InputFormatConfig;
import app.async.MutableOptionStore;
import app.async.OptionStore;
import app.async.OutputConfigValidator;
import app.async.OutputSizeConfig;
import app.async.UseCaseOptions;

import app.target.IoOptions;
import app.target.TargetOptions;

import app.browse2.ActionHolder;
import app.browse2.FileItem;
import app.browse2.FileItemListener;

import app.todo.TodoSyncUtils;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import app.ThemedActivity;

import app.util.AppUtils;
import app.util.UserSession;

import app.permission.PermissionChecker;
import app.compat2.ContextHolder;
import app.adapter.ActionRunnable;
import app.jaltato.JaltaToProgressRunnable;
import app.jaltato.JaltaToRunnable;
import app.namecheck.ActivityActionRunnable;
import app.tasks.UiTask;
import app.image.SelectionListener;
import okhttp3.Call;
import app.net.HttpCallback;
import okhttp3.Response;
import app.request.ResponseCallback;
import app.permission.PermissionCallback;
import app.result.ResultCallback;
import app.widget.SizeProvider;
import app.accessibility.ViewCommand;
import app.viewer.FullscreenImageHandler;
import app.exec.ExecutorProvider;
import app.check.Require;
import app.text.UrlBuilder;
import app.text.StringUtils;
import app.report.ErrorReporter;
import app.format.CountFormatter;
import app.stream.ChunkForwarder;
import app.transfer.HttpRequest;

import http.body.GzipBodyInflater;
import http.body.GzipHeaderReader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.activity.XiaohongshuExtractionActivity;
import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;
import com.elderex.toolbox.functions.call.CallConfigActivity;
import com.elderex.toolbox.functions.certificate.CertificateGenerateActivity;
import com.elderex.toolbox.functions.lanlaro.LanlaRoActivity;
import com.elderex.toolbox.functions.gaussianblur.GaussianBlurActivity;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.functions.todo.TodoActivity;
import com.elderex.toolbox.functions.whiteBoard.PaintActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.otaliastudios.gif.GIFListener;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;
import sync.ServerSyncCallback;

/**
 * Callbacks read target through a cast chosen by the method that is called. A dispatcher must
 * therefore be built with the target type that its callbacks expect, and a mismatch only shows up
 * as a ClassCastException when the callback runs.
 */
public final class CallbackDispatcher
        implements DialogController,
                ConfigBuilder,
                Clock,
                SelectionListener,
                com.bumptech.glide.load.data.DataRewinder,
                GIFListener,
                PermissionCallback,
                ResultCallback,
                DialogActionCallback,
                SizeProvider,
                HttpCallback,
                ResponseCallback,
                FileItemListener,
                ObjectConstructor,
                ViewCommand,
                stream.ParseCallback {

    /**
     * Set when the shared logger instance is created. writeLog clears it only after the
     * system-info header has been traced, so while it stays true each writeLog call tries the
     * header first.
     */
    public static boolean headerPending;
    /**
     * The lazily created logger dispatcher. It is volatile so that the unlocked null check in
     * getInstance sees a fully built object. shutdownLogger sets it back to null, and the next log
     * call then builds a fresh one.
     */
    public static volatile CallbackDispatcher instance;
    /**
     * The object the callbacks act on. Its runtime type depends on kind and on the method called:
     * an activity, a FileTracer, a MutableOptionStore, a ByteBuffer, a Type, a Resources, a button
     * or an HTTP helper.
     */
    public Object target;
    /**
     * Chooses the branch in the callbacks that switch on it. Values with no matching case fall to
     * each switch's default branch, so a default-branch target type is required for them.
     */
    public int kind;

    /**
     * The source argument is not stored; only kind and target are kept.
     */
    public CallbackDispatcher(int kind, Object source, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keeps the same two fields as the three-argument constructor, with the arguments in a
     * different order.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the target itself for the kinds that need one. Kind 2 gets a fresh MutableOptionStore
     * with the target defaults applied, and kind 16 gets an empty ArrayList. Any other kind leaves
     * target null until it is assigned, as getInstance does through initLogger.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.target = MutableOptionStore.create();
                applyTargetDefaults();
                return;
            case 16:
                this.target = new ArrayList<>();
                return;
            default:
                return;
        }
    }

    /**
     * Wraps an existing store as a kind 2 capture builder. applyTargetDefaults then writes into
     * that same store object, so the caller's store gains the class and name entries.
     */
    public CallbackDispatcher(MutableOptionStore parent) {
        this.kind = 2;
        this.target = parent;
        applyTargetDefaults();
    }

    // Validates the configured target class and fills in the target class and a unique name.
    private void applyTargetDefaults() {
        ConfigKey targetClass = TargetOptions.TARGET_CLASS;
        MutableOptionStore mutable = (MutableOptionStore) this.target;
        Object existing = null;
        // retrieve reports a missing option with IllegalArgumentException. The catch turns that
        // absence into null rather than a failure.
        try {
            existing = mutable.retrieve(targetClass);
        } catch (IllegalArgumentException ignored) {
            // Option absent, value stays null
        }
        Class<?> existingClass = (Class<?>) existing;
        // A null class or CaptureUseCase passes. Any other class already stored throws, so a store
        // bound to another class is never silently rebound.
        if (existingClass != null && !existingClass.equals(CaptureUseCase.class)) {
            throw new IllegalArgumentException(
                    "Invalid target class configuration for " + this + ": " + existingClass);
        }

        // Force target class to CaptureUseCase.
        mutable = (MutableOptionStore) this.target;
        // The insert runs for both the null case and the matching case, so after this line
        // TARGET_CLASS always reads CaptureUseCase.
        mutable.insert(TargetOptions.TARGET_CLASS, CaptureUseCase.class);

        // Assign a unique target name if none is set.
        ConfigKey idKey = TargetOptions.TARGET_NAME;
        Object configured = null;
        try {
            configured = mutable.retrieve(idKey);
        } catch (IllegalArgumentException ignored) {
            // Option absent, value stays null
        }
        // An existing name is kept whatever its value; a name is generated only when none is
        // stored.
        if (configured == null) {
            // The name is the canonical class name of CaptureUseCase, a hyphen and a random UUID,
            // so each store built here gets its own name.
            String uniqueId = CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            mutable = (MutableOptionStore) this.target;
            mutable.insert(TargetOptions.TARGET_NAME, uniqueId);
        }
    }

    /**
     * Calls getInstance, so with no live logger it first creates one, starting its thread, and
     * then tears it down. It holds the same class lock that getInstance uses for creation. flush
     * is called before release, the HandlerThread's looper is then quit, and target and instance
     * are cleared so that the next log call starts a new tracer and a new header.
     */
    public static void shutdownLogger() {
        synchronized (CallbackDispatcher.class) {
            CallbackDispatcher dispatcher = getInstance();
            FileTracer fileTracer = (FileTracer) dispatcher.target;
            if (fileTracer != null) {
                fileTracer.flush();
                FileTracer queue = (FileTracer) dispatcher.target;
                queue.release();
                queue.thread.quit();
                dispatcher.target = null;
            }

            if (instance != null) {
                instance = null;
            }
        }
    }

    /**
     * Each static log method fetches the shared dispatcher, creating it on first use, and passes a
     * fixed level to writeLog. Trace uses 1, debug 2, info 4, warn 8 and both error forms 16.
     */
    public static void logTrace(String tag, String message) {
        getInstance().writeLog(1, tag, message, null);
    }

    /**
     * Level 8 passes the file mask in writeLog (8 & 0x3c is 8), so warnings are written to both
     * tracers.
     */
    public static void logWarn(String tag, String message) {
        getInstance().writeLog(8, tag, message, null);
    }

    /**
     * Level 2 fails the mask (2 & 0x3c is 0), and so does level 1, so debug and trace messages
     * reach only the AvatarFragment tracer.
     */
    public static void logDebug(String tag, String message) {
        getInstance().writeLog(2, tag, message, null);
    }

    /**
     * Level 16 passes the mask (16 & 0x3c is 16), so errors also go to the file tracer.
     */
    public static void logError(String tag, String message) {
        getInstance().writeLog(16, tag, message, null);
    }

    /**
     * Uses the same level as logError. The throwable is passed to both tracers along with the
     * message.
     */
    public static void logErrorThrowable(String tag, String message, Throwable error) {
        getInstance().writeLog(16, tag, message, error);
    }

    /**
     * Double-checked locking. The first check skips the lock on the common path, and the second
     * stops two threads that both saw null from each starting a logger thread. initLogger runs
     * before instance is published, so other threads get a dispatcher that already has its tracer,
     * and headerPending makes the first writeLog emit the header.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    CallbackDispatcher created = new CallbackDispatcher(0);
                    created.initLogger();
                    headerPending = true;
                    instance = created;
                }
            }
        }

        return instance;
    }

    /**
     * Level 4 passes the mask (4 & 0x3c is 4), so info messages reach the file tracer.
     */
    public static void logInfo(String tag, String message) {
        getInstance().writeLog(4, tag, message, null);
    }

    /**
     * Flips the item's selection flag in place, then redraws only that row and refreshes the
     * toolbar. position must be the item's index in fileAdapter, or a different row is redrawn.
     */
    @Override
    public void onItemClick(FileItem item, int position) {
        // A tap on a row toggles it, as in the other file lists.
        FileBrowserActivity activity = (FileBrowserActivity) this.target;
        item.selected = !item.selected;
        activity.fileAdapter.notifyItemChanged(position);
        activity.updateToolbar();
    }

    /**
     * Kind 14 sends the user to the system screen for granting all-files access. Every other kind
     * deletes the music download with false, where onNeutral passes true.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 14:
                CallConfigActivity activity = (CallConfigActivity) this.target;
                // From API 30 (R), the per-app all-files-access screen is tried first. If starting
                // it throws, the general all-files-access list opens instead, with no package
                // data. Older versions open this app's details screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent =
                                new Intent(
                                        "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.addCategory("android.intent.category.DEFAULT");
                        // The package: URI selects this app's own entry, so the screen opens on
                        // its toggle rather than on a list.
                        intent.setData(
                                Uri.parse(
                                        "package:" + activity.getApplicationContext().getPackageName()));
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), (String) null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
                break;
            default:
                musicBrowseActivity.deleteDownload((musicBrowseActivity) this.target, false);
                break;
        }
    }

    /**
     * Both dimensions wrap content, so the view takes only the size its content needs.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // The parser hands the bytes it read here; they are a data chunk like any other.
    @Override // stream.ParseCallback
    public void onHeaderBytes(Object bytes) {
        onDataChunk(bytes);
    }

    /**
     * Follows target, a ChunkForwarder, to its delegate, a GzipHeaderReader, and then to that
     * reader's owner, a GzipBodyInflater. The chunk is added to the inflater's CRC only when
     * hasHeaderCrc is set. skipOptionalFields is called in either case, and buffer must be a byte
     * array.
     */
    @Override
    public void onDataChunk(Object buffer) {
        byte[] chunk = (byte[]) buffer;
        ChunkForwarder consumer = (ChunkForwarder) this.target;
        GzipHeaderReader reader = (GzipHeaderReader) consumer.delegate;
        if (reader.hasHeaderCrc) {
            ((GzipBodyInflater) reader.owner).crc.update(chunk, 0, chunk.length);
        }

        ((GzipHeaderReader) consumer.delegate).skipOptionalFields();
    }

    /**
     * Kind 14 ignores the neutral button. Other kinds delete the music download with true, the
     * same call onConfirm makes with false.
     */
    @Override
    public void onNeutral() {
        switch (this.kind) {
            case 14:
                break;
            default:
                musicBrowseActivity.deleteDownload((musicBrowseActivity) this.target, true);
                break;
        }
    }

    /**
     * Asks the registry for the loader that maps a Uri to a ParcelFileDescriptor. It hands that
     * loader, together with the Resources held in target, to a new ResourceFileLoader.
     */
    @Override
    public SwitchStateHolder createResourceLoader(LoaderRegistry registry) {
        SwitchStateHolder uriLoaderFactory = registry.build(Uri.class, ParcelFileDescriptor.class);
        Resources resources = (Resources) this.target;
        return new ResourceFileLoader(resources, uriLoaderFactory);
    }

    /**
     * Only the first selected item is used, and an empty list does nothing. Its available path is
     * turned into a Uri with the activity's themed context, and photoUri is set before
     * startRecognition is called.
     */
    @Override
    public void onSelectionChanged(ArrayList items) {
        if (!items.isEmpty()) {
            LocalMedia selectedMedia = (LocalMedia) items.get(0);
            MedicineAnalysisActivity activity = (MedicineAnalysisActivity) this.target;
            ThemedActivity context = activity.self;
            String path = selectedMedia.getAvailablePath();

            activity.photoUri = CountFormatter.toUri(context, path);

            activity.startRecognition();
        }
    }

    /**
     * Shows a details dialog with the item's path, followed by a size line for files only. The
     * ActionHolder of kind 0 carries this dispatcher and the item, so the open, cancel and
     * copy-path buttons act on this item. The final true is passed through to
     * showAlertOnMainThread.
     */
    @Override
    public void onItemSelected(FileItem item) {
        DialogManager.getInstance();
        ThemedActivity dialogContext = ((FileBrowserActivity) this.target).self;
        // For a directory the message is just the path line. For a file, two newlines and the size
        // label with formatSize's text follow the path.
        String sizeInfo = item.directory ? "" : "\n\n大小：".concat(item.formatSize());
        String message = "路径：" + item.path + sizeInfo;
        ActionHolder listener = new ActionHolder(0, this, item);
        DialogManager.showAlertOnMainThread(
                listener,
                dialogContext,
                "文件详情",
                message,
                "打开",
                "取消",
                "复制路径",
                true);
    }

    /**
     * Resets the position to 0 and returns the same ByteBuffer object, so every read starts again
     * from its first byte. The limit is left unchanged.
     */
    @Override
    public Object rewindAndGet() {
        ByteBuffer original = (ByteBuffer) this.target;
        original.position(0);
        return original;
    }

    @Override
    public void cleanup() {}

    @Override
    public void onCancelClick() {
    }

    /**
     * The page index is read from the view argument, but the move is made on the
     * FullscreenImageHandler's own viewPager, with smooth scrolling. When user input is disabled
     * the move is skipped, yet true is still returned, so the action counts as handled either way.
     */
    @Override
    public boolean moveToPreviousPage(View view) {
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) ((FullscreenImageHandler) this.target).viewPager;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(previousItem, true);
        }
        return true;
    }

    /**
     * Builds an EnumMap for a Gson target type such as EnumMap<Color, String>, where the first
     * type argument must be a Class and becomes the key enum. A raw EnumMap throws
     * JsonIOException, and so does a key given as a type variable or a wildcard.
     */
    @Override
    public Object construct() {
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }

        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (elementType instanceof Class) {
            return new EnumMap((Class) elementType);
        }

        throw new JsonIOException("Invalid EnumMap type: " + type);
    }

    /**
     * Passes the failure straight to the HttpRequest in target; nothing is retried here.
     */
    @Override
    public void onChunkFailure(Exception error) {
        HttpRequest callback = (HttpRequest) this.target;
        callback.onChunkFailure(error);
    }

    @Override
    public void dismiss() {
        int kind = this.kind;
    }

    /**
     * Returns the live store, not a snapshot, so edits made through it change what buildConfig and
     * getUseCaseConfig read later.
     */
    @Override
    public EditableOptions getTarget() {
        return (MutableOptionStore) this.target;
    }

    /**
     * Every message goes to the AvatarFragment tracer, and only levels that pass the mask also go
     * to the FileTracer in target. Before the first message, a one-time level 32 header is written
     * to both tracers. It joins the system info with the SDK version text, and headerPending is
     * cleared only after both writes.
     */
    public void writeLog(int level, String tag, String message, Throwable error) {
        if (headerPending) {
            String systemInfo = ContextHolder.getSystemInfo();
            // Empty system info leaves headerPending set, so the header is tried again on the next
            // call instead of being written blank.
            if (!TextUtils.isEmpty(systemInfo)) {
                String header = UrlBuilder.join(systemInfo, " SDK_VERSION:3.5.16.lite");
                // With no file tracer, the call ends here, before either the header or the message
                // reaches any tracer.
                if ((FileTracer) this.target == null) {
                    return;
                }

                AvatarFragment.tracer.trace(
                        32,
                        Thread.currentThread(),
                        System.currentTimeMillis(),
                        "openSDK_LOG",
                        header,
                        null);
                ((FileTracer) this.target)
                        .trace(
                                32,
                                Thread.currentThread(),
                                System.currentTimeMillis(),
                                "openSDK_LOG",
                                header,
                                null);
                headerPending = false;
            }
        }

        AvatarFragment.tracer.trace(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, error);
        // Only levels inside the 0x3c mask go to the file tracer.
        if (level == (0x3c & level)) {
            // Reaching this point needs every set bit of level to lie inside the mask. 4 & 0x3c is
            // 4 and passes, 2 & 0x3c is 0 and fails, and 6 & 0x3c is 4, so a mixed value fails
            // too. queue is null after shutdownLogger has cleared target.
            Tracer queue = (FileTracer) this.target;
            if (queue == null) {
                return;
            }

            queue
                    .trace(
                            level,
                            Thread.currentThread(),
                            System.currentTimeMillis(),
                            tag,
                            message,
                            error);
        }
    }

    /**
     * Works in order. It copies the buffer format, or 256 when none is set, into the input format,
     * then snapshots the store into a CaptureConfig, validates it and builds the use case. Next it
     * sets the crop ratio from any target resolution and checks the IO executor and the flash
     * mode. A failing later check throws, so no use case is returned.
     */
    public CaptureUseCase buildConfig() {
        ConfigKey bufferFormatKey = CaptureConfig.BUFFER_FORMAT;
        MutableOptionStore options = (MutableOptionStore) this.target;
        Object resolution = null;
        Object bufferFormatValue = null;
        try {
            bufferFormatValue = options.retrieve(bufferFormatKey);
        } catch (IllegalArgumentException ignored) {
        }
        Integer bufferFormat = (Integer) bufferFormatValue;
        // The input format has to be in the store before the CaptureConfig is built on the next
        // step, because that config is made from the store's contents at that moment.
        if (bufferFormat != null) {
            options.insert(InputFormatConfig.INPUT_FORMAT, bufferFormat);
        } else {
            options.insert(InputFormatConfig.INPUT_FORMAT, 256);
        }
        CaptureConfig config = new CaptureConfig(OptionStore.copyOf(options));
        // The validator sees the config built just after the input format was inserted, before any
        // of the checks further down.
        OutputConfigValidator.validate(config);
        CaptureUseCase useCase = new CaptureUseCase(config);
        ConfigKey resolutionKey = OutputSizeConfig.TARGET_RESOLUTION;
        try {
            resolution = options.retrieve(resolutionKey);
        } catch (IllegalArgumentException ignored) {
        }
        Size size = (Size) resolution;
        // For example, a target resolution of 640 by 480 gives a crop aspect ratio equal to 4:3.
        // Without a stored resolution the ratio is left unset.
        if (size != null) {
            useCase.cropAspectRatio = new Rational(size.getWidth(), size.getHeight());
        }
        ConfigKey executorKey = IoOptions.IO_EXECUTOR;
        // The shared IO executor is the default. It is replaced only when the option exists, and a
        // stored null still fails the null check that follows.
        Object executor = ExecutorProvider.io();
        try {
            executor = options.retrieve(executorKey);
        } catch (IllegalArgumentException ignored) {
        }
        Require.notNull((Executor) executor, "The IO executor can't be null");
        ConfigKey flashModeKey = CaptureConfig.FLASH_MODE;
        // The flash mode is checked only when its key is present, which is why retrieve is not
        // wrapped in a catch here. Null, or any value other than 0, 1 or 2, throws: a stored 3
        // fails and a stored 2 passes.
        if (options.options.containsKey(flashModeKey)) {
            Integer flashMode = (Integer) options.retrieve(flashModeKey);
            if (flashMode == null
                    || flashMode.intValue() != 0 && flashMode.intValue() != 1 && flashMode.intValue() != 2) {
                throw new IllegalArgumentException("The flash mode is not allowed to set: " + flashMode);
            }
        }
        return useCase;
    }

    @Override
    public void onFailure(IOException error) {
        switch (this.kind) {
            case 20:
                {
                    error.printStackTrace();
                    String errorMsg = ErrorReporter.messageOf(error, new StringBuilder("网络请求失败："));
                    Activity activity = (CertificateGenerateActivity) this.target;
                    activity.runOnUiThread(new ActivityActionRunnable(17, activity, errorMsg));
                    break;
                }
            case 25:
                {
                    Log.e("TodoSyncUtils", "Get data failed", error);
                    TodoSyncUtils.sendSyncResult((TodoActivity) this.target, false);
                    break;
                }
            default:
                {
                    String errorMsg = ErrorReporter.messageOf(error, new StringBuilder("获取QQ信息失败："));
                    AccountBindingActivity.postBindMessage(
                            (AccountBindingActivity) this.target, errorMsg);
                    break;
                }
        }
    }

    /**
     * Returns the measured height, not the laid-out one, so it is 0 until the button has been
     * measured.
     */
    @Override
    public int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        return button.getMeasuredHeight();
    }

    /**
     * getPaddingEnd and getPaddingStart are relative paddings, so in a right-to-left layout the
     * end side is the left edge.
     */
    @Override
    public int getPaddingEnd() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        return button.getPaddingEnd();
    }

    @Override
    public int getPaddingStart() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        return button.getPaddingStart();
    }

    /**
     * When start and end padding are equal, the result is the measured width itself: twice the
     * smaller side is subtracted and both sides are added back.
     */
    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        // Example: a measured width of 200 with collapsed padding 16 and start and end values of
        // 12 gives 200 - 32 + 12 + 12 = 192. The collapsed padding is the button's own (not
        // public) one for a button without a collapsedSize attribute: the smaller side padding.
        return button.getMeasuredWidth() - Math.min(button.getPaddingStart(), button.getPaddingEnd()) * 2
                + button.getPaddingStart()
                + button.getPaddingEnd();
    }

    /**
     * Builds the file tracer. Its config has the buffer size from TraceConfig, a thread name and
     * priority 10. It gets two TraceBuffer objects as write and read buffers, a char array of the
     * buffer size, and a started HandlerThread. The handler is bound to that thread's looper with
     * the tracer as its Handler.Callback, so messages sent to it run on the logger thread.
     */
    public void initLogger() {
        int queueSize = TraceConfig.bufferSize;
        AddHabitBinding loggerBinding = new AddHabitBinding();
        loggerBinding.bufferSize = queueSize;
        loggerBinding.name = "OpenSDK.Client.File.Tracer";
        loggerBinding.priority = 10;

        FileTracer fileTracer = new FileTracer();
        fileTracer.closed = false;
        fileTracer.config = loggerBinding;
        fileTracer.bufferA = new TraceBuffer();
        fileTracer.bufferB = new TraceBuffer();
        fileTracer.writeBuffer = fileTracer.bufferA;
        fileTracer.readBuffer = fileTracer.bufferB;
        fileTracer.chars = new char[loggerBinding.bufferSize];

        HandlerThread loggerThread =
                new HandlerThread(
                        loggerBinding.name, loggerBinding.priority);
        fileTracer.thread = loggerThread;
        loggerThread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper, and
        // returns null if the thread is not alive. In that case the handler stays null, but the
        // tracer is still stored in target.
        if (loggerThread.isAlive() && loggerThread.getLooper() != null) {
            Looper looper = loggerThread.getLooper();
            fileTracer.handler = new Handler(looper, fileTracer);
        }

        this.target = fileTracer;
    }

    /**
     * true shows a toast asking the user to enable the permission in system settings. false shows
     * one saying that storage permission is needed to pick images.
     */
    @Override
    public void onEditModeChanged(boolean isEditMode) {
        MedicineAnalysisActivity activity = (MedicineAnalysisActivity) this.target;
        if (isEditMode) {
            AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
        } else {
            AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
        }
    }

    /**
     * Kinds 1, 5, 6 and 9 do nothing on the negative button. Kind 13 toasts that the photo cannot
     * be saved without storage permission, and kind 19 toasts that the camera cannot be used
     * without camera permission. Kind 15 and all other kinds return without action.
     */
    @Override
    public void onNegativeClick() {
        Context context;
        String message;
        switch (this.kind) {
            case 1:
            case 5:
            case 6:
            case 9:
                break;
            case 13:
                context = ((CalviRaRemovalActivity) this.target).self;
                message = "无法保存照片：未授予存储权限";
                AppUtils.showFadingToast(context, message);
                break;
            case 19:
                context = ((TextRecognitionActivity) this.target).self;
                message = "无法使用拍照功能：未授予相机权限";
                AppUtils.showFadingToast(context, message);
            case 15:
                return;
            default:
                return;
        }
    }

    /**
     * Only kind 14 reacts, with a toast saying the step cannot continue without the permission.
     */
    @Override
    public void onPermissionDenied() {
        switch (this.kind) {
            case 14:
                AppUtils.showFadingToast(((CallConfigActivity) this.target).self, "未授予权限，无法继续");
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {}

    @Override
    public void onResponse(Response response) throws IOException {
        switch (this.kind) {
            case 20:
                {
                    Activity activity = (CertificateGenerateActivity) this.target;
                    try {
                        // bytes() reads the whole body into memory. The array goes to a kind 18
                        // runnable on the UI thread, and any failure reaches the same kind 17
                        // error path that onFailure uses.
                        byte[] pngBytes = response.body().bytes();
                        System.out.println("API返回数据长度: " + pngBytes.length);

                        activity.runOnUiThread(new ActivityActionRunnable(18, this, pngBytes));
                    } catch (Exception e) {
                        String errorMsg =
                                ErrorReporter.detailOf(e, StringUtils.startMessage(e, "生成失败："));
                        activity.runOnUiThread(new ActivityActionRunnable(17, activity, errorMsg));
                    }
                    break;
                }
            case 25:
                {
                    final TodoActivity activity = (TodoActivity) this.target;

                    // A response with a status outside 200 to 299 is logged with its code and
                    // reported as a failed sync, without the body being read.
                    if (response.isSuccessful()) {
                        // 获取响应体字符串内容
                        String res = response.body().string();
                        System.out.println("服务器返回的todo数据 = " + res);
                        // Bodies without "title" are taken as having no new data and reported as a
                        // successful sync without touching the database, unless they carry an error code.
                        if (res.contains("title")) {

                            // 开始更新本地数据
                            try {
                                // 读取json数据，格式如下
                                // {"code":200,"data":" ...data中包含todos和tags数据...","msg":"success"}
                                // 特殊字符转义
                                res = TodoSyncUtils.decodeSpecialChars(res);
                                // The JSON is parsed only after decodeSpecialChars has run on the
                                // text.
                                JSONObject jsonObject = new JSONObject(res);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    String data = jsonObject.getString("data");
                                    // A data string that begins with a comma loses just that one
                                    // character before parsing, so ",{...}" becomes "{...}".
                                    if (data.startsWith(",")) {
                                        data = data.substring(1);
                                    }
                                    // 存入本地数据库
                                    JSONObject dataJsonObject = new JSONObject(data);

                                    // 使用事务包裹所有数据库操作
                                    LitePal.beginTransaction();
                                    // Everything up to setTransactionSuccessful runs in one
                                    // transaction. Any exception skips that call, so
                                    // endTransaction in finally rolls back the deletes and
                                    // inserts, and the outer catch reports the failure.
                                    try {
                                        // 有新数据时清空本地数据
                                        if (dataJsonObject.has("todos")
                                                        && dataJsonObject.getJSONArray("todos").length() > 0
                                                || dataJsonObject.has("tags")
                                                        && dataJsonObject.getJSONArray("tags").length() > 0) {
                                            Log.d("TodoSyncUtils", "清空本地待办事项和标签数据");
                                            LitePal.deleteAll(TodoItem.class);
                                            LitePal.deleteAll(TodoTag.class);
                                        }

                                        // 1. 首先处理标签数据
                                        if (dataJsonObject.has("tags")) {
                                            JSONArray tagsArray = dataJsonObject.getJSONArray("tags");

                                            for (int i = 0; i < tagsArray.length(); i++) {
                                                JSONObject tagObject = tagsArray.getJSONObject(i);

                                                TodoTag tag = new TodoTag();
                                                // name, color and sort_order are required for each
                                                // tag. getString and getInt throw JSONException when
                                                // a field is missing, which aborts the whole
                                                // transaction.
                                                tag.setName(tagObject.getString("name"));
                                                tag.setColor(tagObject.getString("color"));
                                                tag.setSortOrder(tagObject.getInt("sort_order"));

                                                tag.save();
                                            }
                                        }

                                        // 2. 然后处理待办事项数据
                                        if (dataJsonObject.has("todos")) {
                                            JSONArray todosArray = dataJsonObject.getJSONArray("todos");

                                            for (int i = 0; i < todosArray.length(); i++) {
                                                JSONObject todoObject = todosArray.getJSONObject(i);

                                                TodoItem item = new TodoItem();
                                                item.setTitle(todoObject.getString("title"));
                                                item.setCompleted(todoObject.getBoolean("completed"));
                                                item.setParentId(todoObject.getInt("parentId"));

                                                // The pattern expects year-month-day, a space, then
                                                // 24-hour time with seconds. A string in any other
                                                // shape makes parse throw ParseException and fails
                                                // the sync.
                                                SimpleDateFormat sdf =
                                                        new SimpleDateFormat(
                                                                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                                                // 设置createTime
                                                item.setCreateTime(
                                                        sdf.parse(todoObject.getString("createTime")));

                                                // 安全地检查并设置updateTime
                                                if (todoObject.has("updateTime")
                                                        && !todoObject.isNull("updateTime")) {
                                                    item.setUpdateTime(
                                                            sdf.parse(todoObject.getString("updateTime")));
                                                }

                                                // 安全地设置tagId
                                                if (todoObject.has("tagId") && !todoObject.isNull("tagId")) {
                                                    item.setTagId(todoObject.getInt("tagId"));
                                                }

                                                // 安全地设置tag
                                                if (todoObject.has("tag") && !todoObject.isNull("tag")) {
                                                    item.setTag(todoObject.getString("tag"));
                                                }

                                                // 安全地设置dueDate
                                                if (todoObject.has("dueDate") && !todoObject.isNull("dueDate")) {
                                                    item.setDueDate(sdf.parse(todoObject.getString("dueDate")));
                                                }

                                                item.save();

                                                // 处理子待办事项数据
                                                if (todoObject.has("subTodos") && !todoObject.isNull("subTodos")) {
                                                    JSONArray subTodosArray = todoObject.getJSONArray("subTodos");
                                                    if (subTodosArray.length() > 0) {
                                                        // 子待办项处理

                                                        for (int j = 0; j < subTodosArray.length(); j++) {
                                                            JSONObject subTodoObject = subTodosArray.getJSONObject(j);

                                                            TodoItem subItem = new TodoItem();
                                                            subItem.setTitle(subTodoObject.getString("title"));
                                                            subItem.setCompleted(
                                                                    subTodoObject.getBoolean("completed"));

                                                            // 设置parentId为当前待办事项的ID
                                                            subItem.setParentId(item.getId());

                                                            // 设置创建时间
                                                            subItem.setCreateTime(
                                                                    sdf.parse(subTodoObject.getString("createTime")));

                                                            // 安全地设置updateTime
                                                            if (subTodoObject.has("updateTime")
                                                                    && !subTodoObject.isNull("updateTime")) {
                                                                subItem.setUpdateTime(
                                                                        sdf.parse(subTodoObject.getString("updateTime")));
                                                            }

                                                            // 安全地设置tagId
                                                            if (subTodoObject.has("tagId")
                                                                    && !subTodoObject.isNull("tagId")) {
                                                                subItem.setTagId(subTodoObject.getInt("tagId"));
                                                            }

                                                            // 安全地设置tag
                                                            if (subTodoObject.has("tag")
                                                                    && !subTodoObject.isNull("tag")) {
                                                                subItem.setTag(subTodoObject.getString("tag"));
                                                            }

                                                            // 安全地设置dueDate
                                                            if (subTodoObject.has("dueDate")
                                                                    && !subTodoObject.isNull("dueDate")) {
                                                                subItem.setDueDate(
                                                                        sdf.parse(subTodoObject.getString("dueDate")));
                                                            }

                                                            subItem.save();
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // 标记事务成功
                                        LitePal.setTransactionSuccessful();

                                        // 激活时间不早于当前时间时，记录当前时间
                                        long activeTime = UserSession.getActiveTime();
                                        long currentTime = System.currentTimeMillis();

                                        if (activeTime >= currentTime) {
                                            String currentTimeStr = String.valueOf(System.currentTimeMillis());
                                            MMKV.defaultMMKV().encode("todo_active_time", currentTimeStr);
                                        }

                                        // 发送标签变更的广播
                                        Intent broadcastIntent =
                                                new Intent("com.elderex.toolbox.TODO_TAG_CHANGED");
                                        // The broadcast and the success report are both sent
                                        // before endTransaction runs in finally.
                                        activity.sendBroadcast(broadcastIntent);

                                        // 通知同步成功
                                        TodoSyncUtils.sendSyncResult(activity, true);

                                    } finally {
                                        // 确保事务结束
                                        LitePal.endTransaction();
                                    }
                                } else {
                                    // A body that contains title but a code other than 200 logs
                                    // the server's msg and reports failure. If msg is missing,
                                    // getString throws, and the outer catch reports the same
                                    // failure.
                                    Log.e("TodoSyncUtils", "API返回错误: " + jsonObject.getString("msg"));
                                    TodoSyncUtils.sendSyncResult(activity, false);
                                }

                            } catch (Exception e) {
                                Log.e("TodoSyncUtils", "Error updating local database", e);
                                TodoSyncUtils.sendSyncResult(activity, false);
                            }
                        } else {
                            // replyCode reads the status from the raw body. Any value other than
                            // 200 counts as a failed sync, and break leaves the switch so that the
                            // success report below is skipped.
                            if (ServerSyncCallback.replyCode(res) != 200) {
                                Log.e("TodoSyncUtils", "API返回错误: " + res);
                                TodoSyncUtils.sendSyncResult(activity, false);
                                break;
                            }
                            Log.d("TodoSyncUtils", "No new data from server");

                            TodoSyncUtils.sendSyncResult(activity, true); // 没有新数据也算成功
                        }
                    } else {
                        Log.e(
                                "TodoSyncUtils",
                                "Get data failed with response code: " + response.code());
                        TodoSyncUtils.sendSyncResult(activity, false);
                    }
                    break;
                }
            default:
                {
                    AccountBindingActivity activity = (AccountBindingActivity) this.target;
                    try {
                        String responseStr = response.body().string();
                        // Every occurrence of the two wrapper pieces is removed, not just the
                        // outer ones. For example, callback( {"unionid":"u1"} ); becomes
                        // {"unionid":"u1"} after the replacements and the trim.
                        responseStr =
                                responseStr.replace("callback(", "").replace(");", "").trim();

                        PrintStream out = System.out;
                        out.println("获取QQ unionid返回 = " + responseStr);

                        JSONObject json = new JSONObject(responseStr);
                        // The branch is chosen by whether the text contains unionid anywhere. The
                        // value is read with optString, which gives an empty string when there is
                        // no such key.
                        if (responseStr.contains("unionid")) {
                            String unionid = json.optString("unionid", "");
                            out.println("QQ unionid = " + unionid);
                            activity.bindAccount("qq", unionid);
                        } else {
                            // Without unionid, the server's msg, or a fixed unknown-error text
                            // when msg is absent, is posted as the bind failure.
                            String error = json.optString("msg", "未知错误");
                            AccountBindingActivity.postBindMessage(activity, "获取QQ信息失败：" + error);
                        }
                    } catch (Exception e) {
                        // Read and parse errors post the exception's message. A null message is
                        // concatenated as the word null.
                        String errorMsg = e.getMessage();
                        AccountBindingActivity.postBindMessage(activity, "获取QQ信息失败：" + errorMsg);
                    }
                    break;
                }
        }
    }

    /**
     * Hands the error to the activity's handler inside an ActivityActionRunnable of kind 9, so the
     * handling runs on that handler's thread. The onResponse below uses kind 8 for the body.
     */
    @Override
    public void onFailure(Call call, IOException error) {
        ((XiaohongshuExtractionActivity) this.target).handler.post(new ActivityActionRunnable(9, this, error));
    }

    /**
     * Each GIF event is wrapped in a runnable and run on the activity's UI thread. Cancel and
     * complete share JaltaToRunnable with codes 0 and 1, failure uses a UiTask of kind 21, and
     * progress passes its value to JaltaToProgressRunnable.
     */
    @Override
    public void onGIFCompressionCanceled() {
        JaltaToRunnable task = new JaltaToRunnable(this, 0);
        ((JaltaToActivity) this.target).runOnUiThread(task);
    }

    @Override
    public void onGIFCompressionCompleted() {
        JaltaToRunnable task = new JaltaToRunnable(this, 1);
        ((JaltaToActivity) this.target).runOnUiThread(task);
    }

    @Override
    public void onGIFCompressionFailed(Throwable error) {
        UiTask task = new UiTask(21, this, error);
        ((JaltaToActivity) this.target).runOnUiThread(task);
    }

    /**
     * A new runnable is created for every progress report, so frequent reports each queue their
     * own UI update.
     */
    @Override
    public void onGIFCompressionProgress(double progress) {
        JaltaToProgressRunnable task = new JaltaToProgressRunnable(this, progress);
        ((JaltaToActivity) this.target).runOnUiThread(task);
    }

    /**
     * The body is read into a string on the calling thread before posting, so the handler receives
     * text rather than the Response. string() also consumes the body.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ((XiaohongshuExtractionActivity) this.target).handler.post(new ActivityActionRunnable(8, this, body));
    }

    /**
     * Builds a new CaptureConfig from the store as it is now, without the input-format default and
     * the checks that buildConfig adds.
     */
    @Override
    public UseCaseOptions getUseCaseConfig() {
        return new CaptureConfig(OptionStore.copyOf((MutableOptionStore) this.target));
    }

    /**
     * Each kind belongs to one activity. Kind 1 opens the all-files-access screen for this app
     * with request code 1002, and kind 5 runs ActionRunnable of kind 6 on a new thread, subject to
     * permission. Kind 6 restarts the level, kinds 9 and 15 open the app details screen, and kinds
     * 13 and 19 launch the activity's launchers with a permission name.
     */
    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 1:
                {
                    BigFileCleanerActivity activity = (BigFileCleanerActivity) this.target;
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), (String) null);
                    intent.setData(uri);
                    // startActivityForResult makes the outcome come back to the activity under
                    // request code 1002.
                    activity.startActivityForResult(intent, 1002);
                    break;
                }
            case 5:
                {
                    PaintActivity activity = (PaintActivity) this.target;
                    // Above API 29 the save starts without asking for write permission. Otherwise
                    // it starts only once the permission is granted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        new Thread(new ActionRunnable(activity, 6)).start();
                    } else {
                        String perm = "android.permission.WRITE_EXTERNAL_STORAGE";
                        if (PermissionChecker.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                            PermissionChecker.requestPermissions(activity, new String[] {perm}, 100);
                        } else {
                            new Thread(new ActionRunnable(activity, 6)).start();
                        }
                    }
                    break;
                }
            case 6:
                {
                    LanlaRoActivity activity = (LanlaRoActivity) this.target;
                    // attempts is reset before startLevel is called, so the new level starts
                    // counting from zero.
                    activity.attempts = 0;
                    activity.startLevel();
                    break;
                }
            case 9:
                {
                    GaussianBlurActivity activity = (GaussianBlurActivity) this.target;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), (String) null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    break;
                }
            case 13:
                ((CalviRaRemovalActivity) this.target).cameraLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 15:
                {
                    LanbeRiaActivity activity = (LanbeRiaActivity) this.target;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), (String) null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    break;
                }
            case 19:
                ((TextRecognitionActivity) this.target).pickImageLauncher.launch("android.permission.CAMERA");
                break;
            default:
                {
                    // Any kind without its own case lands here, so for such kinds target must be
                    // an IdPhotoConfigActivity.
                    IdPhotoConfigActivity activity = (IdPhotoConfigActivity) this.target;
                    activity.startActivity(new Intent(activity, TaskQueueActivity.class));
                }
        }
    }
}
