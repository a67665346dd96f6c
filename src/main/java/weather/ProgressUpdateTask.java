/*
 * Runnable that ends loading on QuickEarthquakeFragment, which it reaches through the
 * MultiCallback's target. Type 0 hides the progress bar and calls notifyDataSetChanged; any other
 * type only hides the bar. Neither branch does anything once the fragment's binding is gone or the
 * fragment is no longer added.
 */
package weather;

import android.view.View;
import android.widget.ProgressBar;

import app.toolbox.callbacks.MultiCallback;

/**
 * 进度更新任务
 */
public final class ProgressUpdateTask implements Runnable {
    public final MultiCallback fragment;
    public final int taskType;

    public ProgressUpdateTask(MultiCallback fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public final void run(){
        switch (this.taskType) {
        case 0:
                QuickEarthquakeFragment quickEarthquakeFragment = (QuickEarthquakeFragment) this.fragment.target;
            // binding is null after onDestroyView, so this check keeps a late callback from
            // touching released views.
            if (quickEarthquakeFragment.binding != null && quickEarthquakeFragment.isAdded()) {
                ((ProgressBar) quickEarthquakeFragment.binding.target).setVisibility(View.GONE);
                // Redraws the rows from the items list the adapter shares with the fragment.
                quickEarthquakeFragment.adapter.notifyDataSetChanged();
            }
            return;
        default:
                QuickEarthquakeFragment quickEarthquakeFragment2 = (QuickEarthquakeFragment) this.fragment.target;
                if (quickEarthquakeFragment2.binding != null && quickEarthquakeFragment2.isAdded()) {
                    ((ProgressBar) quickEarthquakeFragment2.binding.target).setVisibility(View.GONE);
        }
        }
        
    }
}
