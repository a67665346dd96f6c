/*
 * Binds daily weather entries to RecyclerView rows, showing a relative day label, short weather
 * text, the min to max range, an icon, and a bar for the day's maximum. The bar's scale comes from
 * computeTemperatureRange, which the constructor runs once over the list. That method sets maxTemp
 * and minTemp, which every bind shares. Replacing items later keeps the old scale unless
 * computeTemperatureRange is called again. Each item must be a WeatherResponse.WeatherData whose
 * degree fields parse as integers, or the cast or Integer.parseInt throws.
 */
package weather2;

import download.ImageDownloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ActivityIndexHolder;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.WeatherResponse;
import com.elderex.toolbox.functions.weather.WeatherActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class WeatherAdapter extends RecyclerView.Adapter {

    public final WeatherActivity context;
    public List items;
    /**
     * The defaults 40 and 0 stay as the scale when the list is null or empty.
     */
    public int maxTemp = 40, minTemp = 0;
    public ActivityIndexHolder callback;

    public WeatherAdapter(WeatherActivity context, ArrayList items) {
        this.context = context;
        this.items = items;
        computeTemperatureRange();
    }

    // 计算温度范围；没有数据时保持默认的0到40度
    public final void computeTemperatureRange() {
        if (items == null || items.isEmpty()) return;

        // Starting at 0 and 100 means maxima that are all below zero leave maxTemp at 0, so the
        // top becomes 5. For example, maxima 30 and 20 with minima 15 and 10 give maxTemp 35 and
        // minTemp 5.
        this.maxTemp = 0;
        this.minTemp = 100; // 初始化为足够大的值，确保能找到实际的最小值

        // 遍历所有天气数据，找出实际的最大和最小温度
        for (Object item : items) {
            WeatherResponse.WeatherData weatherData = (WeatherResponse.WeatherData) item;
            // A non-numeric degree throws NumberFormatException, which ends construction of the
            // adapter.
            int max = Integer.parseInt(weatherData.getMax_degree());
            int min = Integer.parseInt(weatherData.getMin_degree());
            if (max > this.maxTemp) this.maxTemp = max;
            if (min < this.minTemp) this.minTemp = min;
        }

        // 在最大最小值的基础上各扩展5度
        this.maxTemp += 5;  // 比最高温度高5度
        this.minTemp -= 5;  // 比最低温度低5度
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeatherViewHolder viewHolder = (WeatherViewHolder) holder;
        WeatherResponse.WeatherData weatherData = (WeatherResponse.WeatherData) items.get(position);
        //基础信息加载
        String date = weatherData.getTime();
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date1 = inputFormat.parse(date);
            Calendar calendarToCheck = Calendar.getInstance();
            calendarToCheck.setTime(date1);

            Calendar today = Calendar.getInstance();
            // Clones keep today unchanged. Adding to DAY_OF_YEAR rolls the year over, so on Dec 31
            // tomorrow is Jan 1 of the next year and the year plus day-of-year comparison still
            // matches.
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            Calendar dayAfter = (Calendar) today.clone();
            dayAfter.add(Calendar.DAY_OF_YEAR, 2);
            if (calendarToCheck.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && calendarToCheck.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                date = "今天";
            } else if (calendarToCheck.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                    && calendarToCheck.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                date = "明天";
            } else if (calendarToCheck.get(Calendar.YEAR) == dayAfter.get(Calendar.YEAR)
                    && calendarToCheck.get(Calendar.DAY_OF_YEAR) == dayAfter.get(Calendar.DAY_OF_YEAR)) {
                date = "后天";
            } else {
                String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the
                // array from Sunday.
                date = weekDays[calendarToCheck.get(Calendar.DAY_OF_WEEK) - 1];
            }
        } catch (ParseException e) {
            // On a parse failure the trace is printed and the row shows the raw date text.
            e.printStackTrace();
        }
        viewHolder.timeText.setText(date);
        viewHolder.weatherText.setText(weatherData.getDay_weather_short());
        String degree = weatherData.getMin_degree() + "°~" + weatherData.getMax_degree() + "°";
        viewHolder.degreeText.setText(degree);

        int weatherImageRes = ImageDownloader.getWeatherIcon(weatherData.getDay_weather_code());
        viewHolder.iconView.setImageResource(weatherImageRes);
        // 计算进度条的百分比
        int maxDegree = Integer.parseInt(weatherData.getMax_degree());
        // Only the day's maximum drives the bar. On a 5 to 35 scale, a maximum of 30 gives
        // (30-5)*100/30 = 83 after integer division, and a maximum of 20 gives 50.
        int progress = (maxDegree - this.minTemp) * 100 / (this.maxTemp - this.minTemp);
        viewHolder.progressBar.setProgress(progress);

        // 添加divider视图的隐藏逻辑
        View divider = viewHolder.itemView.findViewById(R.id.divider);
        if (divider != null) {
            // 最后一项隐藏divider，其他项显示
            divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }


        viewHolder.itemView.setOnClickListener(new listeners.ClickHandler(this,28));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather, parent, false);
        WeatherViewHolder holder = new WeatherViewHolder(view);
        // Views are looked up once per holder, so binds reuse these references.
        holder.timeText = view.findViewById(R.id.txtTime);
        holder.weatherText = view.findViewById(R.id.txtWeather);
        holder.degreeText = view.findViewById(R.id.txtDegree);
        holder.iconView = view.findViewById(R.id.iconView);
        holder.progressBar = view.findViewById(R.id.progressBar);

        return holder;
    }


}
