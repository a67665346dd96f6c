package loaders;

import android.support.v4.media.session.UiHelpers;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elderex.toolbox.functions.onlinetools.RandomAstronomyActivity;

import http.HttpClient;

import org.json.JSONObject;

/**
 * Runnable of the random astronomy screen; kind picks the step.
 * 26 (worker thread): fetches one random entry and hands its title, description and image address
 * to the UI thread as kind 27; a reply whose code is not 200 goes there as kind 28 with its msg.
 * 27 shows the entry and keeps its text for sharing. 28 shows its text as the failure message.
 * 27 and 28 hide the progress bar.
 */
public final class AstronomyDataRunnable implements Runnable {
    public final RandomAstronomyActivity activity;
    public final int kind;
    public final Object data;

    public AstronomyDataRunnable(RandomAstronomyActivity activity, int kind) {
        this(activity, kind, null);
    }

    public AstronomyDataRunnable(RandomAstronomyActivity activity, int kind, Object data) {
        this.activity = activity;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 26: {
                try {
                    // Path not named by the code: built like the sibling apihz tools.
                    JSONObject json = new JSONObject(HttpClient.getInstance().get("https://cn.apihz.cn/api/img/tianwen.php?id=YOUR_API_ID&key=YOUR_API_KEY"));
                    if (json.optInt("code") != 200) {
                        activity.runOnUiThread(new AstronomyDataRunnable(activity, 28, json.optString("msg", "加载失败")));
                        return;
                    }
                    JSONObject entry = json.optJSONObject("data");
                    if (entry == null) {
                        entry = json;
                    }
                    String[] result = {entry.optString("title"), entry.optString("content"), entry.optString("img")};
                    activity.runOnUiThread(new AstronomyDataRunnable(activity, 27, result));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new AstronomyDataRunnable(activity, 28, "加载失败：" + e.getMessage()));
                }
                return;
            }
            case 27: {
                if (activity.binding == null) {
                    return;
                }
                String[] result = (String[]) this.data;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.titleText.setText(result[0]);
                activity.binding.descriptionText.setText(result[1]);
                Glide.with(activity).load(result[2]).into(activity.binding.imageView);
                activity.pendingText = result[0] + "\n" + result[1] + "\n" + result[2];
                return;
            }
            default:
                if (activity.binding != null) {
                    activity.binding.progressBar.setVisibility(View.GONE);
                }
                UiHelpers.showToast(activity, (String) this.data);
                return;
        }
    }
}
