/*
 * Finishes a 15-day forecast load on the Trend15DaysActivity held in holder.target, chosen by
 * type. Type 0 renders activity.weather: it sets the forecast view's day count, feeds max and min
 * temperatures to its chart, then fills each day's child view with a relative or weekday label, a
 * formatted date, day and night icons and conditions, and day wind. Type 1 reports a parse failure
 * and any other type a fetch failure, each with a toast. Every branch ends with the progress bar
 * hidden.
 */
package app.weather;

import app.toolbox.callbacks.ToolboxCallback;
import app.chart.RadarPoint;
import download.ImageDownloader;

import com.elderex.toolbox.R;
import android.view.View;
import android.widget.Toast;

public final class WeatherLoadTask implements Runnable {
    /**
     * 0 renders the forecast, 1 is the parse-failure path, and any other value is the
     * fetch-failure path.
     */
    public final int type;
    public final ToolboxCallback holder;

    public WeatherLoadTask(ToolboxCallback callback, int type) {
        this.type = type;
        this.holder = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.elderex.toolbox.functions.weather.Trend15DaysActivity activity = (com.elderex.toolbox.functions.weather.Trend15DaysActivity) this.holder.target;
                // Null weather or null data counts as a parse failure: a toast is shown and the
                // forecast view's visibility is left as it was.
                if (activity.weather == null || activity.weather.getData() == null) {
                    android.widget.Toast.makeText(activity, "解析天气数据失败", Toast.LENGTH_SHORT).show();
                } else {
                    java.util.List<com.elderex.toolbox.entity.WeatherResponse.WeatherData> data = activity.weather.getData();
                    // An empty list skips all filling, yet the view is still made visible below.
                    if (!data.isEmpty()) {
                        ((com.elderex.toolbox.functions.weather.views.ScrollFutureDaysWeatherView) activity.binding.weatherView).setDays(data.size());
                        java.util.ArrayList<RadarPoint> arrayList = new java.util.ArrayList<>();
                        for (com.elderex.toolbox.entity.WeatherResponse.WeatherData weatherData : data) {
                            RadarPoint radarPoint = new RadarPoint();
                            // parseFloat is not guarded here, so a missing or non-numeric degree
                            // throws out of run.
                            radarPoint.primary = java.lang.Float.parseFloat(weatherData.getMax_degree());
                            radarPoint.secondary = java.lang.Float.parseFloat(weatherData.getMin_degree());
                            arrayList.add(radarPoint);
                        }
                        com.elderex.toolbox.functions.weather.views.ScrollFutureDaysWeatherView scrollFutureDaysWeatherView = (com.elderex.toolbox.functions.weather.views.ScrollFutureDaysWeatherView) activity.binding.weatherView;
                        // One chart point per day, in data order, with max as primary and min as
                        // secondary.
                        scrollFutureDaysWeatherView.getSevenDaysChart().setDatas(arrayList);
                        java.util.List<android.view.View> list = scrollFutureDaysWeatherView.getAllViews();
                        // Bounding by the smaller size keeps both data and the child views from
                        // being indexed past their ends when the counts differ.
                        for (int i = 0; i < java.lang.Math.min(data.size(), list.size()); i++) {
                            android.view.View view = list.get(i);
                            com.elderex.toolbox.entity.WeatherResponse.WeatherData weatherData = data.get(i);
                            android.widget.TextView weekdayView = (android.widget.TextView) view.findViewById(R.id.tv_weekday);
                            android.widget.TextView dateView = (android.widget.TextView) view.findViewById(R.id.tv_date);
                            java.lang.String time = weatherData.getTime();
                            // Set only when the parsed day matches the day after tomorrow.
                            boolean isDayAfterTomorrow = false;
                            try {
                                // Expects yyyy-MM-dd in the default locale.
                                java.util.Date parse = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).parse(time);
                                java.util.Calendar calendar = java.util.Calendar.getInstance();
                                calendar.setTime(parse);
                                java.util.Calendar today = java.util.Calendar.getInstance();
                                // Tomorrow and the day after are cloned from the same today
                                // instance, so all three share one reference instant.
                                java.util.Calendar tomorrow = (java.util.Calendar) today.clone();
                                tomorrow.add(java.util.Calendar.DAY_OF_YEAR, 1);
                                java.util.Calendar dayAfterTomorrow = (java.util.Calendar) today.clone();
                                dayAfterTomorrow.add(java.util.Calendar.DAY_OF_YEAR, 2);
                                // Today, tomorrow and the day after get relative labels, also
                                // across a year boundary.
                                if (calendar.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR) && calendar.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR)) {
                                    time = "今天";
                                } else if (calendar.get(java.util.Calendar.YEAR) == tomorrow.get(java.util.Calendar.YEAR) && calendar.get(java.util.Calendar.DAY_OF_YEAR) == tomorrow.get(java.util.Calendar.DAY_OF_YEAR)) {
                                    time = "明天";
                                } else {
                                    // Any day past these three shows its weekday name.
                                    if (calendar.get(java.util.Calendar.YEAR) == dayAfterTomorrow.get(java.util.Calendar.YEAR) && calendar.get(java.util.Calendar.DAY_OF_YEAR) == dayAfterTomorrow.get(java.util.Calendar.DAY_OF_YEAR)) {
                                        isDayAfterTomorrow = true;
                                    }
                                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for
                                    // Saturday. Subtracting 1 indexes this array, which starts at
                                    // 周日.
                                    time = isDayAfterTomorrow ? "后天" : new java.lang.String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1];
                                }
                            } catch (java.text.ParseException e) {
                                // On a parse failure time keeps the raw string, so the label shows
                                // it unchanged.
                                e.printStackTrace();
                            }
                            weekdayView.setText(time);
                            // The date label re-parses the raw time string separately from the
                            // weekday label.
                            java.lang.String dateText = weatherData.getTime();
                            try {
                                java.util.Date parsedDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).parse(dateText);
                                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                                // Output drops the year and adds 月 and 日 after the two-digit month
                                // and day.
                                sb.append(new java.text.SimpleDateFormat("MM月dd日", java.util.Locale.getDefault()).format(parsedDate));
                                dateText = sb.toString();
                            } catch (java.text.ParseException e) {
                                // If parsing fails, the raw time string is shown as the date.
                                e.printStackTrace();
                            }
                            dateView.setText(dateText);
                            ((android.widget.ImageView) view.findViewById(R.id.iv_day)).setImageResource(ImageDownloader.getWeatherIcon(weatherData.getDay_weather_code()));
                            ((android.widget.ImageView) view.findViewById(R.id.iv_night)).setImageResource(ImageDownloader.getWeatherIcon(weatherData.getNight_weather_code()));
                            ((android.widget.TextView) view.findViewById(R.id.tv_day_condition)).setText(weatherData.getDay_weather_short());
                            ((android.widget.TextView) view.findViewById(R.id.tv_night_condition)).setText(weatherData.getNight_weather_short());
                            ((android.widget.TextView) view.findViewById(R.id.tv_day_wind)).setText(weatherData.getDay_wind_direction());
                            // Wind power gets the 级 suffix: a power of 3 is shown as 3级.
                            android.widget.TextView windScaleView = (android.widget.TextView) view.findViewById(R.id.tv_day_wind_scale);
                            StringBuilder sb = new StringBuilder();
                            sb.append(weatherData.getDay_wind_power());
                            sb.append("级");
                            windScaleView.setText(sb.toString());
                        }
                    }
                    ((com.elderex.toolbox.functions.weather.views.ScrollFutureDaysWeatherView) activity.binding.weatherView).setVisibility(android.view.View.VISIBLE);
                }
                ((android.widget.ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
                return;
            // Parse-failure path: hides the spinner and shows the parse error toast.
            case 1:
                com.elderex.toolbox.functions.weather.Trend15DaysActivity activity2 = (com.elderex.toolbox.functions.weather.Trend15DaysActivity) this.holder.target;
                ((android.widget.ProgressBar) activity2.binding.progressBar).setVisibility(View.GONE);
                android.widget.Toast.makeText(activity2, "解析天气数据失败", Toast.LENGTH_SHORT).show();
                return;
            // Fetch-failure path, shared by every type other than 0 and 1.
            default:
                com.elderex.toolbox.functions.weather.Trend15DaysActivity activity3 = (com.elderex.toolbox.functions.weather.Trend15DaysActivity) this.holder.target;
                ((android.widget.ProgressBar) activity3.binding.progressBar).setVisibility(View.GONE);
                android.widget.Toast.makeText(activity3, "获取天气信息失败", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
