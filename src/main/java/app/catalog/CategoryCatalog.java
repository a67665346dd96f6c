/*
 * Builds, once at class load, a fixed two-level category tree. categoriesByName maps each
 * top-level name to a list of its sub-category names, and topLevelNames keeps the top-level names
 * in the order they are registered, which the HashMap alone would not preserve. Each list is
 * filled through direct add calls and DecimalMath.addItems calls, then stored under its key.
 * Callers read sub-categories through getCategories, which hands out copies.
 */
package app.catalog;

import app.math.DecimalMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CategoryCatalog {
    /**
     * Raw HashMap from a top-level name to its list of sub-category names; its keys are the same
     * strings appended to topLevelNames, so the two stay in step only while the static block
     * writes both together.
     */
    public static final HashMap categoriesByName;
    /**
     * Display order of the top-level categories; ten names are added below, each right after its
     * list is put into the map.
     */
    public static final ArrayList<String> topLevelNames;

    static {
        HashMap categories = new HashMap();
        categoriesByName = categories;
        ArrayList topLevel = new ArrayList();
        topLevelNames = topLevel;
        ArrayList toolCategories = new ArrayList();

        // In this list "全部" is placed first, ahead of the specific sub-categories, and "其他" is
        // added last.
        toolCategories.add("全部");

        toolCategories.add("图片处理");

        toolCategories.add("音频处理");

        toolCategories.add("视频处理");

        toolCategories.add("文件处理");

        DecimalMath.addItems(toolCategories, "文本处理", "解析下载", "网盘传输", "在线工具箱");

        toolCategories.add("导航站");

        toolCategories.add("其他");
        // Putting the list and appending its key belong together: with only the put, a category is
        // reachable by name but never listed; with only the append, it is listed but getCategories
        // returns an empty list for it.
        categories.put("实用工具", toolCategories);
        topLevel.add("实用工具");
        ArrayList lifeCategories = new ArrayList();

        DecimalMath.addItems(lifeCategories, "全部", "新闻资讯", "购物", "金融");

        DecimalMath.addItems(lifeCategories, "休闲", "便民服务", "信息查询", "外卖订餐");

        DecimalMath.addItems(lifeCategories, "出行服务", "医疗健康", "本地生活", "其他");
        categories.put("生活服务", lifeCategories);
        topLevel.add("生活服务");
        ArrayList resourceCategories = new ArrayList();

        DecimalMath.addItems(resourceCategories, "全部", "网盘资源", "软件下载", "系统资源");

        DecimalMath.addItems(resourceCategories, "内容分享", "资源搜索", "社交论坛", "壁纸美化");

        resourceCategories.add("电子书资源");

        resourceCategories.add("教程资源");

        resourceCategories.add("其他");
        categories.put("资源发现", resourceCategories);
        topLevel.add("资源发现");
        ArrayList aiCategories = new ArrayList();

        DecimalMath.addItems(aiCategories, "全部", "综合", "对话", "工作");

        DecimalMath.addItems(aiCategories, "搜索", "媒体生成", "编程", "教育");

        aiCategories.add("运营");

        aiCategories.add("其他");
        categories.put("人工智能", aiCategories);
        topLevel.add("人工智能");
        ArrayList videoCategories = new ArrayList();

        DecimalMath.addItems(videoCategories, "全部", "在线影视", "动漫动画", "资源搜索");

        DecimalMath.addItems(videoCategories, "影视下载", "字幕资源", "影视评分", "其他");
        categories.put("影视动漫", videoCategories);
        topLevel.add("影视动漫");
        ArrayList studyCategories = new ArrayList();

        DecimalMath.addItems(studyCategories, "全部", "综合学习", "考公考编", "文库");

        DecimalMath.addItems(studyCategories, "翻译", "考研", "论文查重", "语言学习");

        studyCategories.add("职业技能");

        studyCategories.add("兴趣学习");

        studyCategories.add("其他");
        categories.put("学习大全", studyCategories);
        topLevel.add("学习大全");
        ArrayList leisureCategories = new ArrayList();

        DecimalMath.addItems(leisureCategories, "全部", "排行榜", "音乐FM", "书籍阅读");

        DecimalMath.addItems(leisureCategories, "游戏", "直播", "短视频", "搞笑段子");

        leisureCategories.add("虚拟偶像");

        leisureCategories.add("其他");
        categories.put("休闲娱乐", leisureCategories);
        topLevel.add("休闲娱乐");
        ArrayList templateCategories = new ArrayList();

        DecimalMath.addItems(templateCategories, "全部", "PPT模板", "简历模板", "图床");

        DecimalMath.addItems(templateCategories, "合同模板", "表格模板", "海报模板", "其他");
        categories.put("模板资源", templateCategories);
        topLevel.add("模板资源");
        ArrayList designCategories = new ArrayList();

        DecimalMath.addItems(designCategories, "全部", "创意", "在线设计", "设计素材");

        DecimalMath.addItems(designCategories, "字体与图标", "音频素材", "3D设计", "设计工具");

        designCategories.add("配色方案");

        designCategories.add("其他");
        categories.put("设计灵感", designCategories);
        topLevel.add("设计灵感");
        ArrayList devCategories = new ArrayList();

        DecimalMath.addItems(devCategories, "全部", "站长工具", "开发学习", "API市场");

        devCategories.add("开源项目");

        devCategories.add("测试部署");

        devCategories.add("其他");
        categories.put("开发资源", devCategories);
        topLevel.add("开发资源");
    }

    // Returns a copy of the sub-categories of the given category, or an empty list if it is unknown.
    public static ArrayList getCategories(String category) {
        // The stored value is a raw List holding the strings added in the static block.
        List list = (List) categoriesByName.get(category);
        // Copying lets callers sort or edit the result without changing the shared list in
        // categoriesByName; an unknown name, including null, gives a new empty list rather than
        // null.
        return list != null ? new ArrayList(list) : new ArrayList();
    }
}
