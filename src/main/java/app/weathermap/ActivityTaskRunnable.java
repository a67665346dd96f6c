/*
 * Performs one of several screen updates for different screens; the action value decides both
 * which update runs and what the target object must be. Most branches report a failure: an error
 * on the weather map, or a Snackbar on the Base64, location or website screen, with the loading
 * dialog dismissed on the last two. Action 3 shows the ranking content, and action 4 rebuilds the
 * lottery screen's title button and result list. A target of the wrong type for its action fails
 * with ClassCastException.
 */
package app.weathermap;

import app.lottery.LotteryProgressTask;
import app.ui3.DialogManager;
import app.adapter2.MultiTypeAdapter;
import com.google.android.material.snackbar.Snackbar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.base64.Base64Activity;
import com.elderex.toolbox.functions.location.LocationActivity;
import com.elderex.toolbox.functions.lottery.LotteryActivity;
import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;
import com.elderex.toolbox.functions.website.WebsiteShouluActivity;

import quavetro.WeatherMapCallback;

import weather3.RankingFragment;

import app.eventbus.RequestCallback;

public final class ActivityTaskRunnable implements Runnable {
    /**
     * Its type depends on action: a WeatherMapCallback, a Base64Activity, a LocationActivity, a
     * RankingFragment, a RequestCallback or a WebsiteShouluActivity.
     */
    public final Object target;
    /**
     * Chooses the branch in run and must match the target's type: 0 WeatherMapCallback, 1
     * Base64Activity, 2 LocationActivity, 3 RankingFragment, 4 RequestCallback, and anything else
     * WebsiteShouluActivity.
     */
    public final int action;

    public ActivityTaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                {
                    // The callback's own target field is cast to WeatherMapActivity, which shows
                    // the error.
                    WeatherMapCallback callback = (WeatherMapCallback) target;
                    ((WeatherMapActivity) callback.target).showError("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                    return;
                }
            case 1:
                {
                    Base64Activity activity = (Base64Activity) target;
                    Snackbar.make(activity.binding.rootLayout,
                            "\u89e3\u7801\u5931\u8d25\uff1a\u8f93\u5165\u7684\u4e0d\u662f\u6709\u6548\u7684Base64\u5b57\u7b26\u4e32",
                            Snackbar.LENGTH_SHORT).show();
                    // setProcessing(false) follows the Snackbar, ending the processing state after
                    // a failed decode.
                    activity.setProcessing(false);
                    return;
                }
            case 2:
                {
                    LocationActivity activity = (LocationActivity) target;
                    // The shared loading dialog is closed first, and then the failure Snackbar
                    // appears on the root layout.
                    DialogManager.getInstance().dismissLoadingDialog();
                    Snackbar.make(activity.binding.rootLayout, "\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                ((RankingFragment) target).showContent();
                return;
            case 4:
                {
                    RequestCallback callback = (RequestCallback) target;
                    // The callback's owner must be a LotteryActivity.
                    LotteryActivity lotteryActivity = (LotteryActivity) callback.owner;
                    // runOnUiThread runs the progress task at once when this is already the main
                    // thread and queues it otherwise, so it may finish before or after the lines
                    // below.
                    lotteryActivity.runOnUiThread(new LotteryProgressTask(lotteryActivity, 1));
                    ((MaterialButton) lotteryActivity.binding.primary).setText(lotteryActivity.lotteryName);
                    // A fresh MultiTypeAdapter over the activity's results and lottery name
                    // replaces the list's adapter, so the whole list is rebound rather than
                    // updated in place.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(lotteryActivity, lotteryActivity.results, lotteryActivity.lotteryName);
                    ((RecyclerView) lotteryActivity.binding.tertiary).setAdapter(adapter);
                    return;
                }
            default:
                {
                    WebsiteShouluActivity activity = (WebsiteShouluActivity) target;
                    DialogManager.getInstance().dismissLoadingDialog();
                    Snackbar.make(activity.binding.rootLayout, "\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Snackbar.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
