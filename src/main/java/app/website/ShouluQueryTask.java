/*
 * A Runnable with two roles, chosen by action. Action 0 performs the lookup for query over HTTP,
 * parses the JSON reply and posts the next step to the activity's handler. On success that step is
 * a WebsiteQueryTask with the result list. When the API reports failure it is a new
 * ShouluQueryTask with action 1 carrying the server message. On any exception it is an
 * ActivityTaskRunnable with code 5. Any other action dismisses the loading dialog and shows a
 * failure snackbar. The action-0 path makes the network call itself and reaches the UI only
 * through these posted tasks.
 */
package app.website;

import http.HttpClient;
import app.jaltara.WebsiteQueryTask;
import app.ui3.DialogManager;
import app.weathermap.ActivityTaskRunnable;
import com.google.android.material.snackbar.Snackbar;

import android.os.Handler;

import com.elderex.toolbox.functions.website.WebsiteShouluActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class ShouluQueryTask implements Runnable {
    public final int action;
    public final WebsiteShouluActivity activity;
    public final String query;

    public ShouluQueryTask(WebsiteShouluActivity activity, String query, int action) {
        this.action = action;
        this.activity = activity;
        this.query = query;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String text;
        int action = this.action;
        String query = this.query;
        WebsiteShouluActivity websiteShouluActivity = this.activity;
        switch (action) {
            case 0:
                Handler handler = websiteShouluActivity.handler;
                try {
                    String url = "https://api.service.example/api9/website/shoulu.php?url=" + query;
                    String response = HttpClient.getInstance().get(url);
                    System.out.println("WebsiteShoulu API Response: " + response);
                    JSONObject json = new JSONObject(response);
                    // Success needs both code 200 and a true success flag. A missing success field
                    // defaults to false and counts as failure, while a missing code makes getInt
                    // throw and lands in the catch block.
                    if (json.getInt("code") == 200 && json.optBoolean("success", false)) {
                        JSONObject data = json.getJSONObject("data");
                        ArrayList results = new ArrayList();
                        // Each key of data becomes one ShouluResult, in the order the iterator
                        // returns them.
                        Iterator keys = data.keys();
                        while (true) {
                            if (!keys.hasNext()) {
                                // The list is posted only once the iterator is exhausted, so the
                                // activity receives all rows in a single post. An empty data
                                // object still posts an empty list.
                                handler.post(new WebsiteQueryTask(1, websiteShouluActivity, results));
                                return;
                            }
                            String key = (String) keys.next();
                            String value = data.getString(key);
                            // Known engine keys get a display label; others are shown as they are
                            switch (key) {
                                case "360":
                                    text = "360搜索";
                                    break;
                                case "360_back":
                                    text = "360反链";
                                    break;
                                case "baidu":
                                    text = "百度收录";
                                    break;
                                case "baidu_back":
                                    text = "百度反链";
                                    break;
                                case "google":
                                    text = "谷歌收录";
                                    break;
                                case "sougou":
                                    text = "搜狗收录";
                                    break;
                                default:
                                    text = key;
                                    break;
                            }
                            ShouluResult shouluResult = new ShouluResult();
                            shouluResult.name = text;
                            shouluResult.value = value;
                            results.add(shouluResult);
                        }
                    } else {
                        // A fixed fallback text is used when there is no message field. The
                        // failure is re-posted as action 1 so that the dialog and snackbar code
                        // below runs on the handler's thread.
                        text = json.optString("message", "未知错误");
                        handler.post(new ShouluQueryTask(websiteShouluActivity, text, 1));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, whether from the request, JSON parsing or a missing field,
                    // ends here. The stack trace is printed and the activity receives a code 5
                    // task.
                    handler.post(new ActivityTaskRunnable(websiteShouluActivity, 5));
                    return;
                }
            default:
                DialogManager dialogManager = DialogManager.getInstance();
                websiteShouluActivity.getClass();
                // The loading dialog is dismissed before the message is shown.
                dialogManager.dismissLoadingDialog();
                // Here query holds the message passed in by case 0, not a domain.
                Snackbar.make(websiteShouluActivity.binding.rootLayout, "查询失败：" + query, Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
