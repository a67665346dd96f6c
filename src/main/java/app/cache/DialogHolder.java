/*
 * One class implements many listener, factory and callback interfaces, and the int type set at
 * construction chooses the behaviour of onFailure(IOException), onResponse, onError and apply. A
 * lazily built shared instance uses type 0. The image path in apply takes a ProcessingRequest and
 * turns its bundle into JPEG bytes: a JPEG proxy has its bytes copied out, and a YUV proxy is
 * encoded with crop, quality and rotation. In both cases a new ImageBundle is returned and the
 * source proxy is closed. The static helpers build line paths, report events, and work out retry
 * and backoff delays for load errors.
 */
package app.cache;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import app.dispatch.CaptureRequest2;
import androidx.camera.core.ImageProxy;

import app.decode.Clock;
import app.ui3.DialogManager;
import app.decode.Decoder;
import app.decode.SourceKey;
import app.decode.StreamDecoder;

import app.codec.EncodeException;
import app.codec.FutureFactory;

import app.request.Request;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import app.math.DecimalMath;

import app.ui3.DialogActionCallback;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;

import app.response.impl.DefaultResponseHandler;
import app.response.impl.DownloadFragment;
import app.response.impl.Priority;
import app.response.impl.ResponseCallback;

import app.avatar.AvatarFragment;

import app.async.ImageTransform;

import app.compat2.ContextHolder;

import app.download.DownloadListener2;

import app.event.Event;

import app.exif.ExifReader;

import app.favor.ui.FavorLoadCallback;
import app.favor.ui.FavorSyncCallback;

import com.bumptech.glide.load.engine.Resource;

import app.net.HttpCallback;
import okhttp3.Response;

import app.lifecycle.LifecycleListener;

import app.link.UrlScanner;

import app.linkscan.LinkSpan;
import app.markdown.LinkParserFactory;
import app.linktype.LinkType;

import app.misc.ImageListener;

import app.options.CacheKey;
import com.bumptech.glide.load.Options;
import app.options.OptionsProvider;

import com.google.android.exoplayer2.ParserException;

import app.pipeline.ImageBundle;
import app.pipeline.ProcessingRequest;

import app.profile.ProfileCallback;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.Loader;
import app.response.ResponseHandler;

import app.sink.Sink;

import app.state.StateCallback;

import app.tasks2.TaskCallback;

import app.permission.BaseCallback;

import app.ui.callbacks.ActionCallback;

import com.vladsch.flexmark.util.sequence.BasedSequence;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;

public class DialogHolder implements ActionCallback, Clock, ProfileCallback, StateCallback, OptionsProvider, Sink, FavorSyncCallback, FavorLoadCallback, TaskCallback, AvatarFragment, HttpCallback, DialogActionCallback, BaseCallback, DownloadFragment, ImageListener, LinkParserFactory, LifecycleListener {
    /**
     * Selects the branch taken in onFailure(IOException), onResponse, onError and apply; it is
     * final, so one instance keeps one behaviour for its whole life.
     */
    public final int type;

    public DialogHolder(int type) {
        this.type = type;
    }

    /** A playlist parser with no original request or extra arguments. */
    public app.playlist.PlaylistParser cloneForDelegate() {
        return new app.playlist.PlaylistParser(null, null);
    }

    private void noOp(){
    }

    private void ignore(){

    }

    private void skip(){
    }

    private void idle(){
    }

    private void pass() {
    }

    private void stub() {
    }

    private void doNothing() {
    }

    private void keepIdle() {
    }

    private void leaveAsIs(){

    }

    /**
     * Collapses any result code to one of two values: 7 maps to 6, and every other input,
     * including 6 itself, maps to 3.
     */
    public int mapStatus(int result) {
        return result == 7 ? 6 : 3;
    }

    @Override
    public void clear() {

    }

    public static DialogHolder sInstance;

    /**
     * Creates the instance on the first call under the class lock, with type 0, and returns that
     * same object on later calls while the field keeps it.
     */
    public static synchronized DialogHolder getInstance() {
        if (sInstance == null) {
            sInstance = new DialogHolder(0x0);
        }

        return sInstance;
    }

    @Override
    public File getCacheFile(CacheKey key) {
        return null;
    }

    @Override
    public void download(CacheKey key, DownloadListener2 callback) {

    }

    public static void reportEvent(String category, String message, String detail) {
        // Passes the category, message and detail to a fixed positional layout whose other slots
        // are constant strings, then logs it with the crash flag set.
        final Bundle params = ContextHolder.buildBundle(category, "1", "7", "2", message, detail, "", "", "", "", "", "");
        GlShaderProgram.getInstance().logEvent(params, message, /* crash =*/ true);
    }

    public static void reportEventWithValue(String category, String message, String value, String detail) {
        // Uses the same layout as reportEvent, but the caller's value fills the third slot and the
        // eighth and ninth slots hold "0" instead of empty strings; the event is logged with the
        // crash flag cleared.
        final Bundle params = ContextHolder.buildBundle(category, "1", value, "2", message, detail, "", "0", "0", "", "", "");
        GlShaderProgram.getInstance().logEvent(params, message, /* crash =*/ false);
    }

    private void recordFailure(IOException e){
    }

    private void recordRetry(IOException e){
    }

    @Override
    public boolean encode(final Object resource, File file, Options options) {
        // Throws ClassCastException unless resource is a Resource of a GIF drawable.
        final GifDrawable drawable = ((Resource<GifDrawable>) resource).get();
        // The result stays false unless the whole buffer reaches the file, so an IOException
        // yields false rather than propagating.
        boolean success = false;
        try {
            //noinspection ConstantConditions
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            success = true;
        } catch (IOException e) {
            // The warning is written only when the GifEncoder tag is loggable at WARN; the failure
            // result is returned either way.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return success;
    }

    @Override
    public Decoder<InputStream> createDecoder(DialogManager manager) {
        // Builds the stream decoder around whatever the manager finds registered for SourceKey and
        // InputStream.
        return new StreamDecoder(manager.find(SourceKey.class, InputStream.class), 1);
    }

    @Override
    public void onFailure(IOException e) {
        // Only type 14 prints the failure message; every other type returns silently.
        switch (type) {
            case 14:
                System.out.println("网站使用记录上传失败：" + e.getMessage());
                return;
            default:
                return;
        }
    }

    @Override
    public void onResponse(Response result) {
        // Each branch reads the whole body as a string to print it; a read failure prints the
        // stack trace and the branch still finishes. Type 14 also prints a fixed message after the
        // body, type 21 has its own prefix, and every other type uses the default prefix.
        switch (type) {
            case 14:
                try {
                    System.out.println("response.body().string() = " + result.body().string());

                } catch (IOException e) {
                    e.printStackTrace();
                }

                System.out.println("网站使用记录上传成功");
                break;
            case 21:
                try {
                    System.out.println("创建分组 = " + result.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    System.out.println("移动分组 = " + result.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public static Path createLine(float startX, float startY, float endX, float endY) {
        // The path holds a single straight segment from the start point to the end point, with no
        // closing edge.
        final Path line = new Path();
        line.moveTo(startX, startY);
        line.lineTo(endX, endY);
        return line;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onInstallResult(int resultCode, Serializable diagnostic) {
        String stateName = "";
        // Turns the numeric code into a readable name for the log; any unlisted code leaves the
        // name empty.
        switch(resultCode){
            case 4:
                stateName = "RESULT_NOT_WRITABLE";
                break;
            case 10:
                stateName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 1:
                stateName = "RESULT_INSTALL_SUCCESS";
                break;
            case 7:
                stateName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                stateName = "RESULT_PARSE_EXCEPTION";
                break;
            case 11:
                stateName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 6:
                stateName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 3:
                stateName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 5:
                stateName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 2:
                stateName = "RESULT_ALREADY_INSTALLED";
                break;
            default:
                stateName = "";
        }
        // Codes 6, 7 and 8 are logged as errors with the diagnostic cast to Throwable, so for
        // these codes a non-Throwable diagnostic throws ClassCastException; all other codes are
        // logged at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", stateName);
        } else {
            Log.e("ProfileInstaller", stateName, (Throwable) diagnostic);
        }
    }

    @Override
    public int getPriority(Options options) {
        // Returns 1 regardless of the options passed.
        return 1;
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onProgress(int count) {
        System.out.println("同步成功数量count = " + count);
    }

    @Override
    public void onError(String err) {
        // Type 10 prints with one prefix; every other type prints with the sync-error prefix.
        switch (type) {
            case 10:
                System.out.println("上传数据失败 = " + err);
                break;
            default:
                System.out.println("同步出错 = " + err);
                break;
        }
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onPermissionResult(boolean result) {

    }

    @Override
    public void onSuccess(String res) {
        System.out.println("上传数据成功 = " + res);
    }

    @Override
    public void onEvent(Event event) {

    }

    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public LinkSpan scan(BasedSequence sequence, int triggerIndex, int rootIndex) {
        int length = sequence.length();
        int afterSlashes = triggerIndex + 3;
        // A URL needs "//" right after the trigger character.
        if (afterSlashes < length && sequence.charAt(triggerIndex + 1) == '/' && sequence.charAt(triggerIndex + 2) == '/') {
            int first = -1;
            int digit = -1;
            // Walk back over the scheme characters.
            for (int i = triggerIndex - 1; i >= rootIndex; i--) {
                char c = sequence.charAt(i);
                if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
                    first = i;
                } else if (c >= '0' && c <= '9') {
                    digit = i;
                } else if (c != '+' && c != '-' && c != '.') {
                    break;
                }
            }
            if (first > 0 && first - 1 == digit) {
                first = -1;
            }
            if (first == -1) {
                return null;
            }
            int end = UrlScanner.findUrlEnd(sequence, afterSlashes);
            return new LinkSpan(LinkType.URL, first, end + 1);
        }
        return null;
    }

    @Override
    public void onAction(Activity context, ArrayList items, ArrayList dialogs, boolean message, BaseCallback listener) {
        // Only the dialog list, message flag and listener are handed on; context and items are not
        // used.
        DecimalMath.handle(dialogs, message, listener);
    }

    @Override
    public void onShow(Activity context, ArrayList items, ArrayList dialogs, boolean message, BaseCallback listener) {
        // Reports the message flag straight back as the permission result, and does nothing when
        // no listener is given.
        if (listener != null) listener.onPermissionResult(message);
    }

    @Override
    public ResponseHandler createResponseHandler(Priority priority, ResponseCallback listener) {
        return new DefaultResponseHandler(priority, listener);
    }

    @Override
    public ResponseHandler createDefaultResponseHandler() {
        // The default handler uses Priority.DEFAULT and has no response callback.
        return new DefaultResponseHandler(Priority.DEFAULT, null);
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws PackageManager.NameNotFoundException when the package is not installed, and
        // returns the signatures from the package info.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }

    public static long retryDelayForStatus(LoadErrorHandlingPolicy.LoadErrorInfo entry) {
        IOException ioe = entry.exception;
        final long delay;
        // Only an invalid-response-code error with status 403, 404, 410, 416, 500 or 503 gets a
        // delay, of 60,000 ms; every other error, including other statuses, gets Long.MIN_VALUE +
        // 1.
        if (ioe instanceof HttpDataSource.InvalidResponseCodeException && (((HttpDataSource.InvalidResponseCodeException) ioe).responseCode == 403 || ((HttpDataSource.InvalidResponseCodeException) ioe).responseCode == 503 || ((HttpDataSource.InvalidResponseCodeException) ioe).responseCode == 404 || ((HttpDataSource.InvalidResponseCodeException) ioe).responseCode == 416 || ((HttpDataSource.InvalidResponseCodeException) ioe).responseCode == 500 || ((HttpDataSource.InvalidResponseCodeException) ioe).responseCode == 410)) {
            delay = (long) 1000 * 60;
        } else {
            delay = -9223372036854775807L;
        }
        return delay;
    }

    public static long getBackoffMillis(LoadErrorHandlingPolicy.LoadErrorInfo entry) {
        IOException ioe = entry.exception;

        final long backoffMillis;
        // These four exception types get Long.MIN_VALUE + 1; every other failure falls through to
        // the linear formula.
        if (ioe instanceof ParserException || ioe instanceof FileNotFoundException
                || ioe instanceof HttpDataSource.CleartextNotPermittedException
                || ioe instanceof Loader.UnexpectedLoaderException) {
            // No delay is given for these failures.
            backoffMillis = -9223372036854775807L;
        } else {
            // Retry is staggered by a linear backoff up to 5s.
            backoffMillis = Math.min((entry.errorCount - 1) * 1000, 5000);
        }
        return backoffMillis;
    }

    @Override
    public Object apply(Object input) {
        // Only type 3 converts the input, which must then be a ProcessingRequest; every other type
        // returns the input unchanged.
        switch (type){
            case 3:
                final ProcessingRequest request = (ProcessingRequest) input;
                final ImageBundle bundle = request.bundle;

                try {
                    switch (bundle.format) {
                        case ImageFormat.JPEG:
                            return extractJpegBytes(request);
                        case ImageFormat.YUV_420_888:
                            return encodeYuv(request);
                    }
                    // Any format other than JPEG or YUV_420_888 throws here, and the proxy is
                    // still closed by the finally block.
                    throw new IllegalArgumentException("Unexpected format: " + bundle.format);
                } catch (CaptureRequest2 e) {
                    // The checked capture exception escapes without being declared, and the
                    // finally block still closes the proxy first.
                    throw DialogHolder.<RuntimeException>sneakyThrow(e);
                } finally {
                    ((ImageProxy) bundle.data).close();
                }
            default:
                return input;
        }
    }

    public static ImageBundle encodeYuv(ProcessingRequest request) throws CaptureRequest2 {
        ImageBundle bundle = request.bundle;
        final ImageProxy yuvImage = (ImageProxy) bundle.data;
        final Rect cropRect = bundle.cropRect;
        final byte[] jpegBytes;
        try {
            // The crop, quality and rotation are applied together during the encode, so the bytes
            // already hold only the cropped area.
            jpegBytes = FutureFactory.encode(yuvImage, cropRect, request.jpegQuality,
                    bundle.rotation);
        } catch (EncodeException e) {
            throw new CaptureRequest2("Failed to encode the image to JPEG.", e);
        }

        final Request exif;
        try {
            // Exif is read back from the newly encoded bytes rather than taken from the source
            // bundle.
            exif = new Request(new ExifReader(
                    new ByteArrayInputStream(jpegBytes)));
        } catch (IOException e) {
            throw new CaptureRequest2("Failed to extract Exif from YUV-generated JPEG",
                    e);
        }

        // The output frame is the crop itself. For example, a crop from (100,50) to (740,530)
        // gives a size of 640x480, a rect of (0,0,640,480) and a matrix shifted by (-100,-50).
        Size size = new Size(cropRect.width(), cropRect.height());
        Rect rect = new Rect(0, 0, cropRect.width(), cropRect.height());
        // The matrix is copied before it is translated, so the source bundle's matrix is left
        // unchanged.
        Matrix matrix = new Matrix(bundle.matrix);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        // The output is always JPEG.
        return new ImageBundle(jpegBytes, exif, ImageFormat.JPEG, size, rect, bundle.rotation, matrix, bundle.transform);
    }

    public static ImageBundle extractJpegBytes(ProcessingRequest request) {
        ImageBundle bundle = request.bundle;
        ImageProxy jpegImage = (ImageProxy) bundle.data;

        // Only a JPEG proxy is accepted here.
        if (jpegImage.getFormat() != ImageFormat.JPEG) {
            throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + jpegImage.getFormat());
        }

        // The copy takes the buffer's full capacity, not its remaining bytes; rewind resets the
        // position to 0 so get fills the array from the start.
        ByteBuffer buffer = jpegImage.getPlanes()[0].getBuffer();
        final int jpegBytesSize = buffer.capacity();
        final byte[] jpegBytes = new byte[jpegBytesSize];
        buffer.rewind();
        buffer.get(jpegBytes);

        // The source bundle must already carry its Exif request; a null request throws
        // NullPointerException.
        final Request exif = Objects.requireNonNull(bundle.request);
        final ImageTransform imageTransform = bundle.transform;
        Size size = bundle.size;
        // Unlike the YUV path, size, crop rect, rotation and matrix pass through unchanged,
        // because the bytes are copied without re-encoding.
        Rect rect = bundle.cropRect;
        int rotation = bundle.rotation;
        Matrix matrix = bundle.matrix;

        return new ImageBundle(jpegBytes, exif, ImageFormat.JPEG, size, rect, rotation, matrix, imageTransform);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable is thrown as is; the
        // declared return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
