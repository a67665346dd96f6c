package com.elderex.toolbox.functions.realtimegoldprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.net.HttpCallback;
import http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One tab of the real-time gold price screen: the quotes of /api19/api/gold (the widget's source).
 * Tab 0 (全部) lists every quote, the others those whose title names the tab.
 */
public class RealTimeGoldTabFragment extends Fragment implements HttpCallback {
    public static final String URL = "https://api.service.example/api19/api/gold";

    public final ArrayList<JSONObject> quotes = new ArrayList<>();
    public RecyclerView recyclerView;
    public int position;

    public static RealTimeGoldTabFragment newInstance(int position) {
        RealTimeGoldTabFragment fragment = new RealTimeGoldTabFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new QuoteAdapter());
        Request request = new Request.Builder().url(URL).header("User-Agent", "WidgetApp/1.0.0").build();
        HttpClient.getInstance().enqueue(request, this);
        return recyclerView;
    }

    @Override
    public void onFailure(IOException e) {
        View view = recyclerView;
        if (view == null) {
            return;
        }
        view.post(() -> Toast.makeText(view.getContext(), "获取金价失败", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        String body = response.body().string();
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(body);
            String tab = RealTimeGoldPriceActivity.tabTitles[position];
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) continue;
                String title = item.optString("title", item.optString("name", ""));
                if (position == 0 || title.contains(tab)) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            return;
        }
        View view = recyclerView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            quotes.clear();
            quotes.addAll(list);
            if (recyclerView != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    /** One row per quote: name, latest price and change, then open / high / low and update time. */
    public final class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject item = quotes.get(position);
            String title = item.optString("title", item.optString("name", ""));
            // update_time is epoch milliseconds, shown as the widget shows it.
            long time = item.optLong("update_time");
            ((TextView) holder.itemView).setText(title + "  " + item.optString("latest_price", "--") + "  " + item.optString("change_percent", "")
                    + "\n开盘 " + item.optString("open_price", "--") + "  最高 " + item.optString("high_price", "--") + "  最低 " + item.optString("low_price", "--")
                    + "\n" + (time > 0 ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time)) : ""));
        }

        @Override
        public int getItemCount() {
            return quotes.size();
        }
    }
}
