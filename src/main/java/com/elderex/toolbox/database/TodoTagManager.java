package com.elderex.toolbox.database;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class TodoTagManager {

    // 默认标签颜色列表 - 使用Material Design色彩
    private static final String[] DEFAULT_COLORS = {
            "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#536DFE", "#448AFF", "#40C4FF", "#18FFFF",
            "#64FFDA", "#69F0AE", "#B2FF59", "#EEFF41", "#FFFF00", "#FFD740", "#FFAB40", "#FF6E40"
    };
    // 预定义标签
    private static final String[] DEFAULT_TAGS = {
            "工作", "生活", "学习"
    };
    // 创建预定义标签
    public static void createDefaultTags() {
        // Each default tag gets the palette entry at its index and that index as its sort order,
        // so the three seeds get sort orders 0, 1 and 2.
        for (int i = 0; i < DEFAULT_TAGS.length; i++) {
            TodoTag tag = new TodoTag();
            tag.setName(DEFAULT_TAGS[i]);
            tag.setColor(DEFAULT_COLORS[i % DEFAULT_COLORS.length]);
            tag.setSortOrder(i); // 使用默认数组中的位置作为排序顺序
            tag.setCreateTime(new Date());
            tag.setUpdateTime(new Date());
            tag.save();
        }
    }

    // 创建新标签
    public static TodoTag createTag(String name) {
        return createTag(name, getRandomColor());
    }

    // 创建新标签（指定颜色）
    public static TodoTag createTag(String name, String color) {
        // 检查标签是否已存在
        TodoTag existingTag = getTagByName(name);
        // The lookup is by exact name, so repeated calls with the same name return the stored tag,
        // and the color argument is then ignored.
        if (existingTag != null) {
            return existingTag;
        }

        // 获取当前最大排序值，以便新标签排在最后
        int maxSortOrder = 0;
        // Scans every tag for the highest sort order and places the new tag one past it; with the
        // seeds at 0, 1 and 2 the new tag gets 3, and on an empty table it gets 1.
        List<TodoTag> allTags = LitePal.findAll(TodoTag.class);
        for (TodoTag tag : allTags) {
            if (tag.getSortOrder() > maxSortOrder) {
                maxSortOrder = tag.getSortOrder();
            }
        }

        // 创建新标签
        TodoTag tag = new TodoTag();
        tag.setName(name);
        tag.setColor(color);
        tag.setSortOrder(maxSortOrder + 1); // 设置在最后
        tag.setCreateTime(new Date());
        tag.setUpdateTime(new Date());
        tag.save();
        return tag;
    }

    // 删除标签
    public static boolean deleteTag(long tagId) {
        int result = LitePal.delete(TodoTag.class, tagId);
        return result > 0;
    }

    // 获取所有标签名称（按sort_order排序）
    public static List<String> getAllTagNames() {
        List<TodoTag> tags = getAllTags();
        List<String> tagNames = new ArrayList<>();
        for (TodoTag tag : tags) {
            tagNames.add(tag.getName());
        }
        return tagNames;
    }

    // 获取所有标签（按sort_order排序）
    public static List<TodoTag> getAllTags() {
        // Sorts ascending by sort_order, and among equal sort orders puts newer tags first.
        List<TodoTag> tags = LitePal.order("sort_order asc, create_time desc").find(TodoTag.class);

        // 如果没有标签，创建默认标签
        if (tags.isEmpty()) {
            // An empty table is seeded and then queried again, so a fresh database returns the
            // three default tags instead of an empty list; getAllTagNames gets the same seeding.
            createDefaultTags();
            tags = LitePal.order("sort_order asc, create_time desc").find(TodoTag.class);
        }

        return tags;
    }

    // 获取随机颜色
    public static String getRandomColor() {
        Random random = new Random();
        // Creates a new Random on each call and picks from all sixteen entries, so two tags can
        // share a color.
        return DEFAULT_COLORS[random.nextInt(DEFAULT_COLORS.length)];
    }

    // 根据名称获取标签
    public static TodoTag getTagByName(String name) {
        // The name must match exactly; if several rows share the name, the first row returned is
        // used.
        List<TodoTag> tags = LitePal.where("name = ?", name).find(TodoTag.class);
        if (!tags.isEmpty()) {
            return tags.get(0);
        }
        return null;
    }

    // 更新标签
    public static boolean updateTag(TodoTag tag) {
        // Stamps the update time before saving; the boolean returned is LitePal's save result.
        tag.setUpdateTime(new Date());
        return tag.save();
    }

    // 更新标签计数
    public static void updateTagCount(String tagName, boolean increment) {
        // Null or empty names are skipped, so items without a tag do not create a tag.
        if (tagName == null || tagName.isEmpty()) {
            return;
        }

        TodoTag tag = getTagByName(tagName);
        if (tag == null) {
            // An unknown name becomes a new tag with a random color; decrementing such a name
            // therefore stores a new tag with count 0, because decrementCount stops at zero.
            tag = createTag(tagName);
        }

        if (increment) {
            tag.incrementCount();
        } else {
            tag.decrementCount();
        }

        // createTag has already saved a newly created row; this save writes the changed count.
        tag.save();
    }
}
