/*
 * Holds an integer kind and two untyped slots, first and second, and gives them a different
 * meaning for each use: gradient colors and offsets, a pool of four direct byte buffers,
 * RecyclerView item measuring, context creation, camera session setup and output-size correction,
 * method-signature registration, dialog button actions, an OkHttp download callback and CameraX
 * future callbacks. Each constructor fixes kind and fills the slots with the objects that kind's
 * methods later cast back, so a method called on a holder built for another role fails with
 * ClassCastException. Switch-based callbacks pick their branch from kind, while most other methods
 * ignore kind and rely only on what the slots hold. The static helpers take their state from
 * parameters rather than from this.
 */
package app.wrapper;

import collections.JoinUtils;

import formatting.ParamFormatter;

import checks.Preconditions;

import android.util.Pair;

import signatures.MethodBuilder;
import signatures.MethodDescriptor;
import signatures.TypeDescriptor;

import functions.SingleArgFunction;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.SafeBoxFile;
import com.elderex.toolbox.database.history_search_all;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParseHistory;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;

import com.bumptech.glide.MiscHelpers;
import com.bumptech.glide.QqStatHelpers;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;

import app.adapter2.MultiTypeAdapter;
import app.emoji.ContentAdapter;
import app.dispatch7.MultiActionHandler;
import app.catalog.ResourceHistoryAction;
import app.autoclick.AutoClickListener;
import app.browse2.FileItem;
import app.cache2.ReportManager;
import app.device.GestureHelper;
import app.parser.ResourceListAdapter;
import app.search.web.KeywordEntry;
import app.shared.DispatchHolder;
import app.util.AppUtils;

import quavetro.WeatherMapCallback;
import screenorientation.OverlayPermissionCallback;

import quirks.DeviceQuirks;
import quirks.ServiceLocator;
import quirks.SizeConfig;

import androidx.camera.core.Logger;

import pool.ObjectStack;

import contexts.ContextFactory;
import contexts.ContextInfo;
import contexts.DefaultContextInfo;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import callbacks.ResultCallback;

import camera.Camera2Impl;
import camera.ListenerHandle;
import app.text.StringUtils;

import compat.CameraCloser;
import compat.CaptureException;
import compat.SessionConfiguration;

import params.OutputConfig;
import params.SessionConfig;
import params.SessionConfigHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class TaskHolder implements Callback, DialogActionCallback, DialogController, ContextFactory, FutureCallback {
    /**
     * Final, so a holder keeps one role for its whole life; onNeutralClick, onPositiveClick,
     * onFailure(Throwable) and onSuccess branch on it.
     */
    public final int kind;
    public Object first;
    public Object second;

    private final void ignoreError(Throwable error) {
    }

    private final void onAttach() {
    }

    private final void onCancel() {
    }

    private final void onDestroy() {
    }

    private final void onDetach() {
    }

    private final void onPause() {
    }

    private final void onResume() {
    }

    private final void onStart() {
    }

    private final void onStop() {
    }

    /**
     * Stores both slots exactly as given; nothing is checked or cast until a method reads them, so
     * a wrong type surfaces only at that later call.
     */
    public TaskHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Note the swapped order: the second argument lands in second and the third in first; the
     * boolean is never read and only separates this overload from the three-argument one.
     */
    public TaskHolder(int kind, Object second, Object first, boolean z) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Leaves both slots null; the boolean only separates this overload from TaskHolder(int), which
     * would allocate the buffer pool.
     */
    public TaskHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * The Rect is allocated once here and reused by getItemHeight, so measuring does not allocate
     * on each call.
     */
    public TaskHolder(RecyclerView recyclerView) {
        this.kind = 8;
        this.second = new Rect();
        this.first = recyclerView;
    }

    /**
     * first is the device createCaptureSession opens sessions on, and the target of second becomes
     * that call's Handler; requireNonNull fails fast on a null device instead of at session
     * creation.
     */
    public TaskHolder(CameraDevice cameraDevice, WeatherMapCallback weatherMapCallback) {
        this.kind = 17;
        Objects.requireNonNull(cameraDevice);
        this.first = cameraDevice;
        this.second = weatherMapCallback;
    }

    /**
     * first may be null if ServiceLocator has no SizeConfig, in which case filterSupportedSizes
     * skips its extra-size step; the camera id is read back there through the callback's activity
     * field.
     */
    public TaskHolder(String cameraId) {
        this.kind = 20;
        this.first = (SizeConfig) ServiceLocator.INSTANCE.get(SizeConfig.class);
        this.second = new OverlayPermissionCallback(cameraId);
    }

    /**
     * getApplicationContext means the stored context is the application's, not whatever
     * short-lived context was passed in; create() pops from the stack on every call.
     */
    public TaskHolder(Context context) {
        this.kind = 7;
        ObjectStack objectStack = new ObjectStack(7);
        this.first = context.getApplicationContext();
        this.second = objectStack;
    }

    /**
     * Kind 19 gets two scratch Rects; every other kind becomes the buffer pool, four direct
     * buffers of 8388608 bytes (8 MiB each, 32 MiB allocated up front) plus a parallel in-use flag
     * array that acquireBuffer and releaseBuffer index together.
     */
    public TaskHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                this.first = new Rect();
                this.second = new Rect();
                return;
            default:
                this.first = new ByteBuffer[4];
                this.second = new boolean[4];
                for (int i = 0; i < 4; i++) {
                    ((ByteBuffer[]) this.first)[i] = ByteBuffer.allocateDirect(8388608);
                }
                return;
        }
    }

    public TaskHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 18;
        this.first = cryptoInfo;
        this.second = GestureHelper.cryptoPattern();
    }

    /**
     * checkNotNull rejects a null class name before anything is stored; addMethod prefixes this
     * name to each signature and writes into the host map of second.
     */
    public TaskHolder(AutoClickListener autoClickListener, String className) {
        this.kind = 21;
        Preconditions.checkNotNull(className, "className");
        this.second = autoClickListener;
        this.first = className;
    }

    /**
     * Unboxes the two lists into parallel int[] and float[] of the colors' length; offsetList must
     * be at least that long or get throws IndexOutOfBoundsException, and a null element throws
     * NullPointerException on unboxing.
     */
    public TaskHolder(ArrayList colorList, ArrayList offsetList) {
        this.kind = 0;
        int size = colorList.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) colorList.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) offsetList.get(i)).floatValue();
        }
    }

    /**
     * Offsets 0, 0.5 and 1 put the center color exactly at the midpoint between the two ends.
     */
    public TaskHolder(int startColor, int centerColor, int endColor) {
        this.kind = 0;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    public TaskHolder(int startColor, int endColor) {
        this.kind = 0;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Sends one log file from the directory in first through the ReportManager reporter, then
     * deletes older ones. Names are sorted as strings and the last is taken as newest; if that is
     * today's file, the one before it is reported instead. Synchronizing on slot keeps two trims
     * on the same holder from deleting files under each other.
     */
    public static void trimLogFiles(TaskHolder slot) {
        synchronized (slot) {
            // A missing, non-directory or empty log directory makes the whole method a no-op.
            if (((File) slot.first) != null && ((File) slot.first).exists() && ((File) slot.first).isDirectory() && ((File) slot.first).list().length != 0) {
                ArrayList logNames = new ArrayList();
                for (String name : ((File) slot.first).list()) {
                    logNames.add(name);
                }
                Collections.sort(logNames);
                String logName = (String) logNames.get(logNames.size() - 1);
                // size counts how many leading sorted names will be deleted; it starts at every
                // file, including the one about to be reported.
                int size = logNames.size();
                // today's log is still in use: report and keep the one before it instead
                if (logName.equals(new SimpleDateFormat("").format(Calendar.getInstance().getTime()) + ".log")) {
                    // When today's file is the only one, there is nothing older to report, so
                    // nothing is sent or deleted.
                    if (logNames.size() < 2) {
                        return;
                    }
                    logName = (String) logNames.get(logNames.size() - 2);
                    size--;
                }
                // The chosen file's text goes into the "error" field; if building the JSON throws,
                // the payload stays empty and is treated below as not sent.
                String readLog = QqStatHelpers.readFile(((File) slot.first).getAbsolutePath(), logName);
                JSONObject jSONObject = new JSONObject();
                String payload;
                try {
                    jSONObject.put("type", "");
                    jSONObject.put("error", readLog);
                    payload = jSONObject.toString();
                } catch (Exception unused) {
                    payload = "";
                }
                ((ReportManager) slot.second).getClass();
                DispatchHolder reporter = ReportManager.reporter;
                boolean sent;
                if (!MiscHelpers.isBlank(payload)) {
                    // A missing client, an exception from logCollect or a blank response all count
                    // as not sent, so the reported file survives.
                    BugTrackMessageService client = (BugTrackMessageService) reporter.client;
                    if (client != null) {
                        String response;
                        try {
                            response = client.logCollect(payload);
                        } catch (Throwable th) {
                            response = null;
                        }
                        if (!MiscHelpers.isBlank(response)) {
                            try {
                                // The response must be JSON carrying a boolean "success";
                                // malformed JSON or a missing key raises JSONException, which
                                // escapes unchecked through sneakyThrow before any file is
                                // deleted.
                                sent = (Boolean) new JSONObject(response).get("success");
                            } catch (JSONException e) {
                                throw sneakyThrow(e);
                            }
                        } else {
                            sent = false;
                        }
                    } else {
                        sent = false;
                    }
                } else {
                    sent = false;
                }
                // keep the reported log when it could not be sent
                if (!sent) {
                    size--;
                }
                // With sorted names a, b, c, d where d is today's: c is reported and size becomes
                // 3, so a, b and c are deleted if sent, or only a and b if not; d is kept either
                // way.
                for (int i = 0; i < size; i++) {
                    new File((File) slot.first, (String) logNames.get(i)).delete();
                }
            }
        }
    }

    /**
     * Checks a session config before it reaches the camera: device and state callback must be
     * non-null (getClass() throws NullPointerException), the output list is checked before the
     * executor, and either one missing throws IllegalArgumentException. A physical camera id on an
     * output is not applied; it only logs a warning.
     */
    public static void validateOutputConfigs(CameraDevice cameraDevice, SessionConfigHolder sessionConfigHolder) {
        cameraDevice.getClass();
        SessionConfig sessionConfig = sessionConfigHolder.config;
        sessionConfig.getStateCallback().getClass();
        List outputConfigs = sessionConfig.getOutputConfigs();
        if (outputConfigs == null) {
            throw new IllegalArgumentException("Invalid output configurations");
        }
        if (sessionConfig.getExecutor() != null) {
            String id = cameraDevice.getId();
            Iterator it = outputConfigs.iterator();
            while (it.hasNext()) {
                String physicalCameraId = ((OutputConfig) it.next()).output.getPhysicalCameraId();
                if (physicalCameraId != null && !physicalCameraId.isEmpty()) {
                    Logger.w("CameraDeviceCompat", StringUtils.concat("Camera ", id, ": Camera doesn't support physicalCameraId ", physicalCameraId, ". Ignoring."));
                }
            }
            return;
        }
        throw new IllegalArgumentException("Invalid executor");
    }

    /**
     * Maps each output config to its Surface in the same order, the list form
     * CameraDevice.createCaptureSession takes; an empty input yields an empty list.
     */
    public static ArrayList extractOutputConfigs(List outputConfigs) {
        ArrayList surfaces = new ArrayList(outputConfigs.size());
        Iterator it = outputConfigs.iterator();
        while (it.hasNext()) {
            surfaces.add(((OutputConfig) it.next()).output.getSurface());
        }
        return surfaces;
    }

    /**
     * Copies the URL of the download task in first to the clipboard of the adapter's activity in
     * second, then shows a toast as feedback.
     */
    @Override // app.ui3.DialogActionCallback
    public void onConfirm() {
        ((ClipboardManager) ((ResourceListAdapter) this.second).activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ((download_task) this.first).getUrl()));
        AppUtils.showFadingToast(((ResourceListAdapter) this.second).activity.context, "");
    }

    /**
     * Hands out the first free pooled buffer, marking it in use; clear() resets position and limit
     * but not contents, so callers start writing at index 0. With all four taken it returns a
     * fresh 8 MiB direct buffer outside the pool, which releaseBuffer later ignores. Synchronized
     * on this, like releaseBuffer, so the flags are not raced.
     */
    public synchronized ByteBuffer acquireBuffer() {
        int i = 0;
        while (true) {
            if (i >= 4) {
                return ByteBuffer.allocateDirect(8388608);
            }
            if (!((boolean[]) this.second)[i]) {
                ((boolean[]) this.second)[i] = true;
                ((Buffer) ((ByteBuffer[]) this.first)[i]).clear();
                return ((ByteBuffer[]) this.first)[i];
            }
            i++;
        }
    }

    /**
     * Each call pops one ContextInfo from the stack in second and pairs it with the stored
     * application context in a new DefaultContextInfo.
     */
    @Override // contexts.ContextFactory
    public ContextInfo create() {
        ContextInfo contextInfo = ((ObjectStack) this.second).pop();
        Context context = (Context) this.first;
        return new DefaultContextInfo(context, contextInfo);
    }

    /**
     * Lets the function fill a MethodBuilder, then registers its parameter and return types under
     * a key of the form internalName.name(params)return. Each builder pair holds a descriptor
     * string first and a TypeDescriptor second; the strings build the key and the TypeDescriptors
     * build the stored MethodDescriptor.
     */
    public void addMethod(String name, SingleArgFunction singleArgFunction) {
        String suffix;
        Map map = (LinkedHashMap) ((AutoClickListener) this.second).host;
        MethodBuilder methodBuilder = new MethodBuilder(this, name);
        singleArgFunction.invoke(methodBuilder);
        ArrayList params = methodBuilder.params;
        ArrayList paramDescriptors = new ArrayList(params.size());
        Iterator it = params.iterator();
        while (it.hasNext()) {
            paramDescriptors.add((String) ((Pair) it.next()).first);
        }
        String returnDescriptor = (String) methodBuilder.returnType.first;
        String methodName = methodBuilder.name;
        Preconditions.checkNotNull(returnDescriptor, "");
        StringBuilder sb = new StringBuilder();
        sb.append(methodName);
        sb.append('(');
        // Parameter descriptors are joined with no separator, each passed through ParamFormatter.
        sb.append(JoinUtils.join(paramDescriptors, "", null, null, ParamFormatter.INSTANCE, 30));
        sb.append(')');
        // A return descriptor longer than one character is treated as a class name and wrapped, so
        // java/lang/String becomes Ljava/lang/String;, while a one-character code such as V stays
        // as is.
        if (returnDescriptor.length() > 1) {
            suffix = "L" + returnDescriptor + ";";
        } else {
            suffix = returnDescriptor;
        }
        sb.append(suffix);
        String jvmDescriptor = sb.toString();
        String internalName = (String) this.first;
        Preconditions.checkNotNull(internalName, "internalName");
        Preconditions.checkNotNull(jvmDescriptor, "jvmDescriptor");
        String signature = internalName + '.' + jvmDescriptor;
        TypeDescriptor typeDescriptor = (TypeDescriptor) methodBuilder.returnType.second;
        ArrayList paramTypes = new ArrayList(params.size());
        Iterator it2 = params.iterator();
        while (it2.hasNext()) {
            paramTypes.add((TypeDescriptor) ((Pair) it2.next()).second);
        }
        // put replaces any earlier descriptor under the same signature; the LinkedHashMap keeps
        // the order in which keys were first added.
        map.put(signature, new MethodDescriptor(typeDescriptor, paramTypes));
    }

    /**
     * Corrects the sizes reported for the camera id in second and the given format, working on a
     * copied list so the input array is not modified. On one device model, for PRIVATE format with
     * a SizeConfig present, six extra sizes are appended first; then a per-device exclusion list
     * is picked and removed.
     */
    public Size[] filterSupportedSizes(Size[] sizes, int format) {
        Size[] extraSizes;
        OverlayPermissionCallback overlayPermissionCallback = (OverlayPermissionCallback) this.second;
        ArrayList sizeList = new ArrayList(Arrays.asList(sizes));
        SizeConfig sizeConfig = (SizeConfig) this.first;
        if (!(sizeConfig == null || format != ImageFormat.PRIVATE || !"motorola".equalsIgnoreCase(Build.BRAND) || !"moto e5 play".equalsIgnoreCase(Build.MODEL))) {
            extraSizes = new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720), new Size(864, 480), new Size(720, 480)};
        } else {
            extraSizes = new Size[0];
        }
        if (extraSizes.length > 0) {
            sizeList.addAll(Arrays.asList(extraSizes));
        }
        overlayPermissionCallback.getClass();
        List excludedSizes = new ArrayList();
        // Without a registered DeviceQuirks the exclusion list stays empty and every size passes
        // through.
        if (((DeviceQuirks) ServiceLocator.INSTANCE.get(DeviceQuirks.class)) != null) {
            int i2 = 1;
            // At most one exclusion list is chosen per call, by brand and device, then by camera
            // id "0" or "1", then by format; when id or format does not match inside a chosen
            // branch, the list stays empty and nothing is removed.
            boolean isOnePlus6 = "OnePlus".equalsIgnoreCase(Build.BRAND) && "OnePlus6".equalsIgnoreCase(Build.DEVICE);
            String cameraId = (String) overlayPermissionCallback.activity;
            if (isOnePlus6) {
                excludedSizes = new ArrayList();
                if (cameraId.equals("0") && format == ImageFormat.JPEG) {
                    excludedSizes.add(new Size(4160, 3120));
                    excludedSizes.add(new Size(4000, 3000));
                }
            } else if (!"OnePlus".equalsIgnoreCase(Build.BRAND) || !"".equalsIgnoreCase(Build.DEVICE)) {
                if (!("".equalsIgnoreCase(Build.BRAND) && "HWANE".equalsIgnoreCase(Build.DEVICE))) {
                    i2 = 0;
                }
                if (i2 != 0) {
                    excludedSizes = new ArrayList();
                    if (cameraId.equals("0") && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        excludedSizes.add(new Size(720, 720));
                        excludedSizes.add(new Size(400, 400));
                    }
                } else if (DeviceQuirks.isGroupB()) {
                    excludedSizes = new ArrayList();
                    if (cameraId.equals("0")) {
                        if (format == ImageFormat.PRIVATE) {
                            excludedSizes.add(new Size(4128, 3096));
                            excludedSizes.add(new Size(4128, 2322));
                            excludedSizes.add(new Size(3088, 3088));
                            excludedSizes.add(new Size(3264, 2448));
                            excludedSizes.add(new Size(3264, 1836));
                            excludedSizes.add(new Size(2048, 1536));
                            excludedSizes.add(new Size(2048, 1152));
                            excludedSizes.add(new Size(1920, 1080));
                        } else if (format == ImageFormat.YUV_420_888) {
                            excludedSizes.add(new Size(4128, 2322));
                            excludedSizes.add(new Size(3088, 3088));
                            excludedSizes.add(new Size(3264, 2448));
                            excludedSizes.add(new Size(3264, 1836));
                            excludedSizes.add(new Size(2048, 1536));
                            excludedSizes.add(new Size(2048, 1152));
                            excludedSizes.add(new Size(1920, 1080));
                        }
                    } else if (cameraId.equals("1") && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        excludedSizes.add(new Size(3264, 2448));
                        excludedSizes.add(new Size(3264, 1836));
                        excludedSizes.add(new Size(2448, 2448));
                        excludedSizes.add(new Size(1920, 1920));
                        excludedSizes.add(new Size(2048, 1536));
                        excludedSizes.add(new Size(2048, 1152));
                        excludedSizes.add(new Size(1920, 1080));
                    }
                } else if (!DeviceQuirks.isGroupA()) {
                    Logger.w("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                    excludedSizes = Collections.emptyList();
                } else {
                    excludedSizes = new ArrayList();
                    if (cameraId.equals("0")) {
                        if (format == ImageFormat.PRIVATE) {
                            excludedSizes.add(new Size(4128, 3096));
                            excludedSizes.add(new Size(4128, 2322));
                            excludedSizes.add(new Size(3088, 3088));
                            excludedSizes.add(new Size(3264, 2448));
                            excludedSizes.add(new Size(3264, 1836));
                            excludedSizes.add(new Size(2048, 1536));
                            excludedSizes.add(new Size(2048, 1152));
                            excludedSizes.add(new Size(1920, 1080));
                        } else if (format == ImageFormat.YUV_420_888) {
                            excludedSizes.add(new Size(2048, 1536));
                            excludedSizes.add(new Size(2048, 1152));
                            excludedSizes.add(new Size(1920, 1080));
                        }
                    } else if (cameraId.equals("1") && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        excludedSizes.add(new Size(2576, 1932));
                        excludedSizes.add(new Size(2560, 1440));
                        excludedSizes.add(new Size(1920, 1920));
                        excludedSizes.add(new Size(2048, 1536));
                        excludedSizes.add(new Size(2048, 1152));
                        excludedSizes.add(new Size(1920, 1080));
                    }
                }
            } else {
                excludedSizes = new ArrayList();
                if (cameraId.equals("0") && format == ImageFormat.JPEG) {
                    excludedSizes.add(new Size(4160, 3120));
                    excludedSizes.add(new Size(4000, 3000));
                }
            }
        }
        // removeAll compares Size by width and height, so every equal entry goes, duplicates
        // included; for example camera "0", JPEG, sizes 4160x3120 and 1920x1080 on the first
        // matched device leave only 1920x1080.
        if (!excludedSizes.isEmpty()) {
            sizeList.removeAll(excludedSizes);
        }
        // An empty result is only logged; the caller still receives a zero-length array.
        if (sizeList.isEmpty()) {
            Logger.w("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        return (Size[]) sizeList.toArray(new Size[0]);
    }

    @Override // app.ui3.DialogController
    public void dismiss() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Measures child 0 including item decorations and margins into the reused Rect, so the result
     * stands for every item only when all share one height; returns 0 while no child is laid out.
     */
    public int getItemHeight() {
        RecyclerView recyclerView = (RecyclerView) this.first;
        if (recyclerView.getChildCount() == 0) {
            return 0;
        }
        View childAt = recyclerView.getChildAt(0);
        Rect rect = (Rect) this.second;
        recyclerView.getDecoratedBoundsWithMargins(childAt, rect);
        return rect.height();
    }

    @Override // app.ui3.DialogActionCallback
    public void onCancelClick() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // app.ui3.DialogActionCallback
    public void onNegativeClick() {
        switch (this.kind) {
            case 4:
                return;
            default:
                return;
        }
    }

    /**
     * Shares the download task's URL as plain text through a system chooser started from the
     * adapter's activity.
     */
    @Override // app.ui3.DialogActionCallback
    public void onNeutral() {
        String url = ((download_task) this.first).getUrl();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", url);
        ((ResourceListAdapter) this.second).activity.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Wipes a whole history table and reloads the screen: kind 4 clears parse history, 9 to 11 do
     * nothing, and any other kind clears search history. deleteAll with no conditions removes
     * every row.
     */
    @Override // app.ui3.DialogActionCallback
    public void onNeutralClick() {
        switch (this.kind) {
            case 4:
                LitePal.deleteAll(ParseHistory.class, new String[0]);
                ((BatchParserResourceActivity) ((MultiTypeAdapter) this.second).host).refreshHistory();
                return;
            case 9:
            case 10:
            case 11:
                return;
            default:
                searchAllActivity searchallactivity = (searchAllActivity) ((ContentAdapter) this.second).owner;
                // getClass() is a null check on the owner before any rows are deleted.
                searchallactivity.getClass();
                LitePal.deleteAll(history_search_all.class, new String[0]);
                searchallactivity.loadHistory();
                return;
        }
    }

    /**
     * Confirms a per-kind action: 4 deletes one parse-history entry, 9 and 10 open the file picker
     * for the list in first from two different owners, 11 deletes safe-box files, and any other
     * kind deletes one search keyword.
     */
    @Override // app.ui3.DialogActionCallback
    public void onPositiveClick() {
        switch (this.kind) {
            case 4:
                ((ParseHistory) this.first).delete();
                ((BatchParserResourceActivity) ((MultiTypeAdapter) this.second).host).refreshHistory();
                return;
            case 9:
                DialogManager.launchFilePicker((AppManagerActivity) ((MultiActionHandler) this.second).target, (ArrayList) this.first);
                return;
            case 10:
                DialogManager.launchFilePicker((AppManagerActivity) ((ResourceHistoryAction) this.second).activity, (ArrayList) this.first);
                return;
            case 11:
                SafeBoxActivity safeBoxActivity = (SafeBoxActivity) this.second;
                Iterator it = ((ArrayList) this.first).iterator();
                while (it.hasNext()) {
                    FileItem fileItem = (FileItem) it.next();
                    // Each selected item is looked up by its path and skipped silently when no
                    // record exists; the record and the list entry are removed only after the file
                    // itself is deleted, otherwise a toast names the file and both are kept.
                    SafeBoxFile safeBoxFile = LitePal.where("safeBoxPath = ?", fileItem.path).findFirst(SafeBoxFile.class);
                    if (safeBoxFile != null) {
                        File file = new File(safeBoxFile.getSafeBoxPath());
                        if (file.exists() && file.delete()) {
                            safeBoxFile.delete();
                            safeBoxActivity.fileItems.remove(fileItem);
                        } else {
                            AppUtils.showFadingToast(safeBoxActivity.context, "\u5220\u9664\u6587\u4ef6\u5931\u8d25\uff1a" + safeBoxFile.getOriginalName());
                        }
                    }
                }
                // The adapter is notified once after the loop rather than per deleted file.
                safeBoxActivity.adapter.notifyDataSetChanged();
                safeBoxActivity.updateViewState();
                return;
            default:
                // Only the first row with that keyword is deleted; the history is reloaded whether
                // or not a row was found.
                List find = LitePal.where("keyword = ?", ((KeywordEntry) this.first).text).find(history_search_all.class);
                if (!find.isEmpty()) {
                    ((history_search_all) find.get(0)).delete();
                }
                searchAllActivity searchallactivity = (searchAllActivity) ((ContentAdapter) this.second).owner;
                searchallactivity.loadHistory();
                return;
        }
    }

    /**
     * Drops both references so the held objects can be collected; kind stays, and any later method
     * that reads a slot throws NullPointerException.
     */
    public void clear() {
        this.first = null;
        this.second = null;
    }

    /**
     * After validation, rejects an input config and session type 1 with IllegalArgumentException,
     * then opens a regular session from the output surfaces, a SessionConfiguration built from the
     * config's executor and state callback, and the handler taken from second.
     * CameraAccessException is wrapped in CaptureException for the caller.
     */
    public void createCaptureSession(SessionConfigHolder sessionConfigHolder) throws CaptureException {
        CameraDevice cameraDevice = (CameraDevice) this.first;
        validateOutputConfigs(cameraDevice, sessionConfigHolder);
        SessionConfig sessionConfig = sessionConfigHolder.config;
        if (sessionConfig.getInputConfig() == null) {
            if (sessionConfig.getSessionType() != 1) {
                SessionConfiguration sessionConfiguration = new SessionConfiguration(sessionConfig.getExecutor(), sessionConfig.getStateCallback());
                ArrayList extractOutputConfigs = extractOutputConfigs(sessionConfig.getOutputConfigs());
                Handler handler = (Handler) ((WeatherMapCallback) this.second).target;
                try {
                    cameraDevice.createCaptureSession(extractOutputConfigs, sessionConfiguration, handler);
                    return;
                } catch (CameraAccessException e) {
                    throw new CaptureException(e);
                }
            } else {
                throw new IllegalArgumentException("High speed capture sessions not supported until API 23");
            }
        } else {
            throw new IllegalArgumentException("Reprocessing sessions not supported until API 23");
        }
    }

    /**
     * Forwards only the exception's message to the ResultCallback in first; that message may be
     * null.
     */
    @Override // Callback
    public void onFailure(Call httpCall, IOException iOException) {
        ((ResultCallback) this.first).onError(iOException.getMessage());
    }

    /**
     * Kind 14 ignores a failed future; every other kind treats failure as impossible and throws
     * IllegalStateException carrying the cause.
     */
    @Override // androidx.camera.core.impl.utils.futures.FutureCallback
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 14:
                return;
            default:
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
        }
    }

    /**
     * Returns the layout manager only when it is a LinearLayoutManager, subclasses included, with
     * vertical orientation; otherwise null, so callers must handle null.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) this.first).getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.getOrientation() != LinearLayoutManager.VERTICAL) {
            return null;
        }
        return linearLayoutManager;
    }

    /**
     * On a successful response, streams the body in 2048-byte chunks into the file path held in
     * second and passes that path to onSuccess; any other status passes its numeric code to
     * onError. The nested try blocks close the output and then the input stream, adding close
     * failures as suppressed exceptions.
     */
    @Override // Callback
    public void onResponse(Call httpCall, Response httpResponse) {
        if (httpResponse.isSuccessful()) {
            File file = new File((String) this.second);
            try {
                InputStream byteStream = httpResponse.body().byteStream();
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[2048];
                        while (true) {
                            int read = byteStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        // onSuccess runs after flush but before either stream is closed.
                        fileOutputStream.flush();
                        ((ResultCallback) this.first).onSuccess((String) this.second);
                    } catch (Throwable writeError) {
                        try {
                            fileOutputStream.close();
                        } catch (Throwable closeError) {
                            writeError.addSuppressed(closeError);
                        }
                        throw writeError;
                    }
                    fileOutputStream.close();
                } catch (Throwable streamError) {
                    if (byteStream != null) {
                        try {
                            byteStream.close();
                        } catch (Throwable closeError) {
                            streamError.addSuppressed(closeError);
                        }
                    }
                    throw streamError;
                }
                byteStream.close();
                return;
            } catch (IOException e) {
                ((ResultCallback) this.first).onError("\u6587\u4ef6\u4fdd\u5b58\u5931\u8d25: " + e.getMessage());
            }
        } else {
            ((ResultCallback) this.first).onError("" + httpResponse.code());
        }
    }

    /**
     * Runs when the watched future completes. The default kind releases the Surface before its
     * SurfaceTexture; kind 14 removes its listener handle from the camera's pending set and may
     * close the device.
     */
    @Override // androidx.camera.core.impl.utils.futures.FutureCallback
    public void onSuccess(Object result) {
        switch (this.kind) {
            default:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                return;
            case 14:
                ((Camera2Impl) this.second).pendingListeners.remove((ListenerHandle) this.first);
                int mapState = StringUtils.mapState(((Camera2Impl) this.second).state);
                // The device closes only when the mapped state is 5 or 7, or is 6 with a nonzero
                // openRetries, and isReadyToClose agrees; for example state 6 with openRetries 0
                // leaves it open.
                if ((mapState == 5 || (mapState != 6 ? mapState == 7 : ((Camera2Impl) this.second).openRetries != 0)) && ((Camera2Impl) this.second).isReadyToClose()) {
                    CameraDevice cameraDevice = ((Camera2Impl) this.second).cameraDevice;
                    if (cameraDevice != null) {
                        CameraCloser.close(cameraDevice);
                        ((Camera2Impl) this.second).cameraDevice = null;
                    }
                }
                return;
        }
    }

    /**
     * Marks a pooled buffer free by identity; a buffer allocated outside the pool matches no slot
     * and is ignored, and releasing twice only rewrites the same flag.
     */
    public synchronized void releaseBuffer(ByteBuffer byteBuffer) {
        for (int i = 0; i < 4; i++) {
            if (((ByteBuffer[]) this.first)[i] == byteBuffer) {
                ((boolean[]) this.second)[i] = false;
                return;
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw sneakyThrow(e)
        // so the compiler sees that branch end.
        throw (T) thrown;
    }
}
