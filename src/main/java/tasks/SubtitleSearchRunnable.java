package tasks;

import android.support.v4.media.session.UiHelpers;

import com.elderex.toolbox.functions.moviesubtitle.MovieSubtitleActivity;

import app.ui3.DialogManager;
import http.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import toolsupport.ResultItem;

/**
 * Runnable of the movie subtitle screen; kind picks the step.
 * 15 (worker thread): searches subtitles for the keyword and posts the rows (name, download
 * address) to the main handler as kind 16; a reply whose code is not 200 goes there as kind 17
 * with its msg. 16 fills the result adapter's items. 17 shows its text as the failure message.
 * 16 and 17 close the loading dialog.
 */
public final class SubtitleSearchRunnable implements Runnable {
    public final int kind;
    public final MovieSubtitleActivity activity;
    public final Object data;

    public SubtitleSearchRunnable(int kind, MovieSubtitleActivity activity, Object data) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15: {
                String keyword = (String) this.data;
                try {
                    // Path not named by the code: built like the sibling apihz tools.
                    String url = "https://cn.apihz.cn/api/caiji/zimu.php?id=YOUR_API_ID&key=YOUR_API_KEY&words=" + URLEncoder.encode(keyword, "UTF-8");
                    JSONObject json = new JSONObject(HttpClient.getInstance().get(url));
                    if (json.optInt("code") != 200) {
                        activity.mainHandler.post(new SubtitleSearchRunnable(17, activity, json.optString("msg", "搜索失败")));
                        return;
                    }
                    ArrayList<ResultItem> rows = new ArrayList<>();
                    JSONArray list = json.optJSONArray("data");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.optJSONObject(i);
                            if (item != null) {
                                rows.add(new ResultItem(item.optString("name", item.optString("title")), item.optString("url")));
                            }
                        }
                    }
                    activity.mainHandler.post(new SubtitleSearchRunnable(16, activity, rows));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.mainHandler.post(new SubtitleSearchRunnable(17, activity, "搜索失败：" + e.getMessage()));
                }
                return;
            }
            case 16: {
                DialogManager.getInstance().dismissLoadingDialog();
                activity.resultAdapter.items.clear();
                activity.resultAdapter.items.addAll((ArrayList<ResultItem>) this.data);
                activity.resultAdapter.notifyDataSetChanged();
                if (activity.resultAdapter.items.isEmpty()) {
                    UiHelpers.showToast(activity, "未找到相关字幕");
                }
                return;
            }
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                UiHelpers.showToast(activity, (String) this.data);
                return;
        }
    }
}
