/*
 * Routes each broadcast to one of several screens, with type choosing both the handling branch and
 * the class that target is cast to. Each case reads its intent's action or extras, then either
 * updates the target directly or hands the work to a runnable or thread. A type that does not
 * match the kind of object passed as target fails with a ClassCastException on the first
 * broadcast. Types 0 to 8 have their own cases, and every other value is handled as the
 * similar-image progress receiver.
 */
package app.feature;

import app.ref.ActivityRef;

import app.route.RouteHost;

import app.dispatch9.TaskRunnable;

import app.dispatch10.DispatchRunnable;

import app.imagesearch.TaskThread;

import app.search.web.SearchWebFragment;

import app.fileshare.ReceivedFilesFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.SeekBar;

import com.elderex.toolbox.functions.autoclick.AutoClickActivity;
import com.elderex.toolbox.functions.deviceinfo.BatteryInfoActivity;
import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;
import com.elderex.toolbox.functions.fileshare.FileShareActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.similarimagefinder.SimilarImageFinderActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeatureBroadcastReceiver extends BroadcastReceiver {
    public final int type;
    /**
     * Held as Object and cast separately in each case, so construction never checks that it
     * matches type.
     */
    public final Object target;

    public FeatureBroadcastReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                ((BatteryInfoActivity)target).updateBatteryInfo();
                break;
            }
            case 1: {
                RouteHost host = (RouteHost)target;
                ((Handler)host.handler).post(new TaskRunnable(host, 12));
                break;
            }
            case 2: {
                if ("com.elderex.toolbox.ACTION_PERFORM_GESTURE".equals(intent.getAction())) {
                    String gestureType = intent.getStringExtra("gesture_type");
                    Log.d("AutoClickAccessibility", "接收到手势请求: " + gestureType);

                    // The no-argument Handler binds to the current thread's Looper, so the
                    // dispatch runs there after 100 ms. This receiver, not target, is handed to
                    // the runnable.
                    new Handler().postDelayed(new DispatchRunnable(this, gestureType, intent, 10), 100);
                }
                break;
            }
            case 3: {
                ((AutoClickActivity)target).loadTasks();
                break;
            }
            case 4: {
                if (intent != null) {
                    String action = intent.getAction();
                    QuaveTroActivity activity = (QuaveTroActivity)target;
                    if ("com.elderex.toolbox.BROADCAST_MODE_CHANGED".equals(action)) {
                        int mode = intent.getIntExtra("mode", 0);
                        // When the sender omits them, color defaults to black at alpha 0x80 and
                        // intensity defaults to 50.
                        int color = intent.getIntExtra("color", Color.parseColor("#80000000"));
                        int intensity = intent.getIntExtra("intensity", 50);

                        // Shifts the incoming mode up by one: 0 to 4 become filterMode 1 to 5, so
                        // mode 2 gives 3. Any other mode leaves filterMode unchanged, while color,
                        // intensity and running are still updated.
                        switch (mode) {
                            case 0:
                                activity.filterMode = 1;
                                break;
                            case 1:
                                activity.filterMode = 2;
                                break;
                            case 2:
                                activity.filterMode = 3;
                                break;
                            case 3:
                                activity.filterMode = 4;
                                break;
                            case 4:
                                activity.filterMode = 5;
                                break;
                        }

                        activity.overlayColor = color;
                        activity.intensity = intensity;
                        activity.running = true;
                        // Options are refreshed before the seek bar and toggle, so those reflect
                        // the new filterMode and running flag.
                        activity.updateOptions(activity.filterMode);

                        activity.binding.intensitySeekBar.setProgress(activity.intensity);
                        activity.updateToggleButton();

                    } else if ("com.elderex.toolbox.BROADCAST_SERVICE_STOPPED".equals(action)) {
                        activity.running = false;
                        activity.updateToggleButton();
                    }
                }
                break;
            }
            case 5: {
                // Only action code 16 triggers the refresh. Pages whose binding is null are
                // skipped, so only fragments with a bound view start task 13.
                if (intent.getExtras().getInt("action") == 16) {
                    ArrayList<SearchWebFragment> arrayList = (ArrayList<SearchWebFragment>) ((searchAllActivity)target).pages;
                    Iterator<SearchWebFragment> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        SearchWebFragment fragment = iterator.next();
                        if (fragment.binding == null)
                            continue;
                        new ActivityRef(fragment, 13).start();
                    }
                }
                break;
            }
            case 6: {
                BaseBundle bundle = intent.getExtras();
                // Action code 15 starts task 9 with the path extra and this receiver; other codes
                // are ignored.
                if (bundle.getInt("action") == 15) {
                    String path = bundle.getString("path");
                    new TaskThread(9, this, path).start();
                }
                break;
            }
            case 7: {
                // A missing flag counts as not running, which hides the QR menu item. A null menu
                // item is left untouched.
                boolean isServerRunning = intent.getBooleanExtra("isServerRunning", false);
                MenuItem qrMenuItem = ((FileShareActivity)target).qrMenuItem;
                if (qrMenuItem != null) {
                    qrMenuItem.setVisible(isServerRunning);
                }
                break;
            }
            case 8: {
                if ("com.elderex.toolbox.ACTION_FILE_UPLOAD_SUCCESS".equals(intent.getAction())) {
                    ((ReceivedFilesFragment)target).refreshFileList();
                }
                break;
            }
            default: {
                // The title is written only while the binding exists and the activity is neither
                // destroyed nor finishing, so late broadcasts leave a closing screen alone.
                if ("com.elderex.toolbox.UPDATE_PROGRESS".equals(intent.getAction())) {
                    String message = intent.getStringExtra("message");
                    if (message != null) {
                        SimilarImageFinderActivity activity = (SimilarImageFinderActivity)target;
                        if (activity.binding != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            activity.binding.titleView.setText(message);
                        }
                    }
                }
            }
        }
    }
}
