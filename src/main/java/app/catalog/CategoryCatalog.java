package app.catalog;

import app.math.DecimalMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a fixed two-level category tree. categoriesByName maps each top-level name to its ordered
 * sub-category list. topLevelNames keeps the top-level order, which the HashMap does not keep.
 */
public abstract class CategoryCatalog {
    public static final HashMap categoriesByName;
    public static final ArrayList<String> topLevelNames;

    static {
        HashMap hashMap2 = new HashMap();
        categoriesByName = hashMap2;
        ArrayList arrayList14 = new ArrayList();
        topLevelNames = arrayList14;
        // Every sub-list starts with "全部" and ends with "其他". Keep that first and last position
        // when adding entries.
        ArrayList arrayList15 = new ArrayList();

        arrayList15.add("全部");

        arrayList15.add("图片处理");

        arrayList15.add("音频处理");

        arrayList15.add("视频处理");

        arrayList15.add("文件处理");

        DecimalMath.addItems(arrayList15, "文本处理", "解析下载", "网盘传输", "在线工具箱");

        arrayList15.add("导航站");

        arrayList15.add("其他");
        // Each put is paired with an add to topLevelNames, so every listed top-level name has a
        // map entry. Add or remove both together.
        hashMap2.put("实用工具", arrayList15);
        arrayList14.add("实用工具");
        ArrayList arrayList16 = new ArrayList();

        DecimalMath.addItems(arrayList16, "全部", "新闻资讯", "购物", "金融");

        DecimalMath.addItems(arrayList16, "休闲", "便民服务", "信息查询", "外卖订餐");

        DecimalMath.addItems(arrayList16, "出行服务", "医疗健康", "本地生活", "其他");
        hashMap2.put("生活服务", arrayList16);
        arrayList14.add("生活服务");
        ArrayList arrayList17 = new ArrayList();

        DecimalMath.addItems(arrayList17, "全部", "网盘资源", "软件下载", "系统资源");

        DecimalMath.addItems(arrayList17, "内容分享", "资源搜索", "社交论坛", "壁纸美化");

        arrayList17.add("电子书资源");

        arrayList17.add("教程资源");

        arrayList17.add("其他");
        hashMap2.put("资源发现", arrayList17);
        arrayList14.add("资源发现");
        ArrayList arrayList18 = new ArrayList();

        DecimalMath.addItems(arrayList18, "全部", "综合", "对话", "工作");

        DecimalMath.addItems(arrayList18, "搜索", "媒体生成", "编程", "教育");

        arrayList18.add("运营");

        arrayList18.add("其他");
        hashMap2.put("人工智能", arrayList18);
        arrayList14.add("人工智能");
        ArrayList arrayList19 = new ArrayList();

        DecimalMath.addItems(arrayList19, "全部", "在线影视", "动漫动画", "资源搜索");

        DecimalMath.addItems(arrayList19, "影视下载", "字幕资源", "影视评分", "其他");
        hashMap2.put("影视动漫", arrayList19);
        arrayList14.add("影视动漫");
        ArrayList arrayList20 = new ArrayList();

        DecimalMath.addItems(arrayList20, "全部", "综合学习", "考公考编", "文库");

        DecimalMath.addItems(arrayList20, "翻译", "考研", "论文查重", "语言学习");

        arrayList20.add("职业技能");

        arrayList20.add("兴趣学习");

        arrayList20.add("其他");
        hashMap2.put("学习大全", arrayList20);
        arrayList14.add("学习大全");
        ArrayList arrayList21 = new ArrayList();

        DecimalMath.addItems(arrayList21, "全部", "排行榜", "音乐FM", "书籍阅读");

        DecimalMath.addItems(arrayList21, "游戏", "直播", "短视频", "搞笑段子");

        arrayList21.add("虚拟偶像");

        arrayList21.add("其他");
        hashMap2.put("休闲娱乐", arrayList21);
        arrayList14.add("休闲娱乐");
        ArrayList arrayList22 = new ArrayList();

        DecimalMath.addItems(arrayList22, "全部", "PPT模板", "简历模板", "图床");

        DecimalMath.addItems(arrayList22, "合同模板", "表格模板", "海报模板", "其他");
        hashMap2.put("模板资源", arrayList22);
        arrayList14.add("模板资源");
        ArrayList arrayList23 = new ArrayList();

        DecimalMath.addItems(arrayList23, "全部", "创意", "在线设计", "设计素材");

        DecimalMath.addItems(arrayList23, "字体与图标", "音频素材", "3D设计", "设计工具");

        arrayList23.add("配色方案");

        arrayList23.add("其他");
        hashMap2.put("设计灵感", arrayList23);
        arrayList14.add("设计灵感");
        ArrayList arrayList24 = new ArrayList();

        DecimalMath.addItems(arrayList24, "全部", "站长工具", "开发学习", "API市场");

        arrayList24.add("开源项目");

        arrayList24.add("测试部署");

        arrayList24.add("其他");
        hashMap2.put("开发资源", arrayList24);
        arrayList14.add("开发资源");
    }

    // Returns a copy of the sub-categories of the given category, or an empty list if it is unknown.
    public static ArrayList getCategories(String str) {
        List list = (List) categoriesByName.get(str);
        // The copy means a caller that sorts or edits the result leaves the shared static list
        // unchanged.
        return list != null ? new ArrayList(list) : new ArrayList();
    }
}
