/*
 * A fragment that keeps its host activity in two fields set in onCreate and returns that activity
 * from getContext. It ties Glide's loading to its own lifecycle by resuming requests in onResume
 * and pausing them in onStop.
 */
package app;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Random;

public class GlideRequestFragment extends Fragment {
    /**
     * Drawn from a new Random on each construction, so instances almost surely differ, though
     * nothing rules out a repeat.
     */
    public final long instanceId;
    public FragmentActivity activity;
    /** The same activity, read under this name by the fragments' callbacks. */
    public FragmentActivity context;
    public String requestTag;

    @Override
    public final Context getContext() {
        // Returns the field rather than the attached activity, so this is null until onCreate has
        // run.
        return this.activity;
    }

    public GlideRequestFragment() {
        Random random = new Random();
        this.instanceId = random.nextLong();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
        this.context = this.activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onStop, which pauses the same requests.
        com.bumptech.glide.Glide.with(this).resumeRequests();
    }

    @Override
    public final void onStop() {
        super.onStop();
        com.bumptech.glide.Glide.with(this).pauseRequests();
    }
}
