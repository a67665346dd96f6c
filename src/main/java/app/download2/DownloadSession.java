package app.download2;

import app.dispatch.CaptureRequest2;
import androidx.camera.core.ImageProxy;
import app.dispatch.BufferQueue;
import app.dispatch.SurfaceOutput;
import app.dispatch.DirectExecutor;

import capture.CaptureContext;
import capture.ProcessingState;
import capture.RetryQueue;
import capture.Listeners;
import capture.Permits;

import app.async.CameraStreamKey;
import app.async.Event;
import app.async.CaptureSessionConfig;
import app.async.SessionOptions;
import app.async.CaptureStream;

import futures.DispatchRunnable;
import futures.FutureUtils;

import callback.Request;

import app.browse.MultiActionHandler;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.DialogAndDownloadListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;

import cues.ImageItem;
import cues.Listener;
import cues.SpanEntry;

import app.util.CommonUtils2;

import app.wrapper.TaskHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import spans.SpanTree;
import spans.SpanMarker;
import spans.TextStyle;

import arrays.ActionCodes;

import session.SessionCallback;
import session.SessionSurfaceOwner;

import app.widget.holder.ComponentHolder;

import app.theme2.CommonUtils;
import app.cache2.ReportManager;
import app.transfer.TransferJob;
import app.floatwindow.DispatchTask;
import app.task.TaskRunnable;
import v6.StoredItem;
import v6.ItemSnapshot;
import app.transfer.ChunkWorker;
import androidx.camera.core.Logger;
import storage.DatabaseHelper;
import events.DownloadListener2;
import concurrency.ExecutorProvider;
import views.ViewFinder;
import checks.Preconditions;
import resolve.LazyContext;
import resolve.TypeParameterResolver;
import descriptors.ContainingDeclaration;
import holders.LazyHolder;

public final class DownloadSession implements DialogActionCallback, Listener {
    public static DownloadSession sharedInstance;
    /**
     * Untyped slots reused across roles, each constructor deciding their types. For example, the
     * Context constructor stores a ReportManager in view, loaded items in list, a
     * ConcurrentHashMap of jobs in state, a two-thread pool in owner and a DownloadListener2 in
     * holder.
     */
    public Object view;
    public Object list;
    public Object state;
    public Object owner;
    public Object holder;

    /**
     * Builds a session config whose only output is a new Surface on an offscreen SurfaceTexture
     * sized from holder, which must be a Size, while list must be a SessionSurfaceOwner. The
     * event, its options, stream and callback are all filled before build() is called.
     */
    public CaptureSessionConfig createSession() {
        //创建一个surfacetexture用于提供surface
        final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(((Size) holder).getWidth(), ((Size) holder).getHeight());
        final Surface surface = new Surface(surfaceTexture);

        //创建配置对象，并配置surfaceoutput
        final Event event = Event.create((SessionSurfaceOwner) list, ((Size) holder));
        final SessionOptions sessionOptions = event.options;
        sessionOptions.mode = 1;
        // owner is replaced by the new output and read back below as a CameraStreamKey for its
        // close future, so the output has to be usable as that type.
        owner = new SurfaceOutput(surface);
        // surface关闭后释放surface和surfacetexture
        ListenableFuture future = FutureUtils.wrapFuture(((CameraStreamKey) owner).closeFuture);
        future.addListener(new DispatchRunnable(0, future, new TaskHolder(15, surface, surfaceTexture)),
                ExecutorProvider.get());

        final SurfaceOutput surfaceOutput = (SurfaceOutput) owner;
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        ComponentHolder streamBuilder = CaptureStream.builder(surfaceOutput);
        streamBuilder.executor = directExecutor;
        CaptureStream stream = streamBuilder.build();
        // The same output is registered twice, once as a stream of the event and once as a surface
        // of its options.
        event.streams.add(stream);
        sessionOptions.surfaces.add(surfaceOutput);
        // The callback receives this instance so session events can reach back into it.
        event.callbacks.add(new SessionCallback(this));
        return event.build();
    }

    /**
     * Appends before enqueueing, so the item stays in list even when enqueueTask refuses to start
     * it because two jobs are already running.
     */
    public void addTask(final StoredItem storedItem) {
        ((ArrayList) list).add(storedItem);
        enqueueTask(storedItem);
    }

    /**
     * Returns how many more images the reader can hand out: its maximum minus those currently
     * acquired, read under the queue's lock so both values come from one moment. With a maximum of
     * 4 and 3 acquired it returns 1, and onCaptureStarted refuses to start when it returns 0.
     */
    public int pendingCount() {
        CommonUtils2.checkMainThread();
        CommonUtils.checkState("The ImageReader is not initialized.", ((BufferQueue) list) != null);
        final BufferQueue bufferQueue = (BufferQueue) list;
        synchronized (bufferQueue.lock) {
            return bufferQueue.reader.getMaxImages() - bufferQueue.acquiredCount;
        }
    }

    /**
     * Matches each arriving image to the active capture by the stage id stored in its tag bundle
     * under the context's tag key. It forwards the image to the image consumer and, once the last
     * expected stage arrives, ends the capture.
     */
    public void onImageAvailable(final ImageProxy image) {
        CommonUtils2.checkMainThread();
        // An image arriving with no active capture is closed at once so it does not stay acquired.
        if ((CaptureContext) state == null) {
            Logger.d("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
            image.close();
            return;
        }

        // requireNonNull throws if the image carries no tag for this key; the unboxing cast
        // expects an Integer.
        final int stageId = (Integer) Objects.requireNonNull(
                image.getImageInfo().getTagBundle().getTag(((CaptureContext) state).tagKey));
        // An id not in the pending set, including a second delivery of a stage already removed,
        // fails this check.
        CommonUtils.checkState("Received an unexpected stage id" + stageId,
                ((HashSet) this.owner).contains(stageId));
        ((HashSet) owner).remove(stageId);

        Objects.requireNonNull((Listeners) holder).imageConsumer.accept(image);

        // With stage ids {1, 2} pending, the first image removes 1 and the second removes 2,
        // leaving the set empty and reaching this branch.
        if (((HashSet) owner).isEmpty()) {
            //当所有的captureTask都完成的时候就结束captureContext
            final CaptureContext captureContext = (CaptureContext) state;
            // state is cleared before completing so the next onCaptureStarted passes its
            // previous-request check and late images are discarded above.
            state = null;
            final ProcessingState processingState = captureContext.processingState;
            CommonUtils2.checkMainThread();
            // An aborted request is not completed, but its state is still cleared.
            if (!processingState.aborted) {
                processingState.callback.complete(null);
            }
        }
    }

    /**
     * Starts tracking a capture, which needs a free image slot and no unfinished previous request.
     * It stores the context in state, adds every stage id it expects to the pending set and passes
     * it to the request consumer. It also schedules a Request task for when the context's future
     * finishes.
     */
    public void onCaptureStarted(final CaptureContext captureContext) {
        CommonUtils2.checkMainThread();
        CommonUtils.checkState("Too many acquire images. Close image to be able to process next.",
                pendingCount() > 0);
        CommonUtils.checkState("The previous request is not complete",
                ((CaptureContext) state) == null || ((HashSet) owner).isEmpty());

        // A previous context whose stages have all arrived may still sit in state; it is simply
        // replaced.
        state = captureContext;

        ((HashSet) owner).addAll(captureContext.stageIds);

        Objects.requireNonNull((Listeners) this.holder).requestConsumer.accept(captureContext);

        captureContext.future.addListener(
                new DispatchRunnable(0, captureContext.future,
                        new Request(5, this, captureContext)), ExecutorProvider.get());
    }

    /**
     * Treats the request as failed for the active capture, consuming one retry permit when any
     * remain. It finishes the processing state and reports the request through the callback's fail
     * path, then, when retrying, requeues the permits. Example: remaining 1 becomes 0 and the
     * request is retried; on the next call remaining is 0, so there is no retry. Nothing happens
     * when no capture is active or its state is aborted.
     */
    public void onCaptureCompleted(final CaptureRequest2 captureRequest) {
        CommonUtils2.checkMainThread();
        final CaptureContext captureContext = (CaptureContext) state;
        if (captureContext == null) {
            return;
        }
        final ProcessingState processingState = captureContext.processingState;
        CommonUtils2.checkMainThread();
        if (!processingState.aborted) {
            final Permits permits = processingState.permits;
            CommonUtils2.checkMainThread();
            boolean retry;
            if (permits.remaining > 0) {
                retry = true;
                --permits.remaining;
            } else {
                retry = false;
            }
            if (!retry) {
                CommonUtils2.checkMainThread();
                // Only the non-retry path gets this task, and it is handed to the permits'
                // executor before finish and fail run.
                permits.executor.execute(new TaskRunnable(22, permits, captureRequest));
            }
            processingState.finish();
            processingState.callback.fail(captureRequest);
            if (retry) {
                final RetryQueue retryQueue = processingState.retryQueue;
                Objects.requireNonNull(retryQueue);
                CommonUtils2.checkMainThread();
                Logger.d("TakePictureManager", "Add a new request for retrying.");
                // addFirst puts the retried request ahead of those already waiting, and issueNext
                // is asked to issue at once.
                retryQueue.requests.addFirst(permits);
                retryQueue.issueNext();
            }
        }
    }

    /**
     * Starts a download for the item unless two jobs are already registered in the job map held in
     * state; that limit matches the two-thread pool made by the Context constructor. A started job
     * is stored under the item's id, given status 1 and reported to the listener before any worker
     * is submitted.
     */
    public void enqueueTask(StoredItem item) {

        ConcurrentHashMap<String, TransferJob> jobs = (ConcurrentHashMap<String, TransferJob>) state;

        int activeCount = jobs.size();

        Objects.requireNonNull((ReportManager) view);

        DownloadListener2 scheduler = (DownloadListener2) holder;

        // 最多同时进行两个下载
        if (activeCount >= 2) {
            // At the limit the item gets status 3, is reported and gets no job; with jobs for ids
            // a and b present, a third item c is only marked.
            item.status = 3;
            scheduler.onItemChanged(item);
            return;
        }

        ReportManager callback = (ReportManager) view;
        ExecutorService executor = (ExecutorService) owner;
        // The job keeps the executor, listener, item and ReportManager, and the steps below read
        // them back from the job instead of from the fields.
        TransferJob currentJob = new TransferJob(executor, scheduler, item, callback,this);
        jobs.put(item.id, currentJob);
        item.status = 1;
        scheduler.onItemChanged(item);
        //初始化下载线程
        StoredItem task = currentJob.item;
        DownloadListener2 jobListener = currentJob.listener;
        ReportManager jobConfig = currentJob.config;
        ExecutorService jobExecutor = currentJob.executor;

        //判断是单线程还是多线程下载
        if (task.totalLength <= 0) {
            //单线程
            jobExecutor.submit(new DispatchTask(jobListener, task, currentJob, 6,false));
        } else {
            //多线程分段下载
            for (ItemSnapshot subTask : task.chunks) {
                // One worker per chunk: with four chunks, four workers are submitted, and the
                // fixed pool runs at most two at a time while the rest wait in its queue alongside
                // other jobs' tasks.
                ChunkWorker worker = new ChunkWorker(subTask, jobListener, jobConfig, task, currentJob);
                jobExecutor.submit(worker);
                currentJob.workers.add(worker);
            }
            // Only the chunked path sets status 2 here; the single-task path leaves the item at
            // status 1.
            task.status = 2;
            jobListener.onItemChanged(task);
        }



    }

    /**
     * Builds the entries for timeUs: images and text collected from the span tree's region, with
     * styles applied from holder and list. It adds one ImageItem per image whose data is found in
     * view, then one built entry per text region in the TreeMap's key order.
     */
    @Override
    public List buildEntries(final long timeUs) {
        final SpanTree spanTree = (SpanTree) owner;
        final ArrayList images = new ArrayList();
        spanTree.collectImages(timeUs, spanTree.regionId, images);
        final TreeMap<Comparable, SpanEntry> textEntries = new TreeMap<Comparable, SpanEntry>();
        spanTree.collectText(timeUs, false, spanTree.regionId, textEntries);
        final HashMap styles = (HashMap) holder;
        spanTree.applyStyles(timeUs, (Map) this.list, styles, spanTree.regionId, (TreeMap) textEntries);
        final ArrayList<ImageItem> entries = (ArrayList<ImageItem>) new ArrayList();
        for (final Pair pair : (ArrayList<Pair>) images) {
            // view maps the second value of each image pair to Base64 text; images without data
            // are skipped, while a missing style below throws.
            final String imageData = (String) ((HashMap) view).get(pair.second);
            if (imageData == null) {
                continue;
            }
            // If the bytes do not decode to an image, decodeByteArray
            // returns null and that null is stored.
            final byte[] imageBytes = Base64.decode(imageData, Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            final TextStyle textStyle = (TextStyle) styles.get(pair.first);
            Objects.requireNonNull(textStyle);
            // Line, anchor, position, size and vertical type come from the style; the other
            // arguments are fixed.
            entries.add(new ImageItem(null, null, bitmap, textStyle.line, 0, textStyle.lineAnchor,
                    textStyle.position, 0, Integer.MIN_VALUE, -3.4028235E38f, textStyle.width, textStyle.height,
                    false, -16777216, textStyle.verticalType, 0.0f));
        }
        for (final Map.Entry entry : textEntries.entrySet()) {
            final TextStyle textStyle = (TextStyle) styles.get(entry.getKey());
            Objects.requireNonNull(textStyle);
            final SpanEntry spanEntry = (SpanEntry) entry.getValue();
            final CharSequence entryText = spanEntry.text;
            Objects.requireNonNull(entryText);
            final SpannableStringBuilder text = (SpannableStringBuilder) entryText;
            // The text covered by each SpanMarker is removed entirely, with span bounds read
            // afresh each time so earlier removals are accounted for.
            for (final SpanMarker spanMarker : text.getSpans(0, text.length(), SpanMarker.class)) {
                text.replace(text.getSpanStart(spanMarker), text.getSpanEnd(spanMarker), "");
            }
            // 合并连续空格，并去掉行首行尾多余的空白
            for (int i = 0; i < text.length(); ++i) {
                if (text.charAt(i) == ' ') {
                    int end = i + 1;
                    while (end < text.length() && text.charAt(end) == ' ') {
                        ++end;
                    }
                    // For "a   b" at i=1 the run ends at 4, so two spaces are deleted and one is
                    // kept, giving "a b".
                    final int extraSpaces = end - (i + 1);
                    if (extraSpaces > 0) {
                        text.delete(i, i + extraSpaces);
                    }
                }
            }
            // After collapsing, at most one leading space can remain, so a single delete is
            // enough. Trace for "a b \n c\n": there is no leading space; the next loop drops the
            // space after the newline giving "a b \nc\n"; the trailing check sees a newline; the
            // space before the newline goes giving "a b\nc\n"; and the last step gives "a b\nc".
            if (text.length() > 0 && text.charAt(0) == ' ') {
                text.delete(0, 1);
            }
            for (int j = 0; j < text.length() - 1; ++j) {
                if (text.charAt(j) == '\n' && text.charAt(j + 1) == ' ') {
                    text.delete(j + 1, j + 2);
                }
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
                text.delete(text.length() - 1, text.length());
            }
            for (int k = 0; k < text.length() - 1; ++k) {
                if (text.charAt(k) == ' ' && text.charAt(k + 1) == '\n') {
                    text.delete(k, k + 1);
                }
            }
            // Only one trailing newline is removed, so "x\n\n" becomes "x\n".
            if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text.delete(text.length() - 1, text.length());
            }
            // Layout values are copied from the style before build; the style's width becomes the
            // entry's size.
            spanEntry.line = textStyle.line;
            spanEntry.lineType = textStyle.lineType;
            spanEntry.lineAnchor = textStyle.lineAnchor;
            spanEntry.position = textStyle.position;
            spanEntry.size = textStyle.width;
            spanEntry.textSize = textStyle.textSize;
            spanEntry.textSizeType = textStyle.textSizeType;
            spanEntry.verticalType = textStyle.verticalType;
            entries.add(spanEntry.build());
        }
        return (List)entries;
    }


    /**
     * On confirmation, shows a loading dialog on the activity held in view and runs a script in
     * its WebView. The script fetches the blob URL in owner, converts it to a data URL and passes
     * it, with the name from state and the type from list, to Android.onBlobDataReceived. If fetch
     * fails it retries with XMLHttpRequest on the URL in holder, and a non-200 status or network
     * error reports an empty string with type 'error'. A JavaScript interface named Android must
     * be present for any result to arrive.
     */
    @Override
    public void onPositiveClick() {
        DialogManager dialogManager = DialogManager.getInstance();
        urlBrowseActivity activity = (urlBrowseActivity) view;
        dialogManager.showLoadingDialog(activity, "正在下载文件...");

        // 首先记录日志用于调试
        Log.d("BlobDownload", "用户确认下载，开始执行JavaScript获取blob数据");

        // 转义后再拼接进JavaScript字符串
        String blobUrl = escapeJs((String) owner);
        String name = escapeJs((String) state);
        // A null type becomes an empty string, while a null URL or name becomes the bare word null
        // from escapeJs, still inside quotes.
        String type = escapeJs(list != null ? (String) list : "");
        String xhrUrl = escapeJs((String) holder);

        // 构造JavaScript代码
        String script =
                "(function() {\n" +
                        "    try {\n" +
                        "        fetch('" + blobUrl + "')\n" +
                        "        .then(response => response.blob())\n" +
                        "        .then(blob => {\n" +
                        "            console.log('Blob size:', blob.size);\n" +
                        "            console.log('Blob type:', blob.type);\n" +
                        "            return new Promise((resolve, reject) => {\n" +
                        "                const reader = new FileReader();\n" +
                        "                reader.onloadend = () => resolve(reader.result);\n" +
                        "                reader.onerror = reject;\n" +
                        "                reader.readAsDataURL(blob);\n" +
                        "            });\n" +
                        "        })\n" +
                        "        .then(base64data => {\n" +
                        "            console.log('Base64 data length:', base64data.length);\n" +
                        "            Android.onBlobDataReceived(base64data, '" + name + "', '" + type + "');\n" +
                        "        })\n" +
                        "        .catch(error => {\n" +
                        "            console.error('Error:', error);\n" +
                        "            // 如果fetch失败，尝试XMLHttpRequest\n" +
                        "            const xhr = new XMLHttpRequest();\n" +
                        "            xhr.open('GET', '" + xhrUrl + "', true);\n" +
                        "            xhr.responseType = 'blob';\n" +
                        "            xhr.onload = function() {\n" +
                        "                if (xhr.status === 200) {\n" +
                        "                    const blob = xhr.response;\n" +
                        "                    const reader = new FileReader();\n" +
                        "                    reader.onloadend = function() {\n" +
                        "                        Android.onBlobDataReceived(reader.result, '" + name + "', '" + type + "');\n" +
                        "                    };\n" +
                        "                    reader.readAsDataURL(blob);\n" +
                        "                } else {\n" +
                        "                    Android.onBlobDataReceived('', '" + name + "', 'error');\n" +
                        "                }\n" +
                        "            };\n" +
                        "            xhr.onerror = function() {\n" +
                        "                Android.onBlobDataReceived('', '" + name + "', 'error');\n" +
                        "            };\n" +
                        "            xhr.send();\n" +
                        "        });\n" +
                        "    } catch(e) {\n" +
                        "        console.error('Critical error:', e);\n" +
                        "        Android.onBlobDataReceived('', '" + name + "', 'error');\n" +
                        "    }\n" +
                        "})();";

        // 获取WebView并执行JavaScript
        WebView webView = activity.binding.webView;
        // The null callback means the script's return value is ignored; results arrive only
        // through the Android interface.
        webView.evaluateJavascript(script, null);
    }

    // 转义单引号字符串字面量中的特殊字符
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; a'b gives a\'b and c:\x gives c:\\x.
        if (value == null) {
            // Null yields the letters null, which the quoted script then reads as the string
            // 'null'.
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The negative and neutral choices take no action, so neither a loading dialog nor a script is
     * started.
     */
    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onNeutralClick() {

    }

    /**
     * Sets up the span role: owner is the span tree, holder the style map read by buildEntries,
     * view the map of Base64 image data, and list an unmodifiable view of the holder parameter.
     * The tree's times are gathered into a TreeSet, which sorts them and drops duplicates, then
     * copied into the long array stored in state.
     */
    public DownloadSession(final SpanTree owner, final HashMap holder, final HashMap value, final HashMap view) {
        this.owner = owner;
        this.holder = value;
        this.view = view;
        this.list = Collections.unmodifiableMap((Map<?, ?>) holder);
        final TreeSet set = new TreeSet();
        owner.collectTimes((Set)set, false);
        final long[] state = new long[set.size()];
        final Iterator iterator = set.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            // Times {5, 2, 5, 9} end up as [2, 5, 9]; timestampAt and indexOfTimestamp both index
            // this ascending array.
            state[n] = (long)iterator.next();
            ++n;
        }
        this.state = state;
    }

    /**
     * Returns the index from ActionCodes.search, or -1 when that index is equal to or past the
     * array length, such as 3 for a three-element array.
     */
    @Override
    public int indexOfTimestamp(final long n) {
        final int b = ActionCodes.search((long[])this.state, n, false);
        if (b >= ((long[])this.state).length) {
            return -1;
        }
        return b;
    }

    @Override
    public long timestampAt(final int n) {
        // n must lie between 0 and size() - 1; other values throw ArrayIndexOutOfBoundsException.
        return ((long[])this.state)[n];
    }

    @Override
    public int size() {
        // Counts distinct times only, since the TreeSet dropped duplicates.
        return ((long[])this.state).length;
    }

    /**
     * In this role owner holds the lazy context, state the resolver, and list and holder the same
     * containing declaration. view becomes a DialogAndDownloadListener linked to this instance,
     * the resolver and a MultiActionHandler over a new LazyHolder.
     */
    public DownloadSession(LazyContext lazyContext, final TypeParameterResolver typeParameterResolver, final ContainingDeclaration containingDeclaration) {
        this.owner = lazyContext;
        this.state = typeParameterResolver;
        this.list = containingDeclaration;
        this.holder = containingDeclaration;
        Preconditions.checkNotNull(this, "c");
        Preconditions.checkNotNull(typeParameterResolver, "typeParameterResolver");
        final DialogAndDownloadListener view = new DialogAndDownloadListener(0);
        view.b =this;
        view.c =typeParameterResolver;
        LazyHolder lazyHolder = new LazyHolder();
        view.d =new MultiActionHandler(lazyHolder);
        this.view = view;
    }

    public DownloadSession(final Context context) {
        this.view = new ReportManager(27);
        final DatabaseHelper database = new DatabaseHelper(context, (ReportManager) this.view);
        // Before loading, every stored row whose status is not 5 is set to 4, so only statuses 4
        // and 5 remain in the table.
        database.db.execSQL("UPDATE download_info SET status=? WHERE status!=?;", new Object[]{4,5});
        database.loadAll();
        this.list = database.loadAll();
        // Empty job map read by enqueueTask, whose size is taken as the number of running jobs.
        this.state = new ConcurrentHashMap<String, TransferJob>();

        // Two threads, matching enqueueTask's limit of two concurrent jobs.
        this.owner = Executors.newFixedThreadPool(2);
        //实例化DownloadListener2
        this.holder = new DownloadListener2(this, database);
    }

    /**
     * Every field starts null, so whatever role uses this instance must assign the fields it reads
     * first.
     */
    public DownloadSession() {
    }
    /**
     * Stores five views in the order owner, state, list, holder, view.
     */
    public DownloadSession(ViewGroup root,  Object view,  View scrollView, View toggleButton, View webView,View addressBar) {
        this.owner = view;
        this.state = scrollView;
        this.list = toggleButton;
        this.holder = webView;
        this.view = addressBar;
    }

    /**
     * Form used by the inflate helpers: the layout root comes first, then the required views in
     * lookup order.
     */
    public DownloadSession(Object owner, Object state, Object list, Object holder, Object view) {
        this.owner = owner;
        this.state = state;
        this.list = list;
        this.holder = holder;
        this.view = view;
    }

    /**
     * Inflates the bottom sheet without a parent and binds its root plus add, batch, start and
     * toolbar into a new instance. id is set before each lookup, so if batch is missing the
     * exception names batch's resource.
     */
    public static DownloadSession inflateButtons( LayoutInflater inflater) {
         View rootView = inflater.inflate(R.layout.bottomsheet_layout, null,
                false);
        int id = R.id.add;
        MaterialButton add =  (MaterialButton)ViewFinder.findById(rootView, id);
        if (add != null) {
            id = R.id.batch;
            MaterialButton batch =  (MaterialButton)ViewFinder.findById(rootView, id);
            if (batch != null) {
                id = R.id.start;
                MaterialButton start =  (MaterialButton)ViewFinder.findById(rootView, id);
                if (start != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar =  (Toolbar)ViewFinder.findById(rootView, id);
                    if (toolbar != null) {
                        // The root must be a LinearLayout or this cast throws.
                        return new DownloadSession( (LinearLayout)rootView,
                                add,  batch,  start,  toolbar);
                    }
                }
            }
        }

         // Reached only when a lookup returned null; getResourceName turns the numeric id into a
         // readable name for the message.
         String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates into parent without attaching, wraps the actionMode view in a MultiActionHandler,
     * and stores root, handler, progress bar, list and refresh layout.
     */
    public static DownloadSession inflateProgressList( LayoutInflater inflater,  ViewGroup parent) {
         View root = inflater.inflate(R.layout.fragment_progress_list, parent, false);
        int i = R.id.actionMode;
        View actionModeView =  ViewFinder.findById(root, i);
        if (actionModeView != null) {
             MultiActionHandler actionMode = MultiActionHandler.bindView(actionModeView);
            i = R.id.loadingProgress;
            ProgressBar loadingProgress =  (ProgressBar)ViewFinder.findById(root, i);
            if (loadingProgress != null) {
                i = R.id.progressList;
                RecyclerView progressList =  (RecyclerView)ViewFinder.findById(root, i);
                if (progressList != null) {
                    i = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout =  (SwipeRefreshLayout)ViewFinder.findById(root, i);
                    if (refreshLayout != null) {
                        return new DownloadSession( (ConstraintLayout)root,
                                actionMode,  loadingProgress,  progressList,  refreshLayout);
                    }
                }
            }
        }

         String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DownloadSession inflateTabs( LayoutInflater inflater) {
        // The to-do screen's own layout: activity_main is the main screen's, which MainActivity binds.
         View root = inflater.inflate(R.layout.activity_todo, null, false);
        // The root is cast before any lookup, so a different root type fails even when every
        // required view exists.
        CoordinatorLayout rootView = (CoordinatorLayout) root;
        int id = R.id.fabAddTab;
        FloatingActionButton fabAddTab =  (FloatingActionButton)ViewFinder.findById(root, id);
        if (fabAddTab != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout =  (TabLayout)ViewFinder.findById(root, id);
            if (tabLayout != null) {
                id = R.id.toolbar;
                Toolbar toolbar =  (Toolbar)ViewFinder.findById(root, id);
                if (toolbar != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager =  (ViewPager2)ViewFinder.findById(root, id);
                    if (viewPager != null) {
                        return new DownloadSession( rootView,
                                fabAddTab,  tabLayout,  toolbar,  viewPager);
                    }
                }
            }
        }

         String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds preview, file name and size views; the root is passed both as owner and as view, so
     * those two fields hold the same ConstraintLayout.
     */
    public static DownloadSession inflateImageItem( LayoutInflater inflater,  ViewGroup parent) {
         View root = inflater.inflate(R.layout.item_camera, parent, false);
        int id = R.id.ivPreview;
        ShapeableImageView ivPreview =  (ShapeableImageView)ViewFinder.findById(root, id);
        if (ivPreview != null) {
            id = R.id.tvFileName;
            TextView tvFileName =  (TextView)ViewFinder.findById(root, id);
            if (tvFileName != null) {
                id = R.id.tvFileSize;
                TextView tvFileSize =  (TextView)ViewFinder.findById(root, id);
                if (tvFileSize != null) {
                     ConstraintLayout rootView = (ConstraintLayout) root;
                    return new DownloadSession( rootView,
                            ivPreview,  tvFileName,  tvFileSize,  rootView);
                }
            }
        }

         String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same pattern for the input dialog: errorText, loading, textEdit and textLayout are required
     * in that order, and the first missing one is named in the exception.
     */
    public static DownloadSession inflateTextInput( LayoutInflater inflater) {
         View rootView = inflater.inflate(R.layout.dialog_input_layout, null,
                false);
        int id = R.id.errorText;
        TextView errorText =  (TextView)ViewFinder.findById(rootView, id);
        if (errorText != null) {
            id = R.id.loading;
            ProgressBar loading =  (ProgressBar)ViewFinder.findById(rootView, id);
            if (loading != null) {
                id = R.id.textEdit;
                TextInputEditText textEdit =  (TextInputEditText)ViewFinder.findById(rootView, id);
                if (textEdit != null) {
                    id = R.id.textLayout;
                    TextInputLayout textLayout =  (TextInputLayout)ViewFinder.findById(rootView, id);
                    if (textLayout != null) {
                        return new DownloadSession( (LinearLayout)rootView,
                                errorText,  loading,  textEdit,  textLayout);
                    }
                }
            }
        }

         String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
