package app.eventbus;

import app.lottery.LotteryProgressTask;
import app.lottery.LotteryResult;
import app.net.HttpCallback;
import app.weathermap.ActivityTaskRunnable;

import com.elderex.toolbox.functions.lottery.LotteryActivity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of the lottery request made by LotteryActivity.fetchLottery: the draws in the reply's
 * data array replace the activity's results, and the list is redrawn on the UI thread
 * (ActivityTaskRunnable kind 4). A failed request only hides the progress bar.
 */
public final class RequestCallback implements HttpCallback {
    /** The LotteryActivity that sent the request. */
    public Object owner;

    @Override
    public void onFailure(IOException e) {
        LotteryActivity activity = (LotteryActivity) this.owner;
        activity.runOnUiThread(new LotteryProgressTask(activity, 1));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        LotteryActivity activity = (LotteryActivity) this.owner;
        try {
            JSONArray data = new JSONObject(response.body().string()).getJSONArray("data");
            Gson gson = new Gson();
            activity.runOnUiThread(() -> {
                activity.results.clear();
                for (int i = 0; i < data.length(); i++) {
                    activity.results.add(gson.fromJson(data.optJSONObject(i).toString(), LotteryResult.class));
                }
                new ActivityTaskRunnable(this, 4).run();
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new LotteryProgressTask(activity, 1));
        }
    }
}
