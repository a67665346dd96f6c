/*
 * Rebuilds QuaveTroService's overlay when the screen orientation changes and keeps its current
 * color. The last orientation seen starts from the service's configuration at construction and is
 * updated on each change. Configuration changes that keep the same orientation therefore do
 * nothing.
 */
package quavetro;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.elderex.toolbox.functions.quavetro.QuaveTroService;

public final class QuaveTroConfigListener implements ComponentCallbacks {
    public final QuaveTroService service;
    public int orientation;

    public QuaveTroConfigListener(QuaveTroService service) {
        this.service = service;
        this.orientation = service.getResources().getConfiguration().orientation;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        int newOrientation = configuration.orientation;
        if (newOrientation != this.orientation) {
            this.orientation = newOrientation;
            QuaveTroService service = this.service;
            View view = service.overlayView;
            if (view != null) {
                // The color is read before removeOverlay. A missing background, a
                // non-ColorDrawable one or a fully transparent color leaves 0, which falls back to
                // #80000000, half-transparent black.
                int color = 0;
                if (view.getBackground() != null) {
                    try {
                        color = ((ColorDrawable) service.overlayView.getBackground()).getColor();
                    } catch (ClassCastException e) {
                    }
                }
                service.removeOverlay();
                if (color == 0) {
                    color = Color.parseColor("#80000000");
                }
                service.showOverlay(color);
            }
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
