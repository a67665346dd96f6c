package tasks;

import android.content.Context;
import android.support.v4.media.session.UiHelpers;
import android.widget.TextView;

import com.elderex.toolbox.functions.onlinetools.WebsiteQueryActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteTextExtractActivity;

import dialogs.LoadingDialog;
import http.HttpClient;

import java.util.ArrayList;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import toolsupport.ResultItem;

/**
 * Runnable of the online query screens; kind picks the step.
 * 26 (worker thread): fetches the URL the website query builds for the input, flattens the reply
 * into result rows and hands them to the UI thread as kind 27; a reply whose code is not 200 goes
 * there as kind 28 with its msg. 27 shows the rows.
 * 29 (worker thread): fetches the page typed in the text extraction screen ("https://" is put in
 * front when no scheme is given) and hands its address, title and body text on as kind 30, which
 * fills the result texts.
 * 28 shows its text as the failure message. 27, 28 and 30 close the loading dialog.
 */
public final class QueryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public QueryTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 26: {
                WebsiteQueryActivity activity = (WebsiteQueryActivity) this.target;
                String input = (String) this.data;
                try {
                    JSONObject json = new JSONObject(HttpClient.getInstance().get(activity.buildUrl(input)));
                    if (json.optInt("code") != 200) {
                        activity.runOnUiThread(new QueryTask(28, activity, json.optString("msg", "查询失败")));
                        return;
                    }
                    ArrayList<ResultItem> rows = new ArrayList<>();
                    WebsiteQueryActivity.collect(json, rows, "");
                    WebsiteQueryActivity.fixIconUrls(input, rows);
                    activity.runOnUiThread(new QueryTask(27, activity, rows));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new QueryTask(28, activity, "查询失败：" + e.getMessage()));
                }
                return;
            }
            case 27: {
                WebsiteQueryActivity activity = (WebsiteQueryActivity) this.target;
                LoadingDialog.getInstance().dismiss();
                activity.results.clear();
                activity.results.addAll((ArrayList<ResultItem>) this.data);
                activity.adapter.notifyDataSetChanged();
                if (activity.results.isEmpty()) {
                    UiHelpers.showToast(activity, "暂无结果");
                }
                return;
            }
            case 29: {
                WebsiteTextExtractActivity activity = (WebsiteTextExtractActivity) this.target;
                String url = (String) this.data;
                if (!url.contains("://")) {
                    url = "https://" + url;
                }
                try {
                    Document document = Jsoup.parse(HttpClient.getInstance().get(url), url);
                    String text = document.body() == null ? "" : document.body().text();
                    activity.runOnUiThread(new QueryTask(30, activity, new String[]{url, document.title(), text}));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new QueryTask(28, activity, "提取失败：" + e.getMessage()));
                }
                return;
            }
            case 30: {
                WebsiteTextExtractActivity activity = (WebsiteTextExtractActivity) this.target;
                String[] page = (String[]) this.data;
                LoadingDialog.getInstance().dismiss();
                ((TextView) activity.binding.urlText).setText(page[0]);
                ((TextView) activity.binding.infoText).setText("标题：" + page[1] + "\n字数：" + page[2].length());
                ((TextView) activity.binding.contentText).setText(page[2]);
                return;
            }
            default:
                LoadingDialog.getInstance().dismiss();
                UiHelpers.showToast((Context) this.target, (String) this.data);
                return;
        }
    }
}
