/*
 * Static helpers for the DayLabel table stored through LitePal: lookup by name, creation with the
 * next sort order, listing in display order, and per-label counting. An empty table is seeded with
 * three default labels when the list is first read. incrementLabelCount builds on findLabelByName
 * and createOrGetLabel, so a name seen for the first time is created before it is counted.
 */
package app.days;

import com.elderex.toolbox.database.DayLabel;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public abstract class DayLabelUtils {

    // 标签颜色列表
    public static final String[] colors = {
        "#FF5252", "#FF4081", "#E040FB", "#7C4DFF",
        "#536DFE", "#448AFF", "#40C4FF", "#18FFFF",
        "#64FFDA", "#69F0AE", "#B2FF59", "#EEFF41",
        "#FFFF00", "#FFD740", "#FFAB40", "#FF6E40"
    };
    
    // 默认标签名称
    public static final String[] defaultLabels = {"家庭", "爱情", "友情"};

    /**
     * 创建或获取标签
     * @param name 标签名称
     * @return 标签对象
     */
    public static DayLabel createOrGetLabel(String name) {
        // A color is drawn on every call, even when an existing label is returned below. New
        // labels get one of the sixteen palette entries at random.
        Random random = new Random();
        String color = colors[random.nextInt(colors.length)];
        
        DayLabel existingLabel = findLabelByName(name);
        if (existingLabel != null) {
            return existingLabel;
        }
        
        // New labels go after the current maximum. With orders 0, 1 and 2 stored, the label gets
        // 3; an empty table gives 1.
        int sortOrder = 0;
        List<DayLabel> allLabels = LitePal.findAll(DayLabel.class);
        for (DayLabel label : allLabels) {
            if (label.getSortOrder() > sortOrder) {
                sortOrder = label.getSortOrder();
            }
        }
        
        DayLabel newLabel = new DayLabel();
        newLabel.setName(name);
        newLabel.setColor(color);
        newLabel.setSortOrder(sortOrder + 1);
        newLabel.setCreateTime(new Date());
        newLabel.setUpdateTime(new Date());
        newLabel.save();
        
        return newLabel;
    }

    /**
     * 获取所有标签
     * @return 标签列表
     */
    public static List<DayLabel> getAllLabels() {
        // Lowest sort order comes first; labels sharing an order show the newest first.
        List<DayLabel> labels = LitePal.order("sort_order asc, create_time desc").find(DayLabel.class);
        
        // An empty table gets the three default names with colors 0 to 2 and orders 0 to 2. It is
        // then queried again, so the returned rows are the saved ones in query order.
        if (labels.isEmpty()) {
            for (int i = 0; i < defaultLabels.length; i++) {
                DayLabel label = new DayLabel();
                label.setName(defaultLabels[i]);
                label.setColor(colors[i % colors.length]);
                label.setSortOrder(i);
                label.setCreateTime(new Date());
                label.setUpdateTime(new Date());
                label.save();
            }
            labels = LitePal.order("sort_order asc, create_time desc").find(DayLabel.class);
        }
        
        return labels;
    }

    /**
     * 根据名称查找标签
     * @param name 标签名称
     * @return 标签对象，未找到返回null
     */
    public static DayLabel findLabelByName(String name) {
        // If several rows share the name, the first one the query returns wins.
        List<DayLabel> labels = LitePal.where("name = ?", name).find(DayLabel.class);
        return labels.isEmpty() ? null : labels.get(0);
    }

    /**
     * 增加标签计数
     * @param labelName 标签名称
     */
    public static void incrementLabelCount(String labelName) {
        if (labelName == null || labelName.isEmpty()) {
            return;
        }
        
        DayLabel label = findLabelByName(labelName);
        if (label == null) {
            label = createOrGetLabel(labelName);
        }
        
        label.incrementCount();
        label.save();
    }
}
