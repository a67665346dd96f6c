/*
 * Describes one news category by name, numeric id and enabled flag, and provides a fixed default
 * catalogue plus Gson conversion of category lists to and from JSON. A caller can take
 * getAllCategories, toggle enabled on entries, save the list with toJsonString and restore it
 * later with fromJsonString. The round trip keeps name, id and enabled, since Gson maps these
 * three private fields.
 */
package com.elderex.toolbox.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻分类实体类
 */
public class NewsCategory {
    private String name; // 分类名称
    private int id; // 分类ID
    private boolean enabled; // 是否启用

    public NewsCategory(String name, int id, boolean enabled) {
        this.name = name;
        this.id = id;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获取所有可用分类
     */
    public static List<NewsCategory> getAllCategories() {
        // Builds a new mutable list on each call, so edits to one result never affect the next.
        // Every entry starts disabled, and the ids skip values (0, 5, 7, ... 46), so list position
        // cannot stand in for id.
        List<NewsCategory> list = new ArrayList<>();
        list.add(new NewsCategory("综合", 0, false));
        list.add(new NewsCategory("社会新闻", 5, false));
        list.add(new NewsCategory("国内新闻", 7, false));
        list.add(new NewsCategory("国际新闻", 8, false));
        list.add(new NewsCategory("娱乐新闻", 10, false));
        list.add(new NewsCategory("体育新闻", 12, false));
        list.add(new NewsCategory("科技新闻", 13, false));
        list.add(new NewsCategory("健康知识", 17, false));
        list.add(new NewsCategory("旅游资讯", 18, false));
        list.add(new NewsCategory("苹果新闻", 19, false));
        list.add(new NewsCategory("NBA新闻", 20, false));
        list.add(new NewsCategory("VR科技", 21, false));
        list.add(new NewsCategory("IT资讯", 22, false));
        list.add(new NewsCategory("创业新闻", 24, false));
        list.add(new NewsCategory("足球新闻", 26, false));
        list.add(new NewsCategory("军事新闻", 27, false));
        list.add(new NewsCategory("人工智能", 29, false));
        list.add(new NewsCategory("CBA新闻", 30, false));
        list.add(new NewsCategory("游戏资讯", 31, false));
        list.add(new NewsCategory("财经新闻", 32, false));
        list.add(new NewsCategory("动漫资讯", 33, false));
        list.add(new NewsCategory("互联网资讯", 34, false));
        list.add(new NewsCategory("汽车新闻", 35, false));
        list.add(new NewsCategory("科学探索", 36, false));
        list.add(new NewsCategory("汉服新闻", 38, false));
        list.add(new NewsCategory("影视资讯", 40, false));
        list.add(new NewsCategory("环保资讯", 41, false));
        list.add(new NewsCategory("垃圾分类新闻", 42, false));
        list.add(new NewsCategory("女性新闻", 43, false));
        list.add(new NewsCategory("电竞资讯", 45, false));
        list.add(new NewsCategory("宠物新闻", 46, false));
        return list;
    }
    
    /**
     * 从JSON字符串解析分类列表
     */
    public static List<NewsCategory> fromJsonString(String jsonString) {
        // The class has no no-arg constructor, so Gson creates the instances without running the
        // constructor. Null or empty input returns null, and malformed text throws a
        // JsonSyntaxException.
        Gson gson = new Gson();
        Type listType = new TypeToken<List<NewsCategory>>(){}.getType();
        return gson.fromJson(jsonString, listType);
    }
    
    /**
     * 将分类列表转换为JSON字符串
     */
    public static String toJsonString(List<NewsCategory> categories) {
        // Writes the name, id and enabled of each entry; a null list yields the string "null".
        Gson gson = new Gson();
        return gson.toJson(categories);
    }
}
