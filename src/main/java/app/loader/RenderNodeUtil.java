/*
 * Thin static wrappers around API 29 platform calls: creating named RenderNode layers, setting
 * their alpha, bounds and overlap, turning off force-dark on a dialog root, and starting a
 * foreground service.
 */
package app.loader;

import android.app.Notification;
import android.graphics.RenderNode;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.elderex.toolbox.functions.fenbebex.FenbeBexService;

public abstract class RenderNodeUtil {

    public static RenderNode createMainLayer() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static void setLayerAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void setLayerPosition(RenderNode node, int width, int height) {
        // Places the node at the origin, so width and height become its right and bottom edges.
        node.setPosition(0, 0, width, height);
    }

    public static void setLayerBounds(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void disableForceDark(DialogXBaseRelativeLayout layerRoot) {
        layerRoot.setForceDarkAllowed(false);
    }

    public static void showForeground(FenbeBexService service, Notification notification) {
        // Uses a fixed notification id and the three-argument startForeground that also takes a
        // foreground service type flag.
        service.startForeground(2323, notification, 1073741824);
    }

    public static RenderNode createShadowLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void enableOverlap(RenderNode layer) {
        layer.setHasOverlappingRendering(true);
    }
}
