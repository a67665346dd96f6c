/*
 * Fetches keyword suggestions for the typed query on a background thread and then, on the main
 * thread, replaces a suggestion list with them. kind picks both ends: 0 calls the in-app link-word
 * API and fills searchActivity's historyItems, any other value asks Baidu's suggestion service and
 * fills searchAllActivity's history. doInBackground yields a list on success, an empty list when
 * the client returns no response, and null on HTTP failure, a non-200 code or a parse error;
 * onPostExecute ignores null. The activity passed in must match kind, because onPostExecute casts
 * it to the class for that kind.
 */
package app.search;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import app.ThemedActivity;
import app.config.ApiUrls;
import app.search.web.KeywordEntry;
import ui.support.CallbackHolder;

import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.search.searchActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import http.HttpClient;

/**
 * 根据输入拉取搜索联想词的异步任务：kind 为 0 时请求站内联想词接口并填充搜索页列表，
 * 否则请求百度搜索建议并填充全网搜索页列表。
 */
public final class SearchSuggestTask extends AsyncTask<String, Void, List<String>> {
    public final int kind; // 0 = 拉取站内搜索建议，其它 = 拉取百度搜索建议
    public final ThemedActivity activity;

    public SearchSuggestTask(ThemedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public List<String> doInBackground(String... params) {
        switch (kind) {
            case 0 -> {
                String query = params[0];
                // Uri.encode percent-escapes the query, so "a b" is sent as keyword=a%20b.
                String urlStr = ApiUrls.searchLinkWordUrl + "?keyword=" + Uri.encode(query);
                try {
                    Response response = HttpClient.getInstance().getResponse(urlStr);
                    if (response == null)
                        return new ArrayList<>();
                    if (response.isSuccessful()) {
                        String data = response.body().string();

                        System.out.println("data = " + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // A body without a code field reads as 500 and is treated as a failure.
                        int code = jsonObject.optInt("code", 500);
                        // Any other code reaches break and the method returns null, leaving the
                        // list on screen unchanged.
                        if (code == 200) {
                            // 直接解析 data 数组作为关键词列表
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            List<String> keywords = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                // getJSONArray throws JSONException when data is absent or not an
                                // array, and the catch below turns that into a null result.
                                keywords.add(dataArray.getString(i));
                            }
                            return keywords;
                        }


                    } else {
                        response.close();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }


            default -> {
                String query = params[0];

                // 使用百度搜索建议API
                String suggestUrl = "https://www.baidu.com/sugrec?prod=pc&wd=" + Uri.encode(query);


                try {
                    Response response = HttpClient.getInstance().getResponse(suggestUrl);
                    if (response == null)
                        return new ArrayList<>();
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        JSONObject jsonObject = new JSONObject(data);

                        // 百度建议数据在"g"字段中
                        JSONArray suggestions = jsonObject.getJSONArray("g");
                        List<String> keywords = new ArrayList<>();
                        for (int i = 0; i < suggestions.length(); i++) {
                            JSONObject item = suggestions.getJSONObject(i);
                            // Each element of g must be an object with a q field; the first one
                            // lacking it throws, and the whole batch is dropped as null.
                            String keyword = item.getString("q");
                            keywords.add(keyword);
                        }

                        return keywords;
                    } else {
                        response.close();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // Reached after every failure path of both kinds.
        return null;
    }



    @Override
    public void onPostExecute(List<String> keywords) {
        switch (kind) {
            case 0 -> {
                if (keywords != null) {

                    // A successful but empty reply still shows one row, the activity's lastQuery,
                    // so the list is not left blank.
                    if (keywords.isEmpty())
                        keywords.add(((com.elderex.toolbox.search.searchActivity) activity).lastQuery);
                    ((com.elderex.toolbox.search.searchActivity) activity).historyItems.clear();
                    // Every keyword becomes a type-0 SearchItem, which SearchResultAdapter draws
                    // with the history row layout and binds to a search-on-tap listener.
                    for (String keyword : keywords) {
                        ((com.elderex.toolbox.search.searchActivity) activity).historyItems.add(new SearchItem(0, keyword));
                    }

                    ((com.elderex.toolbox.search.searchActivity) activity).historyAdapter.notifyDataSetChanged();

                    ((View) ((CallbackHolder) ((com.elderex.toolbox.search.searchActivity) activity).binding.tertiary).primary).setVisibility(View.GONE); // 隐藏历史布局
                    ((androidx.recyclerview.widget.RecyclerView) ((com.elderex.toolbox.search.searchActivity) activity).binding.listing).setVisibility(View.VISIBLE);

                }

            }

            default -> {
                // Unlike kind 0, an empty reply here leaves the previous list and its visibility
                // untouched.
                if (keywords != null && !keywords.isEmpty()) {
                    ((searchAllActivity) activity).history.clear();
                    for (String keyword : keywords) {
                        ((searchAllActivity) activity).history.add(new KeywordEntry(0, keyword));
                    }

                    ((searchAllActivity) activity).adapter.notifyDataSetChanged();

                    ((searchAllActivity) activity).binding.scrollView.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
