/*
 * Fetches one page of matching entries for a word from a remote JSON service, turns each element
 * of "data" into a TelriLor, and posts the outcome to the activity's Handler. There are three
 * outcomes: a parsed list, a non-200 response object, or a failure task. The refresh flag is
 * passed through unchanged, so the receiver can decide whether to replace the list or append to
 * it.
 */
package app.telrilor;

import android.os.Handler;

import app.adapter.ResultUpdater;
import app.camera.UiUpdateTask;

import com.elderex.toolbox.functions.telrilor.TelriLorActivity;

import java.util.ArrayList;

import http.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TelriLorLoader implements Runnable {
    public final TelriLorActivity activity;
    public final String word;
    public final int page;
    public final boolean refresh;

    public TelriLorLoader(TelriLorActivity activity, String word, int page, boolean refresh) {
        this.activity = activity;
        this.word = word;
        this.page = page;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TelriLor telriLor;
        boolean refresh = this.refresh;
        TelriLorActivity activity = this.activity;
        Handler handler = activity.handler;
        try {
            // A blocking request; any network, JSON or parsing exception in this block skips to
            // the catch branch.
            String response = HttpClient.getInstance().get("https://api.lines.example/api9/media/lines.php?word=" + word + "&page=" + page);
            JSONObject result = new JSONObject(response);
            // Only code 200 counts as success; for any other code, the whole response object goes
            // to ResultUpdater mode 3.
            if (result.getInt("code") == 200) {
                JSONArray jsonArray = result.getJSONArray("data");
                ArrayList items = new ArrayList();
                // The last page number arrives as a string. It is stored on the activity before
                // the items are parsed, so a later parsing failure still leaves it updated.
                activity.nextPage = Integer.parseInt(result.getString("last_page"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    TelriLor parsed = new TelriLor();
                    parsed.allZhWord = new ArrayList();
                    new ArrayList();
                    // A missing title makes getString throw, which fails the whole page, while the
                    // other text fields fall back to an empty string.
                    parsed.title = jsonObject.getString("title");
                    parsed.localImg = jsonObject.optString("local_img", "");
                    parsed.area = jsonObject.optString("area", "");
                    parsed.tags = jsonObject.optString("tags", "");
                    parsed.directors = jsonObject.optString("directors", "");
                    parsed.actors = jsonObject.optString("actors", "");
                    parsed.zhWord = jsonObject.optString("zh_word", "");
                    // The empty default list is replaced only when the key is present and not JSON
                    // null; for example, ["a","b"] becomes a two-element list.
                    if (jsonObject.has("all_zh_word") && !jsonObject.isNull("all_zh_word")) {
                        JSONArray wordArray = jsonObject.getJSONArray("all_zh_word");
                        ArrayList words = new ArrayList();
                        for (int j = 0; j < wordArray.length(); j++) {
                            words.add(wordArray.getString(j));
                        }
                        telriLor = parsed;
                        telriLor.allZhWord = words;
                    } else {
                        telriLor = parsed;
                    }
                    items.add(telriLor);
                }
                // Posting through the activity's Handler runs the list update on that Handler's
                // thread instead of this one.
                handler.post(new ResultUpdater(2, activity, items, refresh));
            } else {
                handler.post(new ResultUpdater(3, activity, result, refresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure above, including a bad number or a missing key, ends up here.
            handler.post(new UiUpdateTask(activity, 4, refresh));
        }
    }
}
