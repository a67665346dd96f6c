/*
 * One class serves as the implementation of many callback interfaces, and the int kind given at
 * construction picks the behaviour inside the methods that switch on it. The methods that do not
 * switch on kind (call creation, DNS lookup, tips, surface provision and the upload listeners) act
 * the same for every instance. The route handler serves a small file-share API: one kind streams a
 * file as a download, and every other kind deletes a file. Both routes first pass the requested
 * path through isShared, which limits them to the upload directory and paths under /storage/.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import com.huawei.hms.network.embedded.ba_2;
import com.huawei.hms.network.embedded.da_2;
import com.huawei.hms.network.embedded.l9_2;
import com.huawei.hms.network.embedded.w8_2;
import com.huawei.hms.network.embedded.z9_2;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.fileshare.WebService;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.mmkv.MMKV;

import app.download.CompletionCallback;
import app.fileshare.ShareConstants;
import camera.Camera2Control;
import cleanup.SurfaceReleaser;
import concurrency.ExecutorProvider;
import events.EventHandler;
import functional.Mapper;
import holders.BindTarget;
import holders.Binder;
import hosts.Host;
import hosts.HostTarget;
import app.net.ConnectionProvider;
import app.net.DnsLookup;
import payloads.Payload;
import providers.ValueProvider;
import app.util.ValueSupplier;
import androidx.activity.result.ActivityResult;
import app.result.ActivityResultListener;
import server.RouteHandler;
import server.ServerRequest;
import server.ServerResponse;
import states.StateObserver;
import targets.EmptyTarget;
import transition.Transition;
import transition.TransitionEvent;
import transition.TransitionListener;
import web.ParsedRequest;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallback implements Mapper, ValueSupplier, SurfaceCallback, TransitionEvent, l9_2, w8_2, StateObserver, InitMultipleUploadListener, TransferStateListener, EventHandler, ActivityResultListener, CompletionCallback, ValueProvider, Binder, RouteHandler {
    /**
     * Fixed for the life of the instance. Each switch treats any value it does not list as its
     * default branch, so an unexpected kind never fails here; it falls into the last case instead.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void notifyListener(TransitionListener listener, Transition transition) {
        // Kinds 3, 4 and 5 report start, end and cancel with the transition, and kind 6 reports
        // pause. Every other kind, for example 0, reports resume.
        switch (this.kind) {
            case 3:
                listener.onTransitionStart(transition);
                break;
            case 4:
                listener.onTransitionEnd(transition);
                break;
            case 5:
                listener.onTransitionCancel(transition);
                break;
            case 6:
                listener.onTransitionPause();
                break;
            default:
                listener.onTransitionResume();
                break;
        }
    }

    @Override
    public final Object apply(Object input) {
        // The result depends on kind. Kind 0 yields null, and kind 1 returns the input cast to
        // Payload. Kind 20 turns a Void completion into TRUE. Kind 22 is TRUE when any element
        // equals TRUE, so [false, true] gives TRUE and an empty list gives FALSE. Any other kind
        // casts the input to TotalCaptureResult and yields FALSE. An input of the wrong type
        // throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                List list = (List) input;
                ImageCaptureDefaults defaults = CaptureUseCase.DEFAULTS;
                return null;
            case 1:
                return (Payload) input;
            case 20:
                Void unused = (Void) input;
                return Boolean.TRUE;
            case 22:
                return Boolean.valueOf(((List) input).contains(Boolean.TRUE));
            default:
                TotalCaptureResult result = (TotalCaptureResult) input;
                return Boolean.FALSE;
        }
    }

    @Override
    public final z9_2 b(da_2 request, ba_2 client) {
        return ConnectionProvider.createCall(request, client);
    }

    @Override
    public final void onTipsChanged(int i) {
        // Only tips values 6 and 3 write false under "tips_days" in the default MMKV store; every
        // other value leaves the stored flag untouched.
        if (i == 6 || i == 3) {
            MMKV.defaultMMKV().encode("tips_days", false);
        }
    }

    @Override
    public final void onFinished() {
        HashMap map = ParserResourceListActiviy.persistedCoverByUrl;
    }

    @Override
    public final void onSurfaceAvailable(RequestTarget requestTarget) {
        // The texture is created on texture name 0 and then detached, so whoever consumes the
        // surface can attach it to its own GL context. The default buffer size makes the
        // producer's buffers match the requested resolution, for example 1920x1080. The releaser
        // gets both the Surface and its SurfaceTexture so that both objects reach the same
        // cleanup.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(requestTarget.resolution.getWidth(), requestTarget.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        requestTarget.provideSurface(surface, ExecutorProvider.mainThreadExecutor(), new SurfaceReleaser(1, surface, surfaceTexture));
    }

    @Override
    public final void bind(Host host, BindTarget bindTarget) {
        // Kind 17 attaches the target to the host. Every other kind accepts only a null host and
        // throws ClassCastException for a non-null one; the target must then be an EmptyTarget or
        // its cast throws.
        switch (this.kind) {
            case 17:
                host.attach((HostTarget) bindTarget);
                return;
            default:
                if (host != null) {
                    throw new ClassCastException();
                }
                EmptyTarget emptyTarget = (EmptyTarget) bindTarget;
                return;
        }
    }

    @Override
    public final Object get() {
        // Every call builds a new instance: kind 16 gives a HostTarget and every other kind gives
        // an EmptyTarget.
        switch (this.kind) {
            case 16:
                return new HostTarget();
            default:
                return new EmptyTarget();
        }
    }

    @Override
    public final List lookup(String hostname) {
        return DnsLookup.resolveAll(hostname);
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i = PomodoroActivity.IDLE_STATE;
    }

    @Override // com.tencent.cos.xml.transfer.TransferStateListener
    public final void onStateChanged(TransferState transferState) {
    }

    @Override // com.tencent.cos.xml.transfer.InitMultipleUploadListener
    public final void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
        String uploadId = initiateMultipartUpload.uploadId;
    }

    public MultiCallback(Object owner, int kind) {
        this.kind = kind;
    }

    // The file share server hands out and deletes shared files only: the received ones and those on the
    // storage volumes (mounted under /storage), never the app's own data.
    private static boolean isShared(File file) throws IOException {
        // The canonical path resolves ".." and symbolic links before the prefix test, so
        // "/storage/../data/x" becomes "/data/x" and is rejected. The separator appended to the
        // upload directory stops a sibling such as "<uploadDir>2/f" from matching as a prefix.
        String path = file.getCanonicalPath();
        return path.startsWith(ShareConstants.uploadDir.getCanonicalPath() + File.separator) || path.startsWith("/storage/");
    }

    @Override
    public final void serve(ServerRequest httpRequest, ServerResponse httpResponse) {
        // Kind 25 is the download route; every other kind falls through to the delete route.
        switch (this.kind) {
            case 25:
                try {
                    // A missing "path" query parameter leaves file null, which falls through to
                    // the 404 response.
                    String path = httpRequest.query().get("path");
                    File file = path != null ? new File(path) : null;
                    // A missing file, a directory and a path outside the shared roots all get the
                    // same 404 body, so the reply does not show which check failed.
                    if (file != null && file.exists() && file.isFile() && isShared(file)) {
                        try {
                            // The name is URL-encoded as UTF-8 so that non-ASCII file names
                            // survive in the header. If encoding fails, the error is only printed
                            // and the file is still sent without this header.
                            httpResponse.headers.set("Content-Disposition", "attachment;filename=" + URLEncoder.encode(file.getName(), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        httpResponse.sendFile(file);
                        return;
                    }
                    httpResponse.statusCode = 404;
                    httpResponse.send("File not found");
                    return;
                } catch (Exception ignored) {
                    httpResponse.statusCode = 500;
                    httpResponse.send("Internal Server Error");
                    return;
                }
            default:
                // The delete route reads "path" from the parsed request parameters rather than the
                // query string. It always replies with a JSON object holding success and message,
                // and it leaves the status code as it is.
                ParsedRequest parsedRequest = (ParsedRequest) httpRequest.payload;
                JSONObject json = new JSONObject();
                try {
                    String path = parsedRequest.params.get("path");
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists() && file.isFile() && isShared(file)) {
                            // The boolean from delete goes straight into success, and the message
                            // is picked to match it.
                            boolean deleted = file.delete();
                            json.put("success", deleted);
                            json.put("message", deleted ? "文件删除成功" : "文件删除失败");
                        } else {
                            json.put("success", false);
                            json.put("message", "文件不存在");
                        }
                    } else {
                        json.put("success", false);
                        json.put("message", "路径参数缺失");
                    }
                } catch (Exception e) {
                    // The exception's message is returned as the reply message. If even that put
                    // fails, the error is only printed, and the JSON is still sent with whatever
                    // it already holds.
                    try {
                        json.put("success", false);
                        json.put("message", e.getMessage());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
                httpResponse.send(json.toString());
                return;
        }
    }
}
