/*
 * Connects the ranking HTTP request back to its fragment and also acts as a dialog callback. On
 * the network thread, the JSON response is parsed into ranked Station objects. The work is then
 * handed to the activity's UI thread as runnables, and nothing is posted when the fragment has no
 * activity. The positive dialog button opens the system settings page for this app's package.
 */
package weather3;

import app.ui3.DialogActionCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elderex.toolbox.functions.weldefen.WeldeFenActivity;

import java.io.IOException;
import java.util.ArrayList;

import app.dispatch10.DispatchRunnable;
import app.weathermap.ActivityTaskRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The HTTP callbacks cast fragment to RankingFragment, but onPositiveClick casts it to
 * WeldeFenActivity. Each instance therefore works only on the paths that match its host.
 */
public final class RankingCallback implements Callback, DialogActionCallback {
    /**
     * Cast on each use, so a host of the wrong type fails with ClassCastException when a method
     * runs, not at construction.
     */
    public final Object fragment;

    public RankingCallback(Object fragment) {
        this.fragment = fragment;
    }

    @Override // app.ui3.DialogActionCallback
    public void onNeutralClick() {
    }

    @Override // app.ui3.DialogActionCallback
    public void onNegativeClick() {
    }

    /**
     * View work is posted to the UI thread; once the fragment is detached nothing is posted.
     */
    @Override // Callback
    public void onFailure(Call httpCall, IOException e) {
        Activity activity = ((RankingFragment) this.fragment).getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ReloadTask(this, 1));
        }
    }

    @Override // Callback
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        RankingFragment rankingFragment = (RankingFragment) this.fragment;
        Activity activity = rankingFragment.getActivity();
        if (activity == null) {
            // The body will never be read here, so the response is closed to release it.
            httpResponse.close();
            return;
        }
        if (httpResponse.isSuccessful() && httpResponse.body() != null) {
            // string() reads the whole body and closes it, so the success path needs no explicit
            // close.
            String body = httpResponse.body().string();
            rankingFragment.getClass();
            try {
                JsonObject response = new Gson().fromJson(body, JsonObject.class);
                System.out.println("天气排行 json = " + body);
                // Two nested envelopes: the outer code must be 200 and the inner code 0, otherwise
                // the error runnable is posted. A missing field or wrong type throws and is caught
                // below with the same outcome.
                if (response.get("code").getAsInt() == 200) {
                    JsonObject result = response.getAsJsonObject("data");
                    if (result.get("code").getAsInt() == 0) {
                        JsonObject resultData = result.getAsJsonObject("data");
                        ArrayList stations = new ArrayList();
                        JsonArray stationRows = resultData.getAsJsonArray("stations");
                        // Each row is a positional array: index 0 is the name, 1 the code and 5
                        // the value. Indexes 2 to 4 are read only for their type, so one malformed
                        // row aborts the whole list.
                        for (int i = 0; i < stationRows.size(); i++) {
                            JsonArray row = stationRows.get(i).getAsJsonArray();
                            String name = row.get(0).getAsString();
                            String code = row.get(1).getAsString();
                            row.get(2).getAsString();
                            row.get(3).getAsDouble();
                            row.get(4).getAsDouble();
                            double value = row.get(5).getAsDouble();
                            Station station = new Station();
                            // Rank follows the server's row order, so the first row gets rank 1
                            // and the third gets rank 3.
                            station.rank = i + 1;
                            station.name = name;
                            station.code = code;
                            station.value = value;
                            stations.add(station);
                        }
                        // Hands both the parsed list and the raw data object to the fragment on
                        // the UI thread.
                        activity.runOnUiThread(new DispatchRunnable(rankingFragment, stations, resultData, 13));
                        return;
                    }
                    activity.runOnUiThread(new ActivityTaskRunnable(rankingFragment, 3));
                    return;
                }
                activity.runOnUiThread(new ActivityTaskRunnable(rankingFragment, 3));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(new ActivityTaskRunnable(rankingFragment, 3));
                return;
            }
        }
        // A non-success response is closed here, and a null body needs no release.
        if (httpResponse.body() != null) {
            httpResponse.body().close();
        }
        // Mode 0 ends in showContent, the same as a network failure.
        activity.runOnUiThread(new ReloadTask(this, 0));
    }

    @Override // app.ui3.DialogActionCallback
    public void onPositiveClick() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        WeldeFenActivity weldeFenActivity = (WeldeFenActivity) this.fragment;
        intent.setData(Uri.fromParts("package", weldeFenActivity.getPackageName(), null));
        weldeFenActivity.startActivity(intent);
    }
}
