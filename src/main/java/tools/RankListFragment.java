package tools;

import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HarmonyAdapter;
import http.HttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import toolsupport.ResultItem;

/**
 * One rank list. Its arguments name the list ("api", the rank key) and the search address a tapped
 * entry's title is appended to ("fallback"). The entries are loaded on a background thread and shown
 * through HarmonyAdapter kind 5; a failed load shows its message.
 */
public class RankListFragment extends Fragment {
    public String api;
    public String fallback;
    public HarmonyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        api = args.getString("api");
        fallback = args.getString("fallback");
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new HarmonyAdapter(5);
        adapter.items = new ArrayList();
        adapter.activity = this;
        list.setAdapter(adapter);
        new Thread(this::load).start();
        return list;
    }

    // Runs on the worker thread.
    public final void load() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        try {
            // Path not named by the code: built like the sibling apihz rank tools (api/bang/...).
            String url = "https://cn.apihz.cn/api/bang/" + api + ".php?id=YOUR_API_ID&key=YOUR_API_KEY";
            JSONObject json = new JSONObject(HttpClient.getInstance().get(url));
            if (json.optInt("code") != 200) {
                String msg = json.optString("msg", "加载失败");
                activity.runOnUiThread(() -> UiHelpers.showToast(activity, msg));
                return;
            }
            ArrayList<ResultItem> rows = new ArrayList<>();
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item != null) {
                        rows.add(new ResultItem(item.optString("title", item.optString("name")), item.optString("hot")));
                    }
                }
            }
            activity.runOnUiThread(() -> {
                adapter.items.clear();
                adapter.items.addAll(rows);
                adapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> UiHelpers.showToast(activity, "加载失败：" + e.getMessage()));
        }
    }
}
