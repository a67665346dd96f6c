package app.wrapper;

import collections.JoinUtils;
import collections.ListUtils;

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
    public final int kind;
    public Object first;
    public Object second;

    private final void ignoreError(Throwable th) {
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

    public TaskHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public TaskHolder(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    public TaskHolder(int i, boolean z) {
        this.kind = i;
    }

    public TaskHolder(RecyclerView recyclerView) {
        this.kind = 8;
        this.second = new Rect();
        this.first = recyclerView;
    }

    public TaskHolder(CameraDevice cameraDevice, WeatherMapCallback weatherMapCallback) {
        this.kind = 17;
        Objects.requireNonNull(cameraDevice);
        this.first = cameraDevice;
        this.second = weatherMapCallback;
    }

    public TaskHolder(String str) {
        this.kind = 20;
        this.first = (SizeConfig) ServiceLocator.INSTANCE.get(SizeConfig.class);
        this.second = new OverlayPermissionCallback(str);
    }

    public TaskHolder(Context context) {
        this.kind = 7;
        ObjectStack objectStack = new ObjectStack(7);
        this.first = context.getApplicationContext();
        this.second = objectStack;
    }

    public TaskHolder(int i) {
        this.kind = i;
        switch (i) {
            case 19:
                this.first = new Rect();
                this.second = new Rect();
                return;
            default:
                this.first = new ByteBuffer[4];
                this.second = new boolean[4];
                for (int i2 = 0; i2 < 4; i2++) {
                    ((ByteBuffer[]) this.first)[i2] = ByteBuffer.allocateDirect(8388608);
                }
                return;
        }
    }

    public TaskHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 18;
        this.first = cryptoInfo;
        this.second = GestureHelper.cryptoPattern();
    }

    public TaskHolder(AutoClickListener autoClickListener, String str) {
        this.kind = 21;
        Preconditions.checkNotNull(str, "className");
        this.second = autoClickListener;
        this.first = str;
    }

    public TaskHolder(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 0;
        int size = arrayList.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    public TaskHolder(int i, int i2, int i3) {
        this.kind = 0;
        this.first = new int[]{i, i2, i3};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    public TaskHolder(int i, int i2) {
        this.kind = 0;
        this.first = new int[]{i, i2};
        this.second = new float[]{0.0f, 1.0f};
    }

    public static void trimLogFiles(TaskHolder slot) {
        synchronized (slot) {
            if (((File) slot.first) != null && ((File) slot.first).exists() && ((File) slot.first).isDirectory() && ((File) slot.first).list().length != 0) {
                ArrayList arrayList = new ArrayList();
                for (String str : ((File) slot.first).list()) {
                    arrayList.add(str);
                }
                Collections.sort(arrayList);
                String str2 = (String) arrayList.get(arrayList.size() - 1);
                int size = arrayList.size();
                // today's log is still in use: report and keep the one before it instead
                if (str2.equals(new SimpleDateFormat("").format(Calendar.getInstance().getTime()) + ".log")) {
                    if (arrayList.size() < 2) {
                        return;
                    }
                    str2 = (String) arrayList.get(arrayList.size() - 2);
                    size--;
                }
                String readLog = QqStatHelpers.readFile(((File) slot.first).getAbsolutePath(), str2);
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
                for (int i = 0; i < size; i++) {
                    new File((File) slot.first, (String) arrayList.get(i)).delete();
                }
            }
        }
    }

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

    public static ArrayList extractOutputConfigs(List list) {
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((OutputConfig) it.next()).output.getSurface());
        }
        return arrayList;
    }

    @Override // app.ui3.DialogActionCallback
    public void onConfirm() {
        ((ClipboardManager) ((ResourceListAdapter) this.second).activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ((download_task) this.first).getUrl()));
        AppUtils.showFadingToast(((ResourceListAdapter) this.second).activity.context, "");
    }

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

    @Override // contexts.ContextFactory
    public ContextInfo create() {
        ContextInfo contextInfo = ((ObjectStack) this.second).pop();
        Context context = (Context) this.first;
        return new DefaultContextInfo(context, contextInfo);
    }

    public void addMethod(String str, SingleArgFunction singleArgFunction) {
        String suffix;
        Map map = (LinkedHashMap) ((AutoClickListener) this.second).host;
        MethodBuilder methodBuilder = new MethodBuilder(this, str);
        singleArgFunction.invoke(methodBuilder);
        ArrayList arrayList = methodBuilder.params;
        ArrayList arrayList2 = new ArrayList(ListUtils.copyOf(arrayList));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add((String) ((Pair) it.next()).first);
        }
        String str2 = (String) methodBuilder.returnType.first;
        String str3 = methodBuilder.name;
        Preconditions.checkNotNull(str2, "");
        StringBuilder sb = new StringBuilder();
        sb.append(str3);
        sb.append('(');
        sb.append(JoinUtils.join(arrayList2, "", null, null, ParamFormatter.INSTANCE, 30));
        sb.append(')');
        if (str2.length() > 1) {
            suffix = "" + str2 + ";";
        } else {
            suffix = str2;
        }
        sb.append(suffix);
        String sb2 = sb.toString();
        String str4 = (String) this.first;
        Preconditions.checkNotNull(str4, "internalName");
        Preconditions.checkNotNull(sb2, "jvmDescriptor");
        String sb3 = str4 + '.' + sb2;
        TypeDescriptor typeDescriptor = (TypeDescriptor) methodBuilder.returnType.second;
        ArrayList arrayList3 = new ArrayList(ListUtils.copyOf(arrayList));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList3.add((TypeDescriptor) ((Pair) it2.next()).second);
        }
        map.put(sb3, new MethodDescriptor(typeDescriptor, arrayList3));
    }

    public Size[] filterSupportedSizes(Size[] sizeArr, int i) {
        Size[] sizeArr2;
        OverlayPermissionCallback overlayPermissionCallback = (OverlayPermissionCallback) this.second;
        ArrayList arrayList = new ArrayList(Arrays.asList(sizeArr));
        SizeConfig sizeConfig = (SizeConfig) this.first;
        if (!(sizeConfig == null || i != 34 || !"motorola".equalsIgnoreCase(Build.BRAND) || !"moto e5 play".equalsIgnoreCase(Build.MODEL))) {
            sizeArr2 = new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720), new Size(864, 480), new Size(720, 480)};
        } else {
            sizeArr2 = new Size[0];
        }
        if (sizeArr2.length > 0) {
            arrayList.addAll(Arrays.asList(sizeArr2));
        }
        overlayPermissionCallback.getClass();
        List arrayList2 = new ArrayList();
        if (((DeviceQuirks) ServiceLocator.INSTANCE.get(DeviceQuirks.class)) != null) {
            int i2 = 1;
            boolean z = "OnePlus".equalsIgnoreCase(Build.BRAND) && "OnePlus6".equalsIgnoreCase(Build.DEVICE);
            String str = (String) overlayPermissionCallback.activity;
            if (z) {
                arrayList2 = new ArrayList();
                if (str.equals("0") && i == 256) {
                    arrayList2.add(new Size(4160, 3120));
                    arrayList2.add(new Size(4000, 3000));
                }
            } else if (!"OnePlus".equalsIgnoreCase(Build.BRAND) || !"".equalsIgnoreCase(Build.DEVICE)) {
                if (!("".equalsIgnoreCase(Build.BRAND) && "HWANE".equalsIgnoreCase(Build.DEVICE))) {
                    i2 = 0;
                }
                if (i2 != 0) {
                    arrayList2 = new ArrayList();
                    if (str.equals("0") && (i == 34 || i == 35)) {
                        arrayList2.add(new Size(720, 720));
                        arrayList2.add(new Size(400, 400));
                    }
                } else if (DeviceQuirks.isGroupB()) {
                    arrayList2 = new ArrayList();
                    if (str.equals("0")) {
                        if (i == 34) {
                            arrayList2.add(new Size(4128, 3096));
                            arrayList2.add(new Size(4128, 2322));
                            arrayList2.add(new Size(3088, 3088));
                            arrayList2.add(new Size(3264, 2448));
                            arrayList2.add(new Size(3264, 1836));
                            arrayList2.add(new Size(2048, 1536));
                            arrayList2.add(new Size(2048, 1152));
                            arrayList2.add(new Size(1920, 1080));
                        } else if (i == 35) {
                            arrayList2.add(new Size(4128, 2322));
                            arrayList2.add(new Size(3088, 3088));
                            arrayList2.add(new Size(3264, 2448));
                            arrayList2.add(new Size(3264, 1836));
                            arrayList2.add(new Size(2048, 1536));
                            arrayList2.add(new Size(2048, 1152));
                            arrayList2.add(new Size(1920, 1080));
                        }
                    } else if (str.equals("1") && (i == 34 || i == 35)) {
                        arrayList2.add(new Size(3264, 2448));
                        arrayList2.add(new Size(3264, 1836));
                        arrayList2.add(new Size(2448, 2448));
                        arrayList2.add(new Size(1920, 1920));
                        arrayList2.add(new Size(2048, 1536));
                        arrayList2.add(new Size(2048, 1152));
                        arrayList2.add(new Size(1920, 1080));
                    }
                } else if (!DeviceQuirks.isGroupA()) {
                    Logger.w("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                    arrayList2 = Collections.emptyList();
                } else {
                    arrayList2 = new ArrayList();
                    if (str.equals("0")) {
                        if (i == 34) {
                            arrayList2.add(new Size(4128, 3096));
                            arrayList2.add(new Size(4128, 2322));
                            arrayList2.add(new Size(3088, 3088));
                            arrayList2.add(new Size(3264, 2448));
                            arrayList2.add(new Size(3264, 1836));
                            arrayList2.add(new Size(2048, 1536));
                            arrayList2.add(new Size(2048, 1152));
                            arrayList2.add(new Size(1920, 1080));
                        } else if (i == 35) {
                            arrayList2.add(new Size(2048, 1536));
                            arrayList2.add(new Size(2048, 1152));
                            arrayList2.add(new Size(1920, 1080));
                        }
                    } else if (str.equals("1") && (i == 34 || i == 35)) {
                        arrayList2.add(new Size(2576, 1932));
                        arrayList2.add(new Size(2560, 1440));
                        arrayList2.add(new Size(1920, 1920));
                        arrayList2.add(new Size(2048, 1536));
                        arrayList2.add(new Size(2048, 1152));
                        arrayList2.add(new Size(1920, 1080));
                    }
                }
            } else {
                arrayList2 = new ArrayList();
                if (str.equals("0") && i == 256) {
                    arrayList2.add(new Size(4160, 3120));
                    arrayList2.add(new Size(4000, 3000));
                }
            }
        }
        if (!arrayList2.isEmpty()) {
            arrayList.removeAll(arrayList2);
        }
        if (arrayList.isEmpty()) {
            Logger.w("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        return (Size[]) arrayList.toArray(new Size[0]);
    }

    @Override // app.ui3.DialogController
    public void dismiss() {
        switch (this.kind) {
            default:
                return;
        }
    }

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

    @Override // app.ui3.DialogActionCallback
    public void onNeutral() {
        String url = ((download_task) this.first).getUrl();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", url);
        ((ResourceListAdapter) this.second).activity.startActivity(Intent.createChooser(intent, ""));
    }

    @Override // app.ui3.DialogActionCallback
    public void onNeutralClick() {
        switch (this.kind) {
            case 4:
                LitePal.deleteAll(ParseHistory.class, new String[0]);
                int unused = BatchParserResourceActivity.highlightedIndex;
                ((BatchParserResourceActivity) ((MultiTypeAdapter) this.second).host).refreshHistory();
                return;
            case 9:
            case 10:
            case 11:
                return;
            default:
                searchAllActivity searchallactivity = (searchAllActivity) ((ContentAdapter) this.second).owner;
                searchallactivity.getClass();
                LitePal.deleteAll(history_search_all.class, new String[0]);
                searchallactivity.loadHistory();
                return;
        }
    }

    @Override // app.ui3.DialogActionCallback
    public void onPositiveClick() {
        int i = this.kind;
        switch (i) {
            case 4:
                ((ParseHistory) this.first).delete();
                int unused = BatchParserResourceActivity.highlightedIndex;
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
                safeBoxActivity.adapter.notifyDataSetChanged();
                safeBoxActivity.updateViewState();
                return;
            default:
                List find = LitePal.where("keyword = ?", ((KeywordEntry) this.first).text).find(history_search_all.class);
                if (!find.isEmpty()) {
                    ((history_search_all) find.get(0)).delete();
                }
                searchAllActivity searchallactivity = (searchAllActivity) ((ContentAdapter) this.second).owner;
                int i5 = searchAllActivity.DEFAULT_MODE;
                searchallactivity.loadHistory();
                return;
        }
    }

    public void clear2() {
        this.first = null;
        this.second = null;
    }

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

    @Override // Callback
    public void onFailure(Call httpCall, IOException iOException) {
        ((ResultCallback) this.first).onError(iOException.getMessage());
    }

    @Override // androidx.camera.core.impl.utils.futures.FutureCallback
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 14:
                return;
            default:
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
        }
    }

    public LinearLayoutManager getLinearLayoutManager() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) this.first).getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.getOrientation() != 1) {
            return null;
        }
        return linearLayoutManager;
    }

    @Override // Callback
    public void onResponse(Call httpCall, Response httpResponse) {
        if (httpResponse.isSuccessful()) {
            File file = new File((String) this.second);
            try {
                InputStream byteStream = httpResponse.body().byteStream();
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        byte[] bArr = new byte[2048];
                        while (true) {
                            int read = byteStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        fileOutputStream.flush();
                        ((ResultCallback) this.first).onSuccess((String) this.second);
                    } catch (Throwable th) {
                        try {
                            fileOutputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    fileOutputStream.close();
                } catch (Throwable th3) {
                    if (byteStream != null) {
                        try {
                            byteStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                    }
                    throw th3;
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

    @Override // androidx.camera.core.impl.utils.futures.FutureCallback
    public void onSuccess(Object obj) {
        switch (this.kind) {
            default:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                return;
            case 14:
                ((Camera2Impl) this.second).pendingListeners.remove((ListenerHandle) this.first);
                int mapState = StringUtils.mapState(((Camera2Impl) this.second).state);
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
        throw (T) thrown;
    }
}
