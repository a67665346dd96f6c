package session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import params.OutputConfig;
import params.SessionConfiguration;

/**
 * Opens capture sessions on a camera device: the future of openCaptureSession completes once the
 * session is configured, and config is told of the outcome. executor runs the session's callbacks.
 */
public class SessionStarter {
    public Executor executor;
    public SessionStateCallback config;
    public CameraCaptureSession session;
    public List surfaces;
    private CallbackToFutureAdapter.Completer openCompleter;

    public ListenableFuture openCaptureSession(CameraDevice cameraDevice, SessionConfiguration configuration, List surfaces) {
        this.surfaces = surfaces;
        return CallbackToFutureAdapter.getFuture(completer -> {
            synchronized (this) {
                openCompleter = completer;
            }
            ArrayList outputs = new ArrayList();
            for (Object output : configuration.outputs) {
                outputs.add(((OutputConfig) output).output);
            }
            android.hardware.camera2.params.SessionConfiguration sessionConfiguration = new android.hardware.camera2.params.SessionConfiguration(android.hardware.camera2.params.SessionConfiguration.SESSION_REGULAR, outputs, configuration.executor, configuration.callback);
            if (configuration.builder.inputConfig != null) {
                sessionConfiguration.setInputConfiguration(configuration.builder.inputConfig.configuration);
            }
            if (configuration.builder.previewRequest != null) {
                sessionConfiguration.setSessionParameters(configuration.builder.previewRequest);
            }
            cameraDevice.createCaptureSession(sessionConfiguration);
            return "openCaptureSession[session=" + this + "]";
        });
    }

    public void onConfigured(CameraCaptureSession session) {
        CallbackToFutureAdapter.Completer completer;
        synchronized (this) {
            this.session = session;
            completer = openCompleter;
            openCompleter = null;
        }
        config.onConfigured(session);
        if (completer != null) {
            completer.set(null);
        }
    }

    public void onConfigureFailed(CameraCaptureSession session) {
        CallbackToFutureAdapter.Completer completer;
        synchronized (this) {
            completer = openCompleter;
            openCompleter = null;
        }
        config.onConfigureFailed(session);
        if (completer != null) {
            completer.setException(new IllegalStateException("onConfigureFailed"));
        }
    }
}
