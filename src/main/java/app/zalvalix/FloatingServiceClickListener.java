/*
 * Reacts to taps on the floating window's controls by acting on the ZalvalixFloatingService passed
 * in, mostly through its overlayParams and windowManager. The shape swap toggles the overlay
 * between 300x400 and 400x300 density-independent units. It then pulls the window back inside the
 * screen, applies the new layout and posts a follow-up UI task on the overlay view.
 */
package app.zalvalix;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.imagesearch.UiUpdateTask;

import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.zalvalix.ZalvalixSettingsActivity;
import android.content.Context;

/**
 * Buttons on the floating zalvalix window. Action 0 stops the service, 2 swaps the window
 * shape, 3 opens settings; 1 or any other value toggles mini mode.
 */
public final class FloatingServiceClickListener implements View.OnClickListener {

    public final int action;
    public final ZalvalixFloatingService service;

    public FloatingServiceClickListener(ZalvalixFloatingService service, int n) {
        this.action = n;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        ZalvalixFloatingService service = this.service;
        switch (this.action) {
            default: {
                service.toggleMiniMode();
                return;
            }
            case 3: {
                // Settings gets the item id and a flag marking floating mode. NEW_TASK is required
                // because a Service has no activity task to start the screen in.
                Intent intent = new Intent(service, ZalvalixSettingsActivity.class);
                intent.putExtra("zalvalix_id", service.zalvalixId);
                intent.putExtra("is_floating_mode", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
                return;
            }
            case 2: {
                WindowManager.LayoutParams layoutParams = service.overlayParams;
                // The current shape decides the swap: a window wider than it is tall becomes
                // portrait, and anything else, including a square, becomes landscape.
                boolean wide = layoutParams.width > layoutParams.height;
                // Density-independent sizes are turned into pixels; at density 2.0 the short side
                // is 600 px and the long side 800 px.
                int shortSide = (int) (service.getResources().getDisplayMetrics().density * 300.0f);
                int longSide = (int) (service.getResources().getDisplayMetrics().density * 400.0f);
                // The old position is kept so the resized window can be checked against the screen
                // edges.
                int x = service.overlayParams.x;
                int y = service.overlayParams.y;
                // Swap between portrait and landscape window shapes
                if (wide) {
                    service.overlayParams.width = shortSide;
                    service.overlayParams.height = longSide;
                } else {
                    service.overlayParams.width = longSide;
                    service.overlayParams.height = shortSide;
                }
                WindowManager windowService = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                windowService.getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                // The window shifts left or up only as far as needed to bring its right and bottom
                // edges back on screen. For example, x 500 with width 800 on a 1080 px wide
                // display becomes x 280. A window larger than the display ends up with a negative
                // coordinate.
                if (x + service.overlayParams.width > widthPixels) {
                    service.overlayParams.x = widthPixels - service.overlayParams.width;
                }
                if (y + service.overlayParams.height > heightPixels) {
                    service.overlayParams.y = heightPixels - service.overlayParams.height;
                }
                service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                // The task is posted to the view's queue rather than run inline, so it runs after
                // this click handler returns.
                service.overlayView.post(new UiUpdateTask(service, 21));
                return;
            }
            case 1: {
                service.toggleMiniMode();
                return;
            }
            case 0: {
                service.stopSelf();
            }
        }
    }
}
