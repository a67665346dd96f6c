package app.dispatch;

import androidx.camera.core.ImageProxy;

public interface ImageProxyRef extends ImageProxy {
}
