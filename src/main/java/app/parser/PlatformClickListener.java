/*
 * Click handler for the platform list screen. Mode 0 closes the activity. Any other mode requests
 * the platform list from the shared HttpClient and hands the reply to a MultiCallback bound to the
 * same activity with code 20.
 */
package app.parser;

import android.view.View;

import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;

import http.HttpClient;
import app.toolbox.callbacks.MultiCallback;

public final class PlatformClickListener implements View.OnClickListener {
    public final int mode;
    public final PlatformListActivity activity;

    public PlatformClickListener(PlatformListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlatformListActivity activity = this.activity;
        switch (mode){
            case 0:
                activity.finish();
                return;
            default:
                HttpClient.getInstance().request("https://api.sample-service.example/api3/tool/api/getPlatformList", new MultiCallback(activity, 20));
        }
    }
}
