/*
 * Binds one of three row kinds from a single untyped item list, chosen by the mode given to the
 * constructor: note cards with a round avatar (mode 0), short entries with magnitude, depth and
 * coordinates (mode 1), and longer detail entries (any other value). View creation inflates a
 * layout for the mode and caches its views in a holder. Binding casts the list entry to the mode's
 * type and writes labelled text into those views. Modes other than 0 inflate with the context
 * field, so the caller must assign it and items before the RecyclerView creates rows; mode 0 takes
 * the context from the parent view.
 */
package app.adapter3;


import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.elderex.toolbox.entity.XiaohongshuItem;

import java.util.ArrayList;

import app.wallpaper.ClickDispatcher;
import weather.DetailViewHolder;
import weather.ForecastEntry;
import weather.ForecastViewHolder;
import weather.SearchKeywordEntry;

/**
 * Adapter with three display modes: mode 0 shows Xiaohongshu notes, mode 1 shows earthquake
 * list entries, any other mode shows earthquake details.
 */
public final class NoteListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; 0 and 1 select their own layouts, and any other value selects the
     * detail layout.
     */
    public final int mode;
    /**
     * Set by the caller for modes other than 0. Mode 0 overwrites it with the parent's context
     * each time a holder is created, and avatar loading uses it.
     */
    public Context context;
    /**
     * Entries must match the mode: note items, ForecastEntry or SearchKeywordEntry. getItemCount
     * reads the list directly, so it must be non-null.
     */
    public ArrayList items;

    public NoteListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 1:
                View inflate = LayoutInflater.from(this.context).inflate(2131558909, parent, false);
                ForecastViewHolder forecastViewHolder = new ForecastViewHolder(inflate);
                forecastViewHolder.titleView = (TextView) inflate.findViewById(2131364704);
                forecastViewHolder.timeView = (TextView) inflate.findViewById(2131364694);
                forecastViewHolder.locationView = (TextView) inflate.findViewById(2131364641);
                forecastViewHolder.magnitudeView = (TextView) inflate.findViewById(2131364653);
                forecastViewHolder.depthView = (TextView) inflate.findViewById(2131364747);
                return forecastViewHolder;
            default:
                View inflate2 = LayoutInflater.from(this.context).inflate(2131558910, parent, false);
                DetailViewHolder detailViewHolder = new DetailViewHolder(inflate2);
                detailViewHolder.titleView = (TextView) inflate2.findViewById(2131364751);
                detailViewHolder.timeView = (TextView) inflate2.findViewById(2131364704);
                detailViewHolder.locationView = (TextView) inflate2.findViewById(2131364653);
                detailViewHolder.magnitudeView = (TextView) inflate2.findViewById(2131364694);
                detailViewHolder.depthView = (TextView) inflate2.findViewById(2131364747);
                detailViewHolder.intensityView = (TextView) inflate2.findViewById(2131364723);
                return detailViewHolder;
            // The default label comes before case 0 in the source, but the switch still matches 0
            // here by value.
            case 0:
                this.context = parent.getContext();
                NoteViewHolder noteViewHolder = new NoteViewHolder(LayoutInflater.from(this.context).inflate(2131559056, parent, false));
                noteViewHolder.avatar = (ImageView) noteViewHolder.itemView.findViewById(2131363228);
                noteViewHolder.nickname = (TextView) noteViewHolder.itemView.findViewById(2131364713);
                noteViewHolder.userId = (TextView) noteViewHolder.itemView.findViewById(2131364758);
                noteViewHolder.title = (TextView) noteViewHolder.itemView.findViewById(2131364751);
                noteViewHolder.desc = (TextView) noteViewHolder.itemView.findViewById(2131364654);
                noteViewHolder.noteId = (TextView) noteViewHolder.itemView.findViewById(2131364714);
                return noteViewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
                XiaohongshuItem item = (XiaohongshuItem) this.items.get(position);
                noteViewHolder.nickname.setText(item.getNickname());
                // A null user id prints as "null" through string concatenation.
                noteViewHolder.userId.setText("ID: " + item.getUserId());
                // An empty avatar starts no request; any earlier load is cleared and the
                // placeholder is shown instead.
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    // Glide is bound to the context stored when the holder was created.
                    RequestBuilder request = com.bumptech.glide.Glide.with(this.context).load(item.getAvatar());
                    // shared circle-crop options, created on first use
                    ((RequestBuilder) ((RequestBuilder) request.apply(RequestOptions.circleCropTransform()).placeholder(2131231516)).error(2131231516)).into(noteViewHolder.avatar);
                } else {
                    com.bumptech.glide.Glide.with(this.context).clear(noteViewHolder.avatar);
                    noteViewHolder.avatar.setImageResource(2131231516);
                }
                noteViewHolder.title.setText(item.getTitle());
                noteViewHolder.desc.setText(item.getDesc());
                noteViewHolder.noteId.setText("笔记ID: " + item.getNoteId());
                return;
            case 1:
                ForecastViewHolder forecastViewHolder = (ForecastViewHolder) holder;
                ForecastEntry forecastEntry = (ForecastEntry) this.items.get(position);
                // View names do not match content: the title shows the magnitude, the magnitude
                // view shows the depth, and the depth view shows the place.
                forecastViewHolder.titleView.setText(forecastEntry.magnitude + "级");
                forecastViewHolder.timeView.setText(forecastEntry.time);
                // Latitude and longitude are joined with fixed labels and unit text into one line.
                forecastViewHolder.locationView.setText(new StringBuilder().append("北纬").append(forecastEntry.latitude).append("度，东经").append(forecastEntry.longitude).append("度").toString());
                forecastViewHolder.magnitudeView.setText(new StringBuilder().append("深度：").append(forecastEntry.depth).append("千米").toString());
                forecastViewHolder.depthView.setText(new StringBuilder().append("测定：").append(forecastEntry.location).toString());
                // The click listener carries the bound entry. Mode 1 and the detail mode build
                // ClickDispatcher with different leading numbers, 4 and 5.
                forecastViewHolder.itemView.setOnClickListener(new ClickDispatcher(4, this, forecastEntry));
                return;
            default:
                // The detail layout's views are also filled out of name order: timeView gets the
                // magnitude, locationView the depth, magnitudeView the place with labelled
                // coordinates, depthView the occurrence time and intensityView the publish time.
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                SearchKeywordEntry searchKeywordEntry = (SearchKeywordEntry) this.items.get(position);
                detailViewHolder.titleView.setText(searchKeywordEntry.title);
                detailViewHolder.timeView.setText(new StringBuilder().append("震级：").append(searchKeywordEntry.magnitude).append("级").toString());
                detailViewHolder.locationView.setText(new StringBuilder().append("深度：").append(searchKeywordEntry.depth).append("千米").toString());
                detailViewHolder.magnitudeView.setText(new StringBuilder().append("位置：").append(searchKeywordEntry.location).append("（").append(searchKeywordEntry.latitudeLabel).append(searchKeywordEntry.latitude).append("度，").append(searchKeywordEntry.longitudeLabel).append(searchKeywordEntry.longitude).append("度）").toString());
                detailViewHolder.depthView.setText("发生：" + searchKeywordEntry.occurTime);
                detailViewHolder.intensityView.setText("发布：" + searchKeywordEntry.publishTime);
                detailViewHolder.itemView.setOnClickListener(new ClickDispatcher(5, this, searchKeywordEntry));
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list, so a null items list fails here before any row is made.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
