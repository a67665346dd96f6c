/*
 * Holds a weather result as plain mutable fields: a status code, location strings, and a list of
 * WeatherData entries, each carrying day and night conditions, wind, a temperature range and an
 * air-quality level. Nothing here checks or converts values. Every getter returns the stored field
 * as is and every setter overwrites it, so an object can be filled field by field in any order.
 * Accessor names follow each field's spelling exactly, underscores included, so renaming a field
 * means renaming its getter and setter too.
 */
package com.elderex.toolbox.entity;

import java.util.List;

public class WeatherResponse {

    /**
     * Primitive, so it reads 0 until setCode is called, and an unset code cannot be told apart
     * from a real 0.
     */
    private int code;
    private String county;
    /**
     * The field is spelled getcity, which is why its accessors come out as getGetcity and
     * setGetcity.
     */
    private String getcity;
    private String ip;
    private String province;
    /**
     * Null until setData runs; getData hands back this same list object, so changes made through
     * the returned list show up here.
     */
    private List<WeatherData> data;

    public int getCode() {
        return code;
    }

    public String getCounty() {
        return county;
    }

    /**
     * There is no null check, so callers iterating the result must handle a response whose data
     * was never set.
     */
    public List<WeatherData> getData() {
        return data;
    }

    public String getGetcity() {
        return getcity;
    }

    public String getIp() {
        return ip;
    }

    public String getProvince() {
        return province;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setData(List<WeatherData> data) {
        this.data = data;
    }

    public void setGetcity(String getcity) {
        this.getcity = getcity;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Static nested, so an entry holds no link to an enclosing WeatherResponse and can be built
     * and passed around on its own.
     */
    public static class WeatherData {

        /**
         * The only numeric field in an entry; it starts at 0 when never set, while every string
         * field starts at null.
         */
        private int aqi_level;
        private String aqi_name;
        private String aqi_url;
        /**
         * The weather text, its code, short form and url are four separate strings, and nothing
         * ties one to another.
         */
        private String day_weather;
        private String day_weather_code;
        private String day_weather_short;
        private String day_weather_url;
        /**
         * Each wind value has a matching code string; the two are set independently, so nothing
         * here keeps them consistent.
         */
        private String day_wind_direction;
        private String day_wind_direction_code;
        private String day_wind_power;
        private String day_wind_power_code;
        /**
         * Temperatures are kept as strings, so sorting or comparing them needs parsing first; a
         * plain string compare would put "10" before "9".
         */
        private String max_degree;
        private String min_degree;
        /**
         * The night fields mirror the day set one for one: text, code, short form, url, wind
         * direction with its code, and wind power with its code.
         */
        private String night_weather;
        private String night_weather_code;
        private String night_weather_short;
        private String night_weather_url;
        private String night_wind_direction;
        private String night_wind_direction_code;
        private String night_wind_power;
        private String night_wind_power_code;
        /**
         * Kept as an unparsed string; nothing here reads or checks its format.
         */
        private String time;

        public int getAqi_level() {
            return aqi_level;
        }

        public String getAqi_name() {
            return aqi_name;
        }

        public String getAqi_url() {
            return aqi_url;
        }

        public String getDay_weather() {
            return day_weather;
        }

        public String getDay_weather_code() {
            return day_weather_code;
        }

        public String getDay_weather_short() {
            return day_weather_short;
        }

        public String getDay_weather_url() {
            return day_weather_url;
        }

        public String getDay_wind_direction() {
            return day_wind_direction;
        }

        public String getDay_wind_direction_code() {
            return day_wind_direction_code;
        }

        public String getDay_wind_power() {
            return day_wind_power;
        }

        public String getDay_wind_power_code() {
            return day_wind_power_code;
        }

        public String getMax_degree() {
            return max_degree;
        }

        public String getMin_degree() {
            return min_degree;
        }

        public String getNight_weather() {
            return night_weather;
        }

        public String getNight_weather_code() {
            return night_weather_code;
        }

        public String getNight_weather_short() {
            return night_weather_short;
        }

        public String getNight_weather_url() {
            return night_weather_url;
        }

        public String getNight_wind_direction() {
            return night_wind_direction;
        }

        public String getNight_wind_direction_code() {
            return night_wind_direction_code;
        }

        public String getNight_wind_power() {
            return night_wind_power;
        }

        public String getNight_wind_power_code() {
            return night_wind_power_code;
        }

        public String getTime() {
            return time;
        }

        public void setAqi_level(int aqi_level) {
            this.aqi_level = aqi_level;
        }

        public void setAqi_name(String aqi_name) {
            this.aqi_name = aqi_name;
        }

        public void setAqi_url(String aqi_url) {
            this.aqi_url = aqi_url;
        }

        public void setDay_weather(String day_weather) {
            this.day_weather = day_weather;
        }

        public void setDay_weather_code(String day_weather_code) {
            this.day_weather_code = day_weather_code;
        }

        public void setDay_weather_short(String day_weather_short) {
            this.day_weather_short = day_weather_short;
        }

        public void setDay_weather_url(String day_weather_url) {
            this.day_weather_url = day_weather_url;
        }

        public void setDay_wind_direction(String day_wind_direction) {
            this.day_wind_direction = day_wind_direction;
        }

        public void setDay_wind_direction_code(String day_wind_direction_code) {
            this.day_wind_direction_code = day_wind_direction_code;
        }

        public void setDay_wind_power(String day_wind_power) {
            this.day_wind_power = day_wind_power;
        }

        public void setDay_wind_power_code(String day_wind_power_code) {
            this.day_wind_power_code = day_wind_power_code;
        }

        public void setMax_degree(String max_degree) {
            this.max_degree = max_degree;
        }

        public void setMin_degree(String min_degree) {
            this.min_degree = min_degree;
        }

        public void setNight_weather(String night_weather) {
            this.night_weather = night_weather;
        }

        public void setNight_weather_code(String night_weather_code) {
            this.night_weather_code = night_weather_code;
        }

        public void setNight_weather_short(String night_weather_short) {
            this.night_weather_short = night_weather_short;
        }

        public void setNight_weather_url(String night_weather_url) {
            this.night_weather_url = night_weather_url;
        }

        public void setNight_wind_direction(String night_wind_direction) {
            this.night_wind_direction = night_wind_direction;
        }

        public void setNight_wind_direction_code(String night_wind_direction_code) {
            this.night_wind_direction_code = night_wind_direction_code;
        }

        public void setNight_wind_power(String night_wind_power) {
            this.night_wind_power = night_wind_power;
        }

        public void setNight_wind_power_code(String night_wind_power_code) {
            this.night_wind_power_code = night_wind_power_code;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
