/*
 * Holds a nested response: a res number and a DataBean with a date, an id, a list of ContentBean
 * entries, a MenuBean and a WeatherBean. Every class here declares only getters, so no field can
 * be written through the class's own methods. A fresh instance returns null references and zeros.
 * Most nested classes are Serializable, so a ContentBean with its author, answerer and text-author
 * records, a MenuBean with its items, or a WeatherBean with its icons can each be serialized
 * alone; IxroNixResponse and DataBean are not Serializable.
 */
package com.elderex.toolbox.entity;

import java.io.Serializable;
import java.util.List;

public class IxroNixResponse {
    private DataBean data;
    /**
     * A primitive int, so it reads 0 when it was never set.
     */
    private int res;

    public DataBean getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public static class DataBean {
        /**
         * Null until filled. getContentList returns the list itself, so a caller must check for
         * null, and any change to the returned list changes this object.
         */
        private List<ContentBean> content_list;
        private String date;
        private String id;
        private MenuBean menu;
        private WeatherBean weather;

        public List<ContentBean> getContentList() {
            return content_list;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public MenuBean getMenu() {
            return menu;
        }

        public WeatherBean getWeather() {
            return weather;
        }
    }

    /**
     * Has the same fields as AuthorBean but is a separate type, so one cannot be assigned to the
     * other.
     */
    public static class AnswererBean implements Serializable {
        private String desc;
        private String user_id;
        private String user_name;
        private String wb_name;
        private String web_url;

        public String getDesc() {
            return desc;
        }

        public String getUserId() {
            return user_id;
        }

        public String getUserName() {
            return user_name;
        }

        public String getWbName() {
            return wb_name;
        }

        public String getWebUrl() {
            return web_url;
        }
    }

    public static class TextAuthorInfoBean implements Serializable {
        private String text_author_desc;
        private String text_author_name;
        private String text_author_work;

        public String getTextAuthorDesc() {
            return text_author_desc;
        }

        public String getTextAuthorName() {
            return text_author_name;
        }

        public String getTextAuthorWork() {
            return text_author_work;
        }
    }

    public static class AuthorBean implements Serializable {
        private String desc;
        private String user_id;
        private String user_name;
        private String wb_name;
        private String web_url;

        public String getDesc() {
            return desc;
        }

        public String getUserId() {
            return user_id;
        }

        public String getUserName() {
            return user_name;
        }

        public String getWbName() {
            return wb_name;
        }

        public String getWebUrl() {
            return web_url;
        }
    }

    public static class ContentBean implements Serializable {
        /**
         * Fixed at 1, unlike the other Serializable classes here. Their ids are computed from
         * their class shape, so they change whenever their fields change.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Serializing a ContentBean also writes its answerer, author and text-author records, so
         * those classes must stay Serializable.
         */
        private AnswererBean answerer;
        private String audio_url;
        private AuthorBean author;
        private String category;
        private String display_category;
        private String forward;
        private String id;
        private String img_url;
        private String item_id;
        private String last_update_date;
        /**
         * A primitive, so a missing count reads 0.
         */
        private int like_count;
        private String pic_info;
        private String post_date;
        private String share_url;
        private String subtitle;
        private TextAuthorInfoBean text_author_info;
        private String title;
        private String volume;
        private String words_info;

        public AnswererBean getAnswerer() {
            return answerer;
        }

        public String getAudioUrl() {
            return audio_url;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getCategory() {
            return category;
        }

        public String getDisplayCategory() {
            return display_category;
        }

        public String getForward() {
            return forward;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return img_url;
        }

        public String getItemId() {
            return item_id;
        }

        public String getLastUpdateDate() {
            return last_update_date;
        }

        public int getLikeCount() {
            return like_count;
        }

        public String getPicInfo() {
            return pic_info;
        }

        public String getPostDate() {
            return post_date;
        }

        public String getShareUrl() {
            return share_url;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public TextAuthorInfoBean getTextAuthorInfo() {
            return text_author_info;
        }

        public String getTitle() {
            return title;
        }

        public String getVolume() {
            return volume;
        }

        public String getWordsInfo() {
            return words_info;
        }
    }

    public static class MenuItemBean implements Serializable {
        private String content_id;
        private String content_type;
        private String title;

        public String getContentId() {
            return content_id;
        }

        public String getContentType() {
            return content_type;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class MenuBean implements Serializable {
        /**
         * A MenuBean serializes only if the runtime class of this list is serializable.
         */
        private List<MenuItemBean> list;
        private String vol;

        public List<MenuItemBean> getList() {
            return list;
        }

        public String getVol() {
            return vol;
        }
    }

    /**
     * Holds a day string and a night string, both null until filled.
     */
    public static class IconsBean implements Serializable {
        private String day;
        private String night;

        public String getDay() {
            return day;
        }

        public String getNight() {
            return night;
        }
    }

    /**
     * All weather values, including humidity and temperature, are kept as strings, so no unit or
     * number parsing happens here.
     */
    public static class WeatherBean implements Serializable {
        private String city_name;
        private String climate;
        private String date;
        private String humidity;
        private String hurricane;
        private IconsBean icons;
        private String temperature;
        private String wind_direction;

        public String getCityName() {
            return city_name;
        }

        public String getClimate() {
            return climate;
        }

        public String getDate() {
            return date;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getHurricane() {
            return hurricane;
        }

        public IconsBean getIcons() {
            return icons;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWindDirection() {
            return wind_direction;
        }
    }
}
