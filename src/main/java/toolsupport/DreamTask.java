package toolsupport;

import android.content.Context;
import android.support.v4.media.session.UiHelpers;

import com.elderex.toolbox.functions.onlinetools.ZhouGongDreamActivity;

import dialogs.LoadingDialog;
import http.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable of the dream lookup screen; kind picks the step.
 * 1 (worker thread): looks the keyword up and hands the rows (title, interpretation) to the UI
 * thread as kind 2; a reply whose code is not 200 goes there as kind 3 with its msg.
 * 2 fills the adapter's items. 3 shows its text as the failure message. 2 and 3 close the
 * loading dialog.
 */
public final class DreamTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public DreamTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ZhouGongDreamActivity activity = (ZhouGongDreamActivity) this.target;
                String word = (String) this.data;
                try {
                    // Path not named by the code: built like the sibling apihz tools.
                    String url = "https://cn.apihz.cn/api/zici/zgjm.php?id=YOUR_API_ID&key=YOUR_API_KEY&words=" + URLEncoder.encode(word, "UTF-8");
                    JSONObject json = new JSONObject(HttpClient.getInstance().get(url));
                    if (json.optInt("code") != 200) {
                        activity.runOnUiThread(new DreamTask(3, activity, json.optString("msg", "解梦失败")));
                        return;
                    }
                    ArrayList<ResultItem> rows = new ArrayList<>();
                    JSONArray list = json.optJSONArray("data");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.optJSONObject(i);
                            if (item != null) {
                                rows.add(new ResultItem(item.optString("title", word), item.optString("content")));
                            }
                        }
                    } else {
                        rows.add(new ResultItem(json.optString("title", word), json.optString("content", json.optString("msg"))));
                    }
                    activity.runOnUiThread(new DreamTask(2, activity, rows));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new DreamTask(3, activity, "解梦失败：" + e.getMessage()));
                }
                return;
            }
            case 2: {
                ZhouGongDreamActivity activity = (ZhouGongDreamActivity) this.target;
                LoadingDialog.getInstance().dismiss();
                activity.adapter.items.clear();
                activity.adapter.items.addAll((ArrayList<ResultItem>) this.data);
                activity.adapter.notifyDataSetChanged();
                if (activity.adapter.items.isEmpty()) {
                    UiHelpers.showToast(activity, "暂无结果");
                }
                return;
            }
            default:
                LoadingDialog.getInstance().dismiss();
                UiHelpers.showToast((Context) this.target, (String) this.data);
                return;
        }
    }
}
