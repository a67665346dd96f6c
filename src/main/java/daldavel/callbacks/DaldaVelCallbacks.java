package daldavel.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.dispatch9.TaskRunnable;
import app.net.HttpCallback;
import app.search.web.SearchWebFragment;
import app.report.ErrorReporter;
import app.util.AppUtils;

import com.elderex.toolbox.entity.DaldaVelData;
import com.elderex.toolbox.functions.daldavel.DaldaVelActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.google.android.material.button.MaterialButton;
import com.tencent.smtt.sdk.WebView;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;

/**
 * Made with the screen it serves, kept as target (also named activity). For DaldaVelActivity it
 * receives the text request: the text of the answer is kept in the activity's result and shown on
 * the main thread (TaskRunnable kind 14); a failure hides the spinner and is shown as a toast.
 */
public final class DaldaVelCallbacks implements HttpCallback {
    public final Object target;
    public final Object activity;

    public DaldaVelCallbacks(Object target) {
        this.target = target;
        this.activity = target;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        DaldaVelActivity activity = (DaldaVelActivity) this.target;
        String body = response.body().string();
        try {
            DaldaVelData data = new Gson().fromJson(body, DaldaVelData.class);
            activity.result = data.getText() != null ? data.getText() : "";
            activity.runOnUiThread(new TaskRunnable(this, 14));
        } catch (Exception e) {
            String error = ErrorReporter.appendMessage(e, new StringBuilder("解析数据异常: "));
            activity.runOnUiThread(() -> showError(activity, error));
        }
    }

    @Override
    public void onFailure(IOException e) {
        DaldaVelActivity activity = (DaldaVelActivity) this.target;
        String error = ErrorReporter.appendMessage(e, new StringBuilder("网络请求失败: "));
        activity.runOnUiThread(() -> showError(activity, error));
    }

    /**
     * For the search-all screen: back and forward are enabled only while the current result page
     * can go that way.
     */
    public void updateNavigationButtons() {
        searchAllActivity activity = (searchAllActivity) this.target;
        SearchWebFragment page = (SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
        if (page.binding == null) {
            return;
        }
        WebView webView = (WebView) page.binding.cache;
        activity.binding.actionButton.setEnabled(webView.canGoBack());
        ((MaterialButton) activity.binding.headerView).setEnabled(webView.canGoForward());
    }

    private static void showError(DaldaVelActivity activity, String error) {
        if (activity.binding == null || activity.isDestroyed()) return;
        activity.binding.progressBar.setVisibility(View.GONE);
        AppUtils.showFadingToast(activity.self, error);
    }
}
