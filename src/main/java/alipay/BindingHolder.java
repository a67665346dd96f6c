/*
 * A catch-all holder whose `kind` and three untyped slots (primary, secondary, tertiary) are read
 * differently depending on which constructor or factory built the instance. Each interface method
 * casts the slots to the types its role expects. The roles are: view bindings built by the inflate
 * factories, image header probing over a rewindable file descriptor, timestamped sample writing to
 * a track, drawable transcoding, HTML element collection during a node walk, request redispatch
 * after a failed future, pattern-lock path drawing, white-noise download progress posting, dialog
 * button handling for list items, and camera surface output linking. Methods only work on an
 * instance built for their role. Within a role, some calls must come in order, such as init before
 * consume.
 */
package alipay;

import app.async.CameraHandle;
import app.async.PendingRequest;
import app.async.RequestDispatcher;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import decode.ImageSource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import extractor.SectionReader;

import surface.FrameProcessor;
import surface.OutputConfig;
import surface.SettableSurface;
import surface.SurfaceEdge;
import surface.SurfaceOutputFunction;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.Element;

import org.jsoup.select.Elements;

import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

import support.ArgumentChecks;
import support.ByteArrayReader;

import app.draw.PathPainter;

import app.ui3.DialogActionCallback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionHandler;

import highereducation.HigherEducationEntry;
import app.highereducation.HigherEducationViewHolder;

import app.telrilor.TelriLor;
import app.telrilor.LinesViewHolder;

import app.patternlock.PatternCell;
import app.patternlock.PatternStyle;

import app.util.AppUtils;
import app.util.CommonUtils2;

import app.callback4.MultiCallback;

import app.media4.PlaybackListener;

import app.exception.AppException;

import app.floatwindow.FrameTicker;

import futures.DispatchRunnable;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import futures.FutureUtils;
import com.google.common.util.concurrent.ListenableFuture;

import whitenoise.NoiseDownloadRunnable;
import whitenoise.NoiseTrack;
import whitenoise.ProgressResetRunnable;
import whitenoise.ProgressUpdateRunnable;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import transcode.Reporter;

import views.ViewFinder;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.ScheduledExecutorService;

import app.util.Checks;

import ids.TrackIdGenerator;

import timer.DaemonThreadFactory;
import timer.FinishTask;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import com.airbnb.lottie.model.content.Mask;

import tracking.RequestTracker;

import app.codes.ActionCodes;
import com.google.android.exoplayer2.util.Assertions;
import media.TimestampAdjuster;

import format.TagInfo;
import format.TagInfoBuilder;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import track.TrackFactory;
import track.TrackSink;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.whitenoise.WhiteNoiseActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import android.content.Context;

/**
 * A method called on an instance built for a different role will usually fail on the first slot
 * cast or on a null slot, so the constructor used decides which methods may be called.
 */
public final class BindingHolder implements PlaybackListener, ImageSource, SectionReader, Reporter, DialogActionCallback, NodeVisitor, FutureCallback, PathPainter {
    public static boolean flag = false;
    /**
     * Role selector, set by every constructor and factory; the three dialog callbacks switch on
     * it, treating 8 as the LinesViewHolder role and any other value as the
     * HigherEducationViewHolder role.
     */
    public int kind;
    /**
     * The meaning of this and the next two slots depends on the constructor; note that the
     * four-object constructor fills them in rotated order.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /** The registered pieces of work that are cancelled together (UiUpdateTask 20). */
    public app.capture.DownloadFragmentMap entries;

    /**
     * Sets only the role; all three slots stay null until the caller assigns them.
     */
    public BindingHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Inflates without a parent and requires a LinearLayout and then a toolbar inside the root.
     * The result has kind 15, with the root in primary, the LinearLayout in secondary and the
     * toolbar in tertiary.
     */
    public static BindingHolder inflateToolbarLayout(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558538, (ViewGroup) null, false);
        // resId is moved forward just before each lookup, so when a lookup returns null it still
        // names the view that was missing.
        int resId = 2131362696;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, 2131362696);
        if (linearLayout != null) {
            resId = 2131364469;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findChildViewById(inflate, 2131364469);
            if (materialToolbar != null) {
                return new BindingHolder((ConstraintLayout) inflate, linearLayout, materialToolbar, 15, false);
            }
        }
        // Reached only when a required child is absent; the exception message carries the resource
        // name of the first missing ID, not just its number.
        String resourceName = inflate.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both ImageViews must exist, but only the root and the TextView are kept. The root goes into
     * both primary and secondary, and the TextView into tertiary, under kind 27.
     */
    public static BindingHolder inflateTextLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558999, viewGroup, false);
        int resId;
        // The checks run in a fixed order, so if several views are missing, only the first one
        // found missing is reported.
        if (((ImageView) ViewFinder.findChildViewById(inflate, 2131363052)) == null) {
            resId = 2131363052;
        } else if (((ImageView) ViewFinder.findChildViewById(inflate, 2131363053)) == null) {
            resId = 2131363053;
        } else {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131364447);
            if (textView != null) {
                return new BindingHolder(constraintLayout, (Object) constraintLayout, textView, 27, false);
            }
            resId = 2131364447;
        }
        String resourceName = inflate.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the first ImageView and the TextView; the second ImageView is only checked for
     * presence. The result has kind 28, with the LinearLayout root in primary.
     */
    public static BindingHolder inflateIconRowLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131559027, viewGroup, false);
        int resId = 2131363231;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, 2131363231);
        if (imageView != null) {
            if (((ImageView) ViewFinder.findChildViewById(inflate, 2131363232)) == null) {
                resId = 2131363232;
            } else {
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131364751);
                if (textView != null) {
                    return new BindingHolder((LinearLayout) inflate, imageView, textView, 28, false);
                }
                resId = 2131364751;
            }
        }
        String resourceName = inflate.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The root is cast to CardView before any child check, so a layout whose root is not a
     * CardView fails with a cast error rather than the missing-view exception. The result has kind
     * 29, with the card in primary and secondary and the image in tertiary.
     */
    public static BindingHolder inflateCardLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131559038, viewGroup, false);
        CardView cardView = (CardView) inflate;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, 2131363063);
        if (imageView != null) {
            return new BindingHolder(cardView, cardView, imageView, 29, false);
        }
        String resourceName = inflate.getResources().getResourceName(2131363063);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final void noOp() {
    }

    private final void secondNoOp() {
    }

    @Override
    public final void init(TimestampAdjuster adjuster, TrackFactory trackFactory, TrackIdGenerator idGenerator) {
        this.secondary = adjuster;
        // The id is generated and then checked before it is read, so trackId is valid when the
        // track is requested.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        TrackSink track = trackFactory.track(idGenerator.trackId, 5);
        this.tertiary = track;
        track.setFormat((TagInfo) this.primary);
    }

    @Override
    public final int getImageOrientation() throws IOException {
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
        ArrayPool bytePool = (ArrayPool) this.primary;
        ArrayList parsers = (ArrayList) this.secondary;
        int size = parsers.size();
        int index = 0;
        while (true) {
            // -1 marks "no orientation found"; it is reset on each pass so a previous parser's
            // answer cannot leak into the exit check.
            int orientation = -1;
            if (index >= size) {
                return orientation;
            }
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
            RecyclableBufferedInputStream stream = null;
            try {
                // Each parser reads through a fresh buffered stream over the rewound descriptor,
                // so every parser sees the file from its first byte.
                stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), bytePool);
                orientation = parser.getOrientation(stream, bytePool);
            } catch (Throwable error) {
                // The stream is still null if rewinding or opening the descriptor threw, so only a
                // stream that was actually opened gets closed.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                // The descriptor is rewound even on failure before the error is rethrown, so the
                // next reader of the same descriptor starts at the beginning; the remaining
                // parsers are skipped.
                rewinder.rewindAndGet();
                throw error;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            // Rewinding after every attempt leaves the descriptor at offset zero, whichever parser
            // answered.
            rewinder.rewindAndGet();
            if (orientation != -1) {
                return orientation;
            }
            index++;
        }
    }

    @Override
    public final void consume(ByteArrayReader data) {
        TimestampAdjuster adjuster = (TimestampAdjuster) this.secondary;
        Assertions.checkStateNotNull(adjuster);
        int code = ActionCodes.code;
        long offsetUs = adjuster.getTimestampOffsetUs();
        // The value -9223372036854775807L, which is Long.MIN_VALUE + 1, is the "not set" marker
        // that this method tests for both the offset and the computed time.
        if (offsetUs == -9223372036854775807L) {
            return;
        }
        TagInfo tagInfo = (TagInfo) this.primary;
        // The format is rebuilt and pushed to the track only when the offset differs from the
        // stored one, so repeated calls with an unchanged offset do not reset the track format.
        if (offsetUs != tagInfo.offsetUs) {
            TagInfoBuilder builder = tagInfo.buildUpon();
            builder.offsetUs = offsetUs;
            TagInfo updatedTagInfo = new TagInfo(builder);
            this.primary = updatedTagInfo;
            ((TrackSink) this.tertiary).setFormat(updatedTagInfo);
        }
        int sampleSize = data.bytesLeft();
        TrackSink track = (TrackSink) this.tertiary;
        Long timeUs = -9223372036854775807L;
        TimestampAdjuster lockedAdjuster = (TimestampAdjuster) this.secondary;
        // Both adjuster fields are read under the adjuster's monitor, so the offset and the last
        // unadjusted time are taken as one pair.
        synchronized (lockedAdjuster) {
            long lastUnadjustedUs = lockedAdjuster.lastUnadjustedUs;
            // Example: with offsetUs 1000 and lastUnadjustedUs 5000, the sample time is 6000. If
            // no unadjusted time is recorded yet, firstSampleUs is used instead, unless it is
            // still Long.MAX_VALUE.
            if (lastUnadjustedUs != -9223372036854775807L) {
                timeUs = Long.valueOf(lockedAdjuster.offsetUs + lastUnadjustedUs);
            } else {
                long firstSampleUs = lockedAdjuster.firstSampleUs;
                if (firstSampleUs != Long.MAX_VALUE) {
                    timeUs = Long.valueOf(firstSampleUs);
                }
            }
        }
        // Returning here drops the bytes in data unconsumed, since nothing is written to the
        // track.
        if (timeUs.longValue() == -9223372036854775807L) {
            return;
        }
        // The sample bytes are written before the metadata that describes them, and sampleSize was
        // measured before the write consumed the reader.
        track.writeData(sampleSize, data);
        track.writeMetadata(timeUs.longValue(), 1, sampleSize, 0, null);
    }

    @Override
    public final Resource compressBitmap(Resource holder, Options options) {
        Drawable drawable = (Drawable) holder.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ActionHandler) this.secondary).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.primary), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.tertiary).transcode(holder, options);
        }
        return null;
    }

    @Override
    public final void head(Node node, int depth) {
        if (node instanceof Element) {
            Element htmlDocument = (Element) node;
            if (((Evaluator) this.tertiary).matches((Element) this.primary, htmlDocument)) {
                ((Elements) this.secondary).add(htmlDocument);
            }
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ((RequestTracker) this.tertiary).activeFuture = null;
        ArrayList arrayList = (ArrayList) this.primary;
        if (arrayList.isEmpty()) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((RequestDispatcher) this.secondary).dispatch((PendingRequest) it.next());
        }
        arrayList.clear();
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.tertiary).rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void drawPath(Canvas canvas, ArrayList cells, float touchX, float touchY) {
        if (cells != null && !cells.isEmpty()) {
            // Canvas state is saved and restored around the drawing, so the paint and path work
            // leaves no lasting canvas change for the caller.
            int saveCount = canvas.save();
            Paint linePaint = (Paint) this.primary;
            // The color of both the lines and the arrows comes from the first cell's status only,
            // so every segment in one call shares a color.
            int state = ((PatternCell) cells.get(0)).status;
            PatternStyle style = (PatternStyle) this.tertiary;
            linePaint.setColor(style.getValueForState(state));
            linePaint.setStrokeWidth(style.lineWidth);
            Paint arrowPaint = (Paint) this.secondary;
            arrowPaint.setColor(style.getValueForState(((PatternCell) cells.get(0)).status));
            arrowPaint.setStrokeWidth(style.lineWidth);
            Path path = new Path();
            for (int i = 1; i < cells.size(); i++) {
                PatternCell from = (PatternCell) cells.get(i - 1);
                PatternCell to = (PatternCell) cells.get(i);
                // A single Path object is reused; it is reset before each line and each arrow so
                // earlier shapes are not drawn again.
                path.reset();
                float fromX = from.centerX;
                float fromY = from.centerY;
                path.moveTo(fromX, fromY);
                float toX = to.centerX;
                float toY = to.centerY;
                path.lineTo(toX, toY);
                canvas.drawPath(path, linePaint);
                path.reset();
                // Arrow head pointing from the previous cell towards the next one
                float startX = from.centerX;
                float endX = to.centerX;
                double deltaX = (double) startX - endX;
                double deltaY = (double) fromY - toY;
                double length = Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                // Unit vector from the previous cell to the next. Two consecutive cells at the
                // same center give a zero length here.
                float directionX = (float) ((endX - startX) / length);
                float directionY = (float) ((toY - fromY) / length);
                // The angle is π/4, whose tangent is 1 up to float rounding, so the arrow's
                // half-width comes out equal to arrowSize.
                float slope = (float) Math.tan(0.7853981633974483);
                float halfDiameter = from.radius;
                float arrowSize = 8;
                // The arrow base sits arrowSize beyond the cell's radius, and the tip sits a
                // further arrowSize out, so the arrow starts just outside the starting cell.
                float baseDistance = halfDiameter + arrowSize;
                float halfWidth = slope * arrowSize;
                // (-normalX, normalY) is the direction turned by a right angle and scaled to the
                // half-width; adding and subtracting it at the base gives the two rear corners.
                float normalY = halfWidth * directionX;
                float normalX = halfWidth * directionY;
                float tipDistance = baseDistance + arrowSize;
                // Example: from (0,0) with radius 20 to (100,0), the direction is (1,0) and the
                // base is at (28,0). The tip is at (36,0) and the rear corners are (28,8) and
                // (28,-8), a triangle pointing right.
                float baseX = startX + baseDistance * directionX;
                float baseY = fromY + baseDistance * directionY;
                path.moveTo(directionX * tipDistance + startX, tipDistance * directionY + fromY);
                path.lineTo(baseX - normalX, baseY + normalY);
                path.lineTo(baseX + normalX, baseY - normalY);
                path.close();
                canvas.drawPath(path, arrowPaint);
            }
            // A touch point of exactly (0,0) is treated as no touch. The rubber-band line from the
            // last cell to the finger is drawn only while fewer than 9 cells are selected.
            if ((touchX != 0.0F || touchY != 0.0F) && cells.size() < 9) {
                path.reset();
                PatternCell last = (PatternCell) cells.get(cells.size() - 1);
                path.moveTo(last.centerX, last.centerY);
                path.lineTo(touchX, touchY);
                canvas.drawPath(path, linePaint);
            }
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void releaseBuffers() {
    }

    @Override
    public final void onComplete() {
        int mode = 1;
        WhiteNoiseActivity whiteNoiseActivity = (WhiteNoiseActivity) this.tertiary;
        whiteNoiseActivity.handler.post(new NoiseDownloadRunnable(this, (ProgressBar) this.primary, (NoiseTrack) this.secondary, mode));
    }

    @Override
    public final void onNegativeClick() {
        switch (this.kind) {
            case 8:
                RecyclerView.ViewHolder linesViewHolder = (LinesViewHolder) this.primary;
                ((ClipboardManager) linesViewHolder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("电影台词", ((StringBuilder) this.secondary).toString()));
                AppUtils.showFadingToast(linesViewHolder.itemView.getContext(), "已复制台词");
                break;
            default:
                RecyclerView.ViewHolder higherEducationViewHolder = (HigherEducationViewHolder) this.primary;
                ((ClipboardManager) higherEducationViewHolder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(((HigherEducationEntry) this.secondary).name, ((HigherEducationEntry) this.secondary).name + "\n" + ((String) this.tertiary)));
                AppUtils.showFadingToast(higherEducationViewHolder.itemView.getContext(), "已复制到剪贴板");
                break;
        }
    }

    @Override
    public final void onNeutralClick() {
        switch (this.kind) {
            case 8:
                RecyclerView.ViewHolder linesViewHolder = (LinesViewHolder) this.primary;
                Intent intent = new Intent(linesViewHolder.itemView.getContext(), (Class<?>) urlBrowseActivity.class);
                intent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(((TelriLor) this.tertiary).title) + "&form=QBLH");
                intent.putExtra("title", ((TelriLor) this.tertiary).title);
                linesViewHolder.itemView.getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 8:
                break;
            default:
                RecyclerView.ViewHolder higherEducationViewHolder = (HigherEducationViewHolder) this.primary;
                Intent intent = new Intent(higherEducationViewHolder.itemView.getContext(), (Class<?>) urlBrowseActivity.class);
                intent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(((HigherEducationEntry) this.secondary).name) + "&form=QBLH");
                intent.putExtra("title", ((HigherEducationEntry) this.secondary).name);
                higherEducationViewHolder.itemView.getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
        ArrayPool bytePool = (ArrayPool) this.primary;
        ArrayList parsers = (ArrayList) this.secondary;
        int size = parsers.size();
        int index = 0;
        while (true) {
            ImageHeaderParser.ImageType imageType;
            if (index >= size) {
                imageType = ImageHeaderParser.ImageType.UNKNOWN;
                return imageType;
            }
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
            RecyclableBufferedInputStream stream = null;
            try {
                stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), bytePool);
                imageType = parser.getType(stream);
            } catch (Throwable error) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                rewinder.rewindAndGet();
                throw error;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            rewinder.rewindAndGet();
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
            index++;
        }
    }

    @Override
    public final void onProgress2(long current, long total) {
        WhiteNoiseActivity whiteNoiseActivity = (WhiteNoiseActivity) this.tertiary;
        whiteNoiseActivity.handler.post(new ProgressUpdateRunnable((ProgressBar) this.primary, total, current, 0));
    }

    @Override
    public final void onStateChanged(AppException appException) {
        int mode = 0;
        WhiteNoiseActivity whiteNoiseActivity = (WhiteNoiseActivity) this.tertiary;
        whiteNoiseActivity.handler.post(new NoiseDownloadRunnable(this, (ProgressBar) this.primary, (NoiseTrack) this.secondary, mode));
    }

    /**
     * Links one output edge to the surface of its SettableSurface, using the format, crop,
     * rotation and mirroring from the entry's key. The input edge supplies only its resolution and
     * whether a camera transform applies. This must run on the main thread, and each output can be
     * linked once; the flag is set before the future is built, so a second call fails the check.
     */
    public void linkOutput(SurfaceEdge edge, Map.Entry entry) {
        SurfaceEdge output = (SurfaceEdge) entry.getValue();
        Size resolution = edge.spec.resolution;
        int format = ((OutputConfig) entry.getKey()).format;
        Rect cropRect = ((OutputConfig) entry.getKey()).cropRect;
        int rotationDegrees = ((OutputConfig) entry.getKey()).rotationDegrees;
        boolean mirroring = ((OutputConfig) entry.getKey()).mirroring;
        // The camera stored by the kind 9 constructor is passed on only when the input edge
        // carries a camera transform, and null otherwise.
        CameraHandle camera = edge.hasCameraTransform ? (CameraHandle) this.secondary : null;
        CommonUtils2.checkMainThread();
        output.checkNotClosed();
        Checks.checkState("Consumer can only be linked once.", !output.consumerLinked);
        output.consumerLinked = true;
        SettableSurface surface = output.settableSurface;
        // Building the surface output and delivering its result both run on the main-thread
        // executor, which keeps them on the same thread as the main-thread check above.
        ListenableFuture future = FutureUtils.transform(surface.getSurfaceFuture(), new SurfaceOutputFunction(output, surface, format, resolution, cropRect, rotationDegrees, mirroring, camera), CameraXExecutors.mainThreadExecutor());
        MultiCallback callback = new MultiCallback(this, 12);
        ScheduledExecutorService mainExecutor = CameraXExecutors.mainThreadExecutor();
        future.addListener(new DispatchRunnable(0, future, callback), mainExecutor);
    }

    @Override
    public final void onStart() {
        WhiteNoiseActivity whiteNoiseActivity = (WhiteNoiseActivity) this.tertiary;
        whiteNoiseActivity.handler.post(new ProgressResetRunnable((ProgressBar) this.primary, 0));
    }

    @Override
    public final void onSuccess(Object result) {
        ((RequestTracker) this.tertiary).activeFuture = null;
    }

    @Override
    public final void tail(Node node, int depth) {
    }

    /**
     * Role 1 stores the handler in primary, the current thread's Choreographer in secondary and a
     * FrameTicker bound to this holder in tertiary. Choreographer.getInstance is per thread, so
     * this needs a thread with a Looper.
     */
    public BindingHolder(app.dispatch3.ActionHandler parkManager) {
        this.kind = 1;
        this.kind = 1;
        this.primary = parkManager;
        this.secondary = Choreographer.getInstance();
        this.tertiary = new FrameTicker(this, 1);
    }

    /**
     * The group argument is not stored; the slots take first, second and third in order.
     */
    public BindingHolder(ViewGroup group, Object first, View second, View third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * The slots are filled in rotated order: first goes to tertiary, second to primary and third
     * to secondary. Callers must pass arguments in this order for the role's casts to match.
     */
    public BindingHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.tertiary = first;
        this.primary = second;
        this.secondary = third;
    }

    /**
     * Same slot order as the ViewGroup constructor. The boolean only selects this overload and is
     * not stored.
     */
    public BindingHolder(Object first, Object second, Object third, int kind, boolean unused) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Role 2 keeps a single-thread daemon scheduled executor in primary and the activity in
     * secondary. tertiary is cleared first and then replaced by the ScheduledFuture of the delayed
     * task.
     */
    public BindingHolder(FragmentActivity activity) {
        this.kind = 2;
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory(0));
        this.primary = executor;
        this.tertiary = null;
        this.secondary = activity;
        // Runs the inactivity task once 300 seconds have passed
        this.tertiary = executor.schedule(new FinishTask(activity), 300L, TimeUnit.SECONDS);
    }

    /**
     * Role 6 starts with a format that carries only the mime type; init must run before consume,
     * to add the track and adjuster.
     */
    public BindingHolder(String mimeType) {
        this.kind = 6;
        TagInfoBuilder builder = new TagInfoBuilder();
        builder.mimeType = mimeType;
        this.primary = new TagInfo(builder);
    }

    /**
     * Role 4 rejects a null pool or parser list up front. The descriptor is wrapped in a rewinder
     * that getImageOrientation, getImageType and decodeBitmap use to restart reads at offset zero.
     */
    public BindingHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList parsers, ArrayPool bytePool) {
        this.kind = 4;
        ArgumentChecks.checkNotNull(bytePool, "Argument must not be null");
        this.primary = bytePool;
        ArgumentChecks.checkNotNull(parsers, "Argument must not be null");
        this.secondary = parsers;
        this.tertiary = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    /**
     * Role 5 keeps the masks in tertiary and builds, for each mask, a path animation in primary
     * and an opacity animation in secondary at the same index. Both lists are presized to the mask
     * count.
     */
    public BindingHolder(List masks) {
        this.kind = 5;
        this.tertiary = masks;
        this.primary = new ArrayList(masks.size());
        this.secondary = new ArrayList(masks.size());
        for (int index = 0; index < masks.size(); index++) {
            ((ArrayList) this.primary).add(new ShapeKeyframeAnimation((List) ((Mask) masks.get(index)).getMaskPath().getKeyframes()));
            ((ArrayList) this.secondary).add(((Mask) masks.get(index)).getOpacity().createAnimation());
        }
    }

    /**
     * Role 9 keeps the camera in secondary, where linkOutput reads it, and the frame processor in
     * primary.
     */
    public BindingHolder(CameraHandle camera, FrameProcessor processor) {
        this.kind = 9;
        this.secondary = camera;
        this.primary = processor;
    }
}
