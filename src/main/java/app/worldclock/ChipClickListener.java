package app.worldclock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.WorldClockCity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import util.ActivityCallback;

/**
 * The world clock's city list: each row shows the city, its date and its current time. A bind
 * with the payload "UPDATE_TIME_ONLY" (sent once a minute) redraws only the time and date. A long
 * press hands the city to ItemLongClickListener option 0, which reaches the activity through
 * listener.target.
 */
public final class ChipClickListener extends RecyclerView.Adapter {
    public final ArrayList<WorldClockCity> cities;
    public ActivityCallback listener;

    public ChipClickListener(ArrayList<WorldClockCity> cities) {
        this.cities = cities;
    }

    public static final class CityHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView dateText;
        public final TextView timeText;

        public CityHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.cityNameText);
            this.dateText = itemView.findViewById(R.id.cityDateText);
            this.timeText = itemView.findViewById(R.id.cityTimeText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_clock_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.contains("UPDATE_TIME_ONLY")) {
            bindTime((CityHolder) holder, this.cities.get(position));
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityHolder cityHolder = (CityHolder) holder;
        WorldClockCity city = this.cities.get(position);
        cityHolder.nameText.setText(city.getCityName());
        bindTime(cityHolder, city);
        cityHolder.itemView.setOnLongClickListener(new ItemLongClickListener(position, 0, this, city));
    }

    private static void bindTime(CityHolder holder, WorldClockCity city) {
        TimeZone zone = TimeZone.getTimeZone(city.getTimeZoneId());
        Date now = new Date();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeFormat.setTimeZone(zone);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        dateFormat.setTimeZone(zone);
        holder.timeText.setText(timeFormat.format(now));
        holder.dateText.setText(dateFormat.format(now));
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }
}
