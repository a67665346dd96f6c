package app.widget.holder;

import names.Identifier;
import names.QualifiedClassId;

import visitor.ArrayArgumentVisitor;

import androidx.camera.core.DynamicRange;

import app.ui.dispatch.ActionRunnable;

import androidx.camera.core.impl.DeferrableSurface;
import app.async.CameraSessionTask;

import app.medicine.callbacks.AnalysisTaskRunnable;

import app.dispatch2.TaskDispatcher;

import Jd.n_2;

import V3.LoadEventDispatcher;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import app.util.Checks;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.emoji2.text.EmojiTreeNode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.toolbox.callbacks.SnackbarCallback;
import app.toolbox.callbacks.SnackbarHandler;

import com.google.android.material.chip.Chip;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import constants.ClassLiteral;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import metadata.annotation.AnnotationValue;

import je.A_2;
import je.e_2;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import app.typeloader.TypeDeserializer;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.Format;

// kind selects which of the combined roles an instance plays
public final class ComponentHolder implements visitor.ArgumentVisitor, MediaSourceEventListener, DialogActionCallback, metadata.visitor.ArgumentVisitor {
    public static ComponentHolder inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.layout_drop_channel_dialog, (ViewGroup) null, false);
        int missingId = R.id.checkChannel1;
        Chip chip = (Chip) views.ViewFinder.findChildViewById(root, R.id.checkChannel1);
        if (chip != null) {
            missingId = R.id.checkChannel2;
            Chip chip2 = (Chip) views.ViewFinder.findChildViewById(root, R.id.checkChannel2);
            if (chip2 != null) {
                missingId = R.id.checkChannel3;
                Chip chip3 = (Chip) views.ViewFinder.findChildViewById(root, R.id.checkChannel3);
                if (chip3 != null) {
                    return new ComponentHolder((HorizontalScrollView) root, chip, chip2, chip3, 19);
                }
            }
        }
        // missingId holds the id of the first view that was not found, and its resource name goes
        // into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Created on first call with role 26 and reused after that.
     */
    public static ComponentHolder getInstance() {
        if (instance == null) {
            instance = new ComponentHolder(26);
        }
        return instance;
    }

    public static ComponentHolder instance;
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object delegate;
    /** Role 30 (an output being built, CaptureStream.builder): the executor its frames go to. */
    public java.util.concurrent.Executor executor;

    @Override
    public void recordConstant(Identifier data, Object value) {
        ((TypeDeserializer) this.delegate).recordConstant(data, value);
    }

    public ComponentHolder(ViewGroup group, Object root, View first, View second, View third, int kind) {
        this.kind = kind;
        this.delegate = root;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    @Override
    public ArrayArgumentVisitor createMemberScope(Identifier whose) {
        return ((TypeDeserializer) this.delegate).createMemberScope(whose);
    }

    @Override
    public String toString() {
        // Only role 4 has its own text, taken from the dispatcher in tertiary.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 4: {
                return ((TaskDispatcher) this.tertiary).toString();
            }
        }
    }

    public ComponentHolder(View fastScroller, View fastScroll, View thumbImage, View trackImage, int kind) {
        this.kind = kind;
        this.delegate = fastScroller;
        this.primary = fastScroll;
        this.secondary = thumbImage;
        this.tertiary = trackImage;
    }

    public ComponentHolder(Object tertiary, Object delegate, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.delegate = delegate;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void recordTypeAlias(Identifier name, QualifiedClassId classId, Identifier from) {
        ((TypeDeserializer) this.delegate).recordTypeAlias(name, classId, from);
    }

    /**
     * Sets only the role, leaving all four fields null until assigned.
     */
    public ComponentHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Role 26 gets a lock object and a main-looper handler, so dismiss timeouts are delivered on
     * the UI thread. Every other role gets the logger state: per-thread tag and method count, plus
     * the tag prefix.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (this.kind) {
            default: {
                this.primary = new ThreadLocal<>();
                this.secondary = new ThreadLocal<>();
                this.tertiary = new u9.b_2();
                this.delegate = "PRETTYLOGGER";
                break;
            }
            case 26: {
                this.delegate = new Object();
                this.primary = new Handler(Looper.getMainLooper(), new J2.i_2(this, 1));
            }
        }
    }

    public ComponentHolder(Activity activity, View anchor) {
        this.kind = 29;
        this.primary = anchor;
        MenuBuilder menu = new MenuBuilder(activity);
        this.delegate = menu;
        menu.setCallback(new af.b_2(this, 22));
        MenuPopupHelper popup = new MenuPopupHelper(activity, menu, anchor, false, 2130969689);
        this.secondary = popup;
        popup.setGravity(0);
        popup.setOnDismissListener(new o.t_2(this, 1));
    }

    @Override
    public void checkAnnotation() {
        ((TypeDeserializer) this.primary).checkAnnotation();
        ArrayList arrayList = (ArrayList) ((DialogManager) this.secondary).primary;
        arrayList.add(new Me.a_2((AnnotationValue) CollectionsKt.single((ArrayList) this.tertiary)));
    }

    public ComponentHolder(TypeDeserializer visitor, DialogManager holder, ArrayList elements) {
        this.kind = 1;
        this.primary = visitor;
        this.secondary = holder;
        this.tertiary = elements;
        this.delegate = visitor;
    }

    /**
     * Role 6. The DRM dispatcher starts at window 0 with no period id, and refreshCaches replaces
     * it on the first event for another window.
     */
    public ComponentHolder(V3.CompositeSource source, Object childId) {
        this.kind = 6;
        this.tertiary = source;
        this.primary = source.createEventDispatcher(null);
        this.secondary = new B3.a_2((Object) (CopyOnWriteArrayList) source.drmEventDispatcher.e, 0, (Object) null, 22);
        this.delegate = childId;
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
        // Every load callback first resolves the period and refreshes the dispatchers, then
        // forwards the event with its time range translated for the child.
        if (this.refreshCaches(windowIndex, mediaPeriodId)) {
            ((LoadEventDispatcher) this.primary).loadError(loadEventInfo, this.translateRange(mediaLoadData), exception, wasCanceled);
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (this.refreshCaches(windowIndex, mediaPeriodId)) {
            ((LoadEventDispatcher) this.primary).loadCompleted(loadEventInfo, this.translateRange(mediaLoadData));
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (this.refreshCaches(windowIndex, mediaPeriodId)) {
            ((LoadEventDispatcher) this.primary).loadCanceled(loadEventInfo, this.translateRange(mediaLoadData));
        }
    }

    @Override
    public void recordDelegate(Identifier functionName, ClassLiteral kotlinClassId) {
        ((TypeDeserializer) this.delegate).recordDelegate(functionName, kotlinClassId);
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (this.refreshCaches(windowIndex, mediaPeriodId)) {
            ((LoadEventDispatcher) this.primary).loadStarted(loadEventInfo, this.translateRange(mediaLoadData));
        }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (this.refreshCaches(windowIndex, mediaPeriodId)) {
            ((LoadEventDispatcher) this.primary).upstreamDiscarded(this.translateRange(mediaLoadData));
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (this.refreshCaches(windowIndex, mediaPeriodId)) {
            ((LoadEventDispatcher) this.primary).downstreamFormatChanged(this.translateRange(mediaLoadData));
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public visitor.ArgumentVisitor createAnnotationScope(QualifiedClassId classId, Identifier source) {
        return ((TypeDeserializer) this.delegate).createAnnotationScope(classId, source);
    }

    // Re-creates the dispatchers when the window index or resolved period id changed
    public boolean refreshCaches(int windowId, MediaSource.MediaPeriodId mediaPeriodId) {
        V3.CompositeSource source = (V3.CompositeSource) this.tertiary;
        MediaSource.MediaPeriodId resolvedId = null;
        if (mediaPeriodId != null && (resolvedId = source.getMediaPeriodIdForChildMediaPeriodId(this.delegate, mediaPeriodId)) == null) {
            return false;
        }
        LoadEventDispatcher dispatcher = (LoadEventDispatcher) this.primary;
        if (dispatcher.windowIndex != windowId || !Util.areEqual(dispatcher.mediaPeriodId, resolvedId)) {
            this.primary = new LoadEventDispatcher(source.eventDispatcher.listeners, windowId, resolvedId, 0L);
        }
        B3.a_2 drmDispatcher = (B3.a_2) this.secondary;
        if (drmDispatcher.c != windowId || !Util.areEqual((MediaSource.MediaPeriodId) drmDispatcher.d, resolvedId)) {
            this.secondary = new B3.a_2((CopyOnWriteArrayList) source.drmEventDispatcher.e, windowId, resolvedId, 22);
        }
        return true;
    }

    /**
     * Role 27. Both lookups are memoized by the storage manager, and resolveClass uses the one in
     * tertiary.
     */
    public ComponentHolder(Xe.StorageManager storageManager, je.y_2 module) {
        this.kind = 27;
        Checks.checkNotNull(storageManager, "storageManager");
        Checks.checkNotNull(module, "module");
        this.delegate = storageManager;
        this.primary = module;
        je.C_2 cacheKey = new je.C_2(this, 1);
        Xe.LockedStorageManager lockedManager = (Xe.LockedStorageManager) storageManager;
        this.secondary = lockedManager.createMemoizedFunction(cacheKey);
        this.tertiary = lockedManager.createMemoizedFunction(new je.C_2(this, 0));
    }

    /**
     * Role 25. The vector length at field slot 6 is read twice: once to size the char buffer and
     * once to bound the loop. An absent field (offset 0) gives length 0, so nothing is added.
     */
    public ComponentHolder(Typeface typeface, E0.MetadataListTable metadataList) {
        this.kind = 25;
        this.tertiary = typeface;
        this.delegate = metadataList;
        this.secondary = new EmojiTreeNode(1024);
        int listOffset = metadataList.offset(6);
        int listLength;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.position;
            int vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            listLength = metadataList.buffer.getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars per entry, so entry i always starts at index i * 2. For example, entry 3
        // writes indices 6 and 7. A supplementary code point fills both chars; a BMP one fills
        // only the first.
        this.primary = new char[listLength * 2];
        int countOffset = metadataList.offset(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + metadataList.position;
            int vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            count = metadataList.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int i = 0; i < count; ++i) {
            androidx.emoji2.text.MetadataEmoji node = new androidx.emoji2.text.MetadataEmoji(this, i);
            E0.MetadataItemTable item = node.getMetadataItem();
            int idOffset = item.offset(4);
            final int codepoint = (idOffset != 0) ? item.buffer.getInt(idOffset + item.position) : 0;
            final int charIndex = i * 2;
            Character.toChars(codepoint, (char[]) this.primary, charIndex);
            // The node is inserted over the range 0 to getCodepointsLength() - 1, so it must be positive. Otherwise
            // the end index would be negative.
            androidx.core.util.Preconditions.checkArgument(node.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((EmojiTreeNode) this.secondary).put(node, 0, node.getCodepointsLength() - 1);
        }
    }

    @Override
    public void onPositiveClick() {
        // Requests the permissions held in primary through the fragment's activity. The listener
        // in secondary is passed on with them.
        final FragmentActivity activity = ((Fragment) this.delegate).getActivity();
        DialogManager permissionRequest = new DialogManager(activity);
        String[] permissions = (String[]) this.primary;
        permissionRequest.addPermissions(permissions);
        permissionRequest.request(new CameraSessionTask(this, (OnRequestPermissionListener) this.secondary, permissions, 7));
    }

    /**
     * Collects every missing property before throwing, so one message lists them all. For example,
     * a missing surface and dynamic range give "Missing required properties: surface
     * dynamicRange".
     */
    public E.SessionOutputConfig build() {
        String missing;
        if (this.delegate == null) {
            missing = " surface";
        } else {
            missing = "";
        }
        if (this.primary == null) {
            missing = missing.concat(" sharedSurfaces");
        }
        if (this.secondary == null) {
            missing = app.text.StringUtils.plus(missing, " surfaceGroupId");
        }
        if (this.tertiary == null) {
            missing = app.text.StringUtils.plus(missing, " dynamicRange");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new E.SessionOutputConfig((DeferrableSurface) this.delegate, (List) this.primary, (Integer) this.secondary, (DynamicRange) this.tertiary);
    }

    public e_2 resolveClass(QualifiedClassId classId, List typeParameters) {
        Checks.checkNotNull(classId, "classId");
        A_2 request = new A_2(classId, typeParameters);
        return (e_2) ((Xe.MemoizedFunction) this.tertiary).invoke(request);
    }

    /**
     * Role 24. delegate and primary are the handlers attached to the next and previous page
     * actions.
     */
    public ComponentHolder(ViewPager2 viewPager) {
        this.kind = 24;
        this.tertiary = viewPager;
        this.delegate = new A2.c_2(this, 25);
        this.primary = new Mc.a_2(this, 26);
    }

    public synchronized void logInternal(int priority, String tag, String message) {
        if (message == null) {
            message = "No message/exception is set";
        }
        // The per-thread method count applies to one call only and is cleared when read. Without
        // one, two frames are shown. A negative count throws before anything is written.
        ThreadLocal localMethodCount = (ThreadLocal) this.secondary;
        Integer count = (Integer) localMethodCount.get();
        int methodCount;
        if (count != null) {
            localMethodCount.remove();
            methodCount = count;
        }
        else {
            methodCount = 2;
        }
        if (methodCount < 0) {
            throw new IllegalStateException("methodCount cannot be negative");
        }
        if (message.length() == 0) {
            message = "Empty/NULL log message";
        }
        this.logLine(priority, tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        this.logStackTrace(priority, methodCount, tag);
        final byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        final int length = bytes.length;
        // Logcat truncates long entries, so the message is written in chunks of at most 4000 bytes
        // that end on character boundaries
        if (length <= 4000) {
            // The divider under the stack section appears only when frames were requested. The
            // thread line and its divider are always printed.
            if (methodCount > 0) {
                this.logLine(priority, tag, "\u255f\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            }
            this.logMultiline(priority, tag, message);
            this.logLine(priority, tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            return;
        }
        if (methodCount > 0) {
            this.logLine(priority, tag, "\u255f\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        }
        for (int i = 0; i < length; ) {
            int end = Math.min(length, i + 4000);
            while (end < length && end > i + 1 && (bytes[end] & 0xC0) == 0x80) {
                --end;
            }
            this.logMultiline(priority, tag, new String(bytes, i, end - i, StandardCharsets.UTF_8));
            i = end;
        }
        this.logLine(priority, tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }

    /**
     * The per-thread tag is consumed once, and the prefix is used when none is set. String.format
     * runs only when args are given, so a message containing % with no args is logged as is.
     */
    public synchronized void log(int priority, String message, Object... args) {
        ThreadLocal localTag = (ThreadLocal) this.primary;
        String tag = (String) localTag.get();
        if (tag != null) {
            localTag.remove();
        } else {
            tag = (String) this.delegate;
        }
        this.logInternal(priority, tag, args.length != 0 ? String.format(message, args) : message);
    }

    /**
     * Tags are joined as prefix-tag, for example "PRETTYLOGGER-Net". An empty tag, or one equal to
     * the prefix, uses the prefix alone.
     */
    public void logLine(int priority, String tag, String message) {
        String prefix = (String) this.delegate;
        if (tag != null && tag.length() != 0 && !prefix.equals(tag)) {
            tag = prefix + "-" + tag;
        }
        else {
            tag = prefix;
        }
        u9.b_2 logger = (u9.b_2) this.tertiary;
        // Priority 3, and any value not listed here, is logged at debug level.
        switch (priority) {
            case 7: {
                logger.a();
                Log.wtf(tag, message);
                break;
            }
            case 6: {
                logger.a();
                Log.e(tag, message);
                break;
            }
            case 5: {
                logger.a();
                Log.w(tag, message);
                break;
            }
            case 4: {
                logger.a();
                Log.i(tag, message);
                break;
            }
            case 2: {
                logger.a();
                Log.v(tag, message);
                break;
            }
            default: {
                logger.a();
                Log.d(tag, message);
                break;
            }
        }
    }

    /**
     * Splits on the platform line separator, and each line gets the box edge prefix. String.split
     * drops trailing empty lines.
     */
    public void logMultiline(int priority, String tag, String message) {
        final String[] split = message.split(System.getProperty("line.separator"));
        for (int length = split.length, i = 0; i < length; ++i) {
            this.logLine(priority, tag, "║ " + split[i]);
        }
    }

    /**
     * Walks frames from index 3 up to the first one outside this class and a_2, so the logger's
     * own calls never show. offset is one less than that frame's index, so methodCount 1 prints
     * exactly that caller. If no such frame exists, offset stays -1.
     */
    public void logStackTrace(final int priority, int methodCount, final String tag) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        this.logLine(priority, tag, "║ Thread: " + Thread.currentThread().getName());
        this.logLine(priority, tag, "\u255f\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        // skip frames that belong to the logger itself
        int offset = -1;
        int i = 3;
        while (i < stackTrace.length) {
            final String className = stackTrace[i].getClassName();
            if (!className.equals(ComponentHolder.class.getName()) && !className.equals(a_2.class.getName())) {
                offset = i - 1;
                break;
            }
            ++i;
        }
        // Clamps the count so the outermost index, methodCount + offset, stays inside the trace.
        // The check inside the loop still skips any index that reaches the end.
        if (methodCount + offset > stackTrace.length) {
            methodCount = stackTrace.length - offset - 1;
        }
        String indent = "";
        // Counts down, so the outermost frame prints first with no indent and the direct caller
        // prints last with the deepest indent. Each step adds three spaces.
        while (methodCount > 0) {
            final int index = methodCount + offset;
            if (index < stackTrace.length) {
                final String previousIndent = indent;
                final String className2 = stackTrace[index].getClassName();
                final String simpleName = className2.substring(className2.lastIndexOf(".") + 1);
                final String methodName = stackTrace[index].getMethodName();
                final String fileName = stackTrace[index].getFileName();
                final int lineNumber = stackTrace[index].getLineNumber();
                indent = previousIndent + "   ";
                this.logLine(priority, tag, "║ " + previousIndent + simpleName + "." + methodName + "  " + "(" + fileName + ":" + lineNumber + ")");
            }
            --methodCount;
        }
    }

    /**
     * Runs only for the record currently shown. The paused flag keeps a second pause from doing
     * anything, and resume reschedules the timeout only if the record was paused.
     */
    public void pauseDismiss(SnackbarCallback callback) {
        synchronized (this.delegate) {
            if (this.isCurrent(callback)) {
                final c5.SnackbarRecord record = (c5.SnackbarRecord) this.secondary;
                if (!record.paused) {
                    record.paused = true;
                    ((Handler) this.primary).removeCallbacksAndMessages(record);
                }
            }
        }
    }

    public void resumeDismiss(SnackbarCallback callback) {
        synchronized (this.delegate) {
            if (this.isCurrent(callback)) {
                final c5.SnackbarRecord record = (c5.SnackbarRecord) this.secondary;
                if (record.paused) {
                    record.paused = false;
                    this.scheduleDismiss(record);
                }
            }
        }
    }

    public boolean isCurrent(SnackbarCallback callback) {
        final c5.SnackbarRecord record = (c5.SnackbarRecord) this.secondary;
        return record != null && callback != null && record.callback.get() == callback;
    }

    /**
     * Timeouts: a positive duration is used as milliseconds, -1 means 1500 ms, and any other value
     * except -2 means 2750 ms. Earlier messages for the record are removed first, so only one
     * timeout is pending.
     */
    public void scheduleDismiss(c5.SnackbarRecord record) {
        final int duration = record.duration;
        // -2 means the record stays until dismissed explicitly
        if (duration == -2) {
            return;
        }
        int delay;
        if (duration > 0) {
            delay = duration;
        }
        else if (duration == -1) {
            delay = 1500;
        }
        else {
            delay = 2750;
        }
        Handler handler = (Handler) this.primary;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), (long) delay);
    }

    /**
     * Promotes the queued record to current. If its callback yields null, nothing is current
     * afterwards and no show message is sent.
     */
    public void showPending() {
        c5.SnackbarRecord next = (c5.SnackbarRecord) this.tertiary;
        if (next != null) {
            this.secondary = next;
            this.tertiary = null;
            final SnackbarCallback callback = (SnackbarCallback) next.callback.get();
            if (callback != null) {
                Handler handler = SnackbarHandler.handler;
                handler.sendMessage(handler.obtainMessage(0, callback.bar));
            }
            else {
                this.secondary = null;
            }
        }
    }

    /**
     * Returns false when the record's callback yields null. Otherwise the timeout is cancelled and
     * message 1 carries the event in arg1.
     */
    public boolean sendDismissMessage(c5.SnackbarRecord record, int event) {
        final SnackbarCallback callback = (SnackbarCallback) record.callback.get();
        if (callback != null) {
            ((Handler) this.primary).removeCallbacksAndMessages(record);
            Handler handler = SnackbarHandler.handler;
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.bar));
            return true;
        }
        return false;
    }

    /**
     * All four page actions are cleared first, so a stale action never survives a change in
     * adapter, item count, position or the user input flag.
     */
    public void updateAccessibilityActions() {
        ViewPager2 viewPager = (ViewPager2) this.tertiary;
        ViewCompat.removeAccessibilityAction(viewPager, 16908360);
        ViewCompat.removeAccessibilityAction(viewPager, 16908361);
        ViewCompat.removeAccessibilityAction(viewPager, 16908358);
        ViewCompat.removeAccessibilityAction(viewPager, 16908359);
        if (viewPager.getAdapter() == null) {
            return;
        }
        final int itemCount = viewPager.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (!viewPager.isUserInputEnabled()) {
            return;
        }
        if (viewPager.getOrientation() == 0) {
            // In right-to-left layout the two horizontal action ids swap roles, so "next" always
            // moves toward higher positions.
            final int rtl = (viewPager.getLayoutDirection() == 1) ? 1 : 0;
            final int nextAction = (rtl != 0) ? 16908360 : 16908361;
            final int previousAction = (rtl != 0) ? 16908361 : 16908360;
            // Next is offered only before the last item and previous only after the first. For
            // example, with 5 items at position 4, only previous is added.
            if (viewPager.getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(nextAction, null), null, (A2.c_2) this.delegate);
            }
            if (viewPager.getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(previousAction, null), null, (Mc.a_2) this.primary);
            }
        }
        else {
            if (viewPager.getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16908359, null), null, (A2.c_2) this.delegate);
            }
            if (viewPager.getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16908358, null), null, (Mc.a_2) this.primary);
            }
        }
    }

    public void runOnUi(String text) {
        ((MedicineAnalysisActivity) this.tertiary).runOnUiThread(new AnalysisTaskRunnable(this, (Handler) this.delegate, (ActionRunnable) this.primary, (boolean[]) this.secondary, text, 1));
    }

    /**
     * Returns the same instance when neither bound moves, which avoids an allocation. Note that
     * the MediaLoadData constructor takes dataType before trackType.
     */
    public MediaLoadData translateRange(MediaLoadData mediaLoadData) {
        V3.CompositeSource source = (V3.CompositeSource) this.tertiary;
        Object childId = this.delegate;
        long startMs = mediaLoadData.mediaStartTimeMs;
        long newStartMs = source.getMediaTimeForChildMediaTime(startMs, childId);
        long newEndMs = source.getMediaTimeForChildMediaTime(mediaLoadData.mediaEndTimeMs, childId);
        if (newStartMs == startMs && newEndMs == mediaLoadData.mediaEndTimeMs) {
            return mediaLoadData;
        }
        int trackType = mediaLoadData.trackType;
        Format trackFormat = mediaLoadData.trackFormat;
        int dataType = mediaLoadData.dataType;
        int selectionReason = mediaLoadData.trackSelectionReason;
        Object selectionData = mediaLoadData.trackSelectionData;
        return new MediaLoadData(dataType, trackType, trackFormat, selectionReason, selectionData, newStartMs, newEndMs);
    }

    /**
     * Role 23. Entries are keyed by name in proto order, and the map capacity is at least 16. If
     * two entries share a name, the later one replaces the earlier.
     */
    public ComponentHolder(We.DeserializedClass classDescriptor) {
        this.kind = 23;
        this.tertiary = classDescriptor;
        List entries = classDescriptor.classProto.enumEntryList;
        Checks.checkExpressionNotNull(entries, "classProto.enumEntryList");
        Iterable iterable = (Iterable) entries;
        int i = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int capacity = i < 16 ? 16 : i;
        Map linkedHashMap = new LinkedHashMap<>(capacity);
        for (Object next : iterable) {
            Ce.EnumEntryProto enumEntry = (Ce.EnumEntryProto) next;
            linkedHashMap.put(gd.t_2.s((Ee.f_2) classDescriptor.context.nameResolver, enumEntry.name), next);
        }
        this.delegate = linkedHashMap;
        We.DeserializedClass descriptor = (We.DeserializedClass) this.tertiary;
        Xe.StorageManager storageManager = (Xe.StorageManager) ((Ue.DeserializationComponents) descriptor.context.components).storageManager;
        We.j computation = new We.j(0, this, descriptor);
        this.primary = ((Xe.LockedStorageManager) storageManager).createLazyValue(computation);
        Xe.StorageManager storageManager2 = (Xe.StorageManager) ((Ue.DeserializationComponents) ((We.DeserializedClass) this.tertiary).context.components).storageManager;
        n_2 factory = new n_2(this, 9);
        Xe.LockedStorageManager lockedManager = (Xe.LockedStorageManager) storageManager2;
        this.secondary = new Xe.NullableMemoizedFunction(lockedManager, factory, 0);
    }
}
