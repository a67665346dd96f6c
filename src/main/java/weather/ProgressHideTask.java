/*
 * Runnable that ends loading on EarthquakeListFragment, which it reaches through the dispatcher's
 * target. Type 0 only hides the progress bar; any other type also calls notifyDataSetChanged so
 * the items show. Neither branch does anything once the fragment's binding is cleared or the
 * fragment is no longer added.
 */
package weather;

import android.view.View;
import android.widget.ProgressBar;

import app.callback3.CallbackDispatcher;

/**
 * 进度条隐藏任务
 */
public final class ProgressHideTask implements Runnable {
    public final CallbackDispatcher fragment;
    public final int taskType;

    public ProgressHideTask(CallbackDispatcher fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public final void run(){
        switch (this.taskType) {
        case 0:
                EarthquakeListFragment earthquakeListFragment = (EarthquakeListFragment) this.fragment.target;
            // Skips all view work when the fragment's view has been destroyed or the fragment is
            // detached.
            if (earthquakeListFragment.binding != null && earthquakeListFragment.isAdded()) {
                ((ProgressBar) earthquakeListFragment.binding.primary).setVisibility(View.GONE);
            }
            return;
        default:
                EarthquakeListFragment earthquakeListFragment2 = (EarthquakeListFragment) this.fragment.target;
                if (earthquakeListFragment2.binding != null && earthquakeListFragment2.isAdded()) {
                    ((ProgressBar) earthquakeListFragment2.binding.primary).setVisibility(View.GONE);
                    // Redraws the rows from the items list the adapter shares with the fragment.
                    earthquakeListFragment2.adapter.notifyDataSetChanged();
        }
        }
        
    }
}
