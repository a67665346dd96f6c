/*
 * Multimap that keeps keys in insertion order, each mapped to a list of String values; iteration
 * flattens it into NameValue pairs, and parse builds one from delimited key=value text.
 */
package app.params;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.cache2.ReportManager;

import app.text.StringUtils;

import app.support.Callback;

/**
 * 以 LinkedHashMap 按插入顺序保存键及其对应的多个值，
 * 迭代时逐个返回键值对（NameValue）
 */
public class MultiValueMap extends LinkedHashMap implements Iterable {
    public static final Callback objectPool = new Callback(7);
    public static final ReportManager arrayPool = new ReportManager(7);

    @Override
    public final Iterator iterator() {
        ArrayList arrayList = new ArrayList();
        // Pairs are copied into a new list, so later map changes don't reach an iterator already
        // handed out; a null key makes NameValue throw.
        for (String key : (Set<String>) keySet()) {
            for (String value: (List<String>) get(key)) {
                NameValue param = new NameValue(key, value);
                arrayList.add(param);
            }
        }
        return arrayList.iterator();
    }

    /**
     * 解析指定内容为键值对信息
     *
     * @param content      指定的内容
     * @param regex        分割方式
     * @param removeQuotes 是否去掉值两端的双引号
     * @param transformer  可选的键和值转换器
     * @return 返回解析结果
     */
    public static MultiValueMap parse(String content, String regex, boolean removeQuotes, Transformer transformer) {
        MultiValueMap params = new MultiValueMap();
        if (content == null) {
            return params;
        }
        // Example: content a=1;b="x";a split on ";" gives a with values 1 and null, and b with
        // "x"; an empty string yields one key "" holding null.
        String[] attributes = content.split(regex);
        for (String attribute : attributes) {
            String[] valuePair = attribute.split("=", 2);
            // Only the key is trimmed; in a= 1 the value keeps its leading space.
            String key = valuePair[0].trim();
            String value;
            if (valuePair.length > 1) {
                value = valuePair[1];
            } else {
                value = null;
            }
            // 如果值被双引号包围，去掉首尾的引号
            if (removeQuotes) {
                if (value != null && value.endsWith("\"") && value.startsWith("\"")) {
                    value = StringUtils.stripChars(1, 1, value);
                }
            }
            // 如果需要，转换键和值
            if (transformer != null) {
                // The transformer also receives null values, so it must accept null.
                key = transformer.apply(key);
                value = transformer.apply(value);
            }
            List values = (List) params.get(key);
            if (values == null) {
                // params is a plain MultiValueMap, so parse stores ArrayLists and never
                // TagList-backed lists.
                values = params.createList();
                params.put(key, values);
            }
            values.add(value);
        }
        return params;
    }

    /**
     * Returns null for a missing or empty key and also when the first stored value is itself null.
     */
    public final String firstValue(String name) {
        List values = (List) get(name);
        if (values == null || values.size() == 0) {
            return null;
        }
        return (String) values.get(0);
    }

    public List createList() {
        // 默认使用 ArrayList 保存同名键的值
        return new ArrayList();
    }
}
