/*
 * Shows a searchable list of vehicle plate prefixes grouped by region, filtering it as the user
 * types or confirms a search. onCreate inflates and checks the layout, builds the binding, styles
 * the status bar, and calls loadCityData. loadCityData fills allProvinces with ProvinceGroup
 * objects, some built inline and some taken from CarPlateData, and ends with one applyFilter call.
 * applyFilter is the single path from query text to the list: it derives a fresh filteredProvinces
 * from allProvinces and hands it to the adapter, so searching never alters the full data set.
 * binding is shared by every method, is set only when all required views exist, and is cleared in
 * onDestroy.
 */
package com.elderex.toolbox.functions.carcardquery;

import com.google.android.material.color.MaterialColors;
import common.CarCardAdapter;

import common.CarSearchEditorActionListener;

import views.ViewFinder;


import text.TextUtil;

import carcard.PlateEntry;

import carcard.ProvinceGroup;

import carcard.ToolbarClickListener;

import databinding.ActivityCarCardQueryBinding;

import app.ThemedActivity;

import watchers.SearchTextWatcher;

import platedata.CarPlateData;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * Holds two lists of ProvinceGroup: allProvinces, built once by loadCityData, and
 * filteredProvinces, rebuilt by applyFilter. The adapter shows whichever list was last passed to
 * setItems. Each filtered group is either a shared reference from allProvinces (empty query) or a
 * new group holding only the matching plates.
 */
public class CarCardQueryActivity extends ThemedActivity {

    public static final int DEFAULT_INDEX;

    /**
     * Assigned only after all seven view lookups in onCreate succeed, and set to null in
     * onDestroy. applyFilter checks it for null only when it has to resolve a null query.
     */
    public ActivityCarCardQueryBinding binding;
    /**
     * Still null while loadCityData runs its first applyFilter, because onCreate creates the
     * adapter afterwards. This is why applyFilter checks it before calling setItems.
     */
    public CarCardAdapter adapter;

    // 完整数据源
    public ArrayList allProvinces = new ArrayList();
    // 当前过滤后的数据
    public ArrayList filteredProvinces = new ArrayList();

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Either finishes fully wired and returns early, or throws NullPointerException naming the
     * first layout ID that has no view. No listener or data is set up until every lookup has
     * passed.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent and attachToRoot false, the inflated tree is returned unattached, and
        // setContentView attaches it later. Resource IDs are used as raw integers here, so a
        // changed layout must keep the same IDs.
        View view = getLayoutInflater().inflate(2131558471, null, false);
        // 逐个查找布局中的必需控件，缺失时抛出异常
        int missingId = 2131361955;
        // Before each lookup, missingId is set to the ID about to be checked. The throw at the end
        // then reports exactly the lookup that returned null. This lookup and the fourth one only
        // test that a view exists, and keep no reference to it.
        if (ViewFinder.find(view, 2131361955) != null) {
            missingId = 2131362237;
            ImageButton clearButton = (ImageButton) ViewFinder.find(view, 2131362237);
            if (clearButton != null) {
                missingId = 2131362264;
                ImageButton searchButton = (ImageButton) ViewFinder.find(view, 2131362264);
                if (searchButton != null) {
                    missingId = 2131363149;
                    if (ViewFinder.find(view, 2131363149) != null) {
                        missingId = 2131363977;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, 2131363977);
                        if (recyclerView != null) {
                            missingId = 2131364109;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.find(view, 2131364109);
                            if (searchInput != null) {
                                missingId = 2131364507;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.find(view, 2131364507);
                                if (toolbar != null) {
                                    // The cast requires the layout's top view to be a
                                    // CoordinatorLayout. It is passed first to the binding, and
                                    // onSearch later uses binding.root as the Snackbar anchor.
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    binding = new ActivityCarCardQueryBinding(root, clearButton, searchButton,
                                            recyclerView, searchInput, toolbar);
                                    // The content view is set only after the binding exists. Later
                                    // code reads views through binding rather than through the
                                    // local variables.
                                    setContentView(root);

                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // MaterialColors.getColor resolves the theme attribute against
                                    // the given context and falls back to the third argument if
                                    // the attribute is missing. The value is written straight into
                                    // the bar params, and the following init call applies it.
                                    immersionBar.getBarParams().statusBarColor = MaterialColors.getColor(context, 2130969791, -16777216);
                                    immersionBar.init();

                                    // Must run before the adapter is created. Its trailing
                                    // applyFilter(null) fills filteredProvinces but skips setItems
                                    // while adapter is null, so the setItems call a few lines
                                    // below is what first puts the data on screen.
                                    loadCityData();

                                    // The layout manager is built from the RecyclerView's own
                                    // context, and it must be set for the RecyclerView to lay out
                                    // any rows.
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    adapter = new CarCardAdapter(8);
                                    // Passes the list that loadCityData's filter call just
                                    // produced. Each later applyFilter replaces filteredProvinces
                                    // and calls setItems again, instead of editing this list in
                                    // place.
                                    adapter.setItems(filteredProvinces);
                                    binding.recyclerView.setAdapter(adapter);

                                    // Toolbar 返回
                                    binding.toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 0));

                                    // 搜索按钮
                                    binding.searchButton.setOnClickListener(new ToolbarClickListener(this, 1));

                                    // 清除按钮
                                    binding.clearButton.setOnClickListener(new ToolbarClickListener(this, 2));

                                    // 输入实时过滤
                                    binding.searchInput.addTextChangedListener(new SearchTextWatcher(this, 18));

                                    // 键盘搜索
                                    binding.searchInput.setOnEditorActionListener(new CarSearchEditorActionListener(this, 13));

                                    // 自动聚焦并显示键盘
                                    binding.searchInput.requestFocus();
                                    // getSystemService can return null, hence the guard.
                                    // SHOW_IMPLICIT requests the keyboard without forcing it, so
                                    // the system may decline to show it.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Reached only on the fully successful path. Falling out of
                                    // any of the nested ifs leads to the throw below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing integer ID into its resource name, which makes the
        // message readable. The activity cannot continue without every one of these views.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The superclass teardown runs first. Dropping binding afterwards releases the view
        // references held by the activity. From then on, only applyFilter with a null query treats
        // a null binding as a case it handles.
        super.onDestroy();
        binding = null;
    }

    /**
     * 搜索确认：手动触发过滤并隐藏键盘
     */
    public final void onSearch() {
        // Takes the query text from the input through TextUtil.getText, before any focus or
        // keyboard change.
        String query = TextUtil.getText(binding.searchInput);

        // The keyboard is hidden using the input's window token, so the hide request targets the
        // window that owns the field. Flag 0 means no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && binding != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        // Clearing focus after hiding the keyboard leaves no field focused, so the field no longer
        // holds keyboard focus.
        binding.searchInput.clearFocus();

        // 应用过滤
        applyFilter(query);

        // 如果有输入但过滤结果为空，提示
        if (!TextUtils.isEmpty(query) && filteredProvinces.isEmpty()) {
            // The emptiness test uses the raw query, not the trimmed one. A blank query such as "
            // " gives the full list from applyFilter, so the message cannot appear for it.
            // Example: "沪Z" starts exact-prefix mode, and none of the Shanghai entries built in
            // this file has prefix 沪Z. If no group from CarPlateData has it either,
            // filteredProvinces is empty and the Snackbar is shown.
            Snackbar.make(binding.root, "未找到相关车牌信息", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 全角字符转半角字符（A-Z, a-z → ASCII）
     */
    public static String toHalfWidth(String input) {
        // Null input yields an empty string rather than null, so callers can chain trim and case
        // calls safely.
        if (input == null) return "";
        StringBuilder sb = new StringBuilder();
        // Works one UTF-16 char at a time and builds a new string of the same length, since each
        // char maps to exactly one char.
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // Full-width capitals U+FF21–U+FF3A sit exactly 0xFEE0 above ASCII. For example, 'Ｂ'
            // (U+FF22) minus 0xFEE0 gives U+0042, 'B'.
            if (ch >= '\uFF21' && ch <= '\uFF3A') {       // 全角 A-Z
                sb.append((char) (ch - 0xFEE0));          // 转半角 A-Z
            } else if (ch >= '\uFF41' && ch <= '\uFF5A') {// 全角 a-z
                // Same fixed offset for lower case. For example, 'ｅ' (U+FF45) minus 0xFEE0 gives
                // U+0065, 'e'. Case is kept; applyFilter upper-cases afterwards.
                sb.append((char) (ch - 0xFEE0));          // 转半角 a-z
            } else {
                // Every other char is copied unchanged, including full-width digits such as '１'
                // and the ideographic space U+3000. So "京１" keeps its full-width digit and can
                // only match where that exact char appears.
                sb.append(input.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 根据关键词过滤省份和城市
     *
     * 匹配规则:
     * - 输入前两位的第二位是A-Z字母 → 仅按车牌前缀精确匹配（与输入前两位完全一致）
     * - 其他输入 → 在车牌前缀和简称、全称中查找
     */
    public final void applyFilter(String query) {
        // A null query means "use whatever is in the input now". This is how loadCityData
        // refreshes the list. Without a binding, the query becomes empty and the full list is
        // shown.
        if (query == null) query = binding != null ? binding.searchInput.getText().toString() : "";

        // A whitespace-only query counts as empty. The result is a new ArrayList, but it holds the
        // same ProvinceGroup objects as allProvinces, not copies.
        if (TextUtils.isEmpty(query.trim())) {
            filteredProvinces = new ArrayList(allProvinces);
        } else {
            // Trimming happens before half-width conversion. String.trim removes only chars up to
            // U+0020, so a leading full-width space U+3000 survives both steps and stays part of
            // the query.
            query = toHalfWidth(query.trim());
            // Despite its name, lowerQuery holds the upper-cased text. It is compared against
            // upper-cased plate prefixes, while rawLower is compared against lower-cased province
            // and city text.
            String lowerQuery = query.toUpperCase();
            String rawLower = query.toLowerCase();

            // Queries shorter than two chars get an empty prefix, and secondChar becomes 0. That
            // keeps single-char input such as "京" in fuzzy mode.
            String prefix = lowerQuery.length() >= 2 ? lowerQuery.substring(0, 2) : "";
            char secondChar;
            if (prefix.length() == 2) {
                secondChar = prefix.charAt(1);
            } else {
                secondChar = 0;
            }
            // 仅当两位且第二位是 A-Z 时启用前缀精确模式
            boolean hasLetter = (prefix.length() == 2) && secondChar >= 'A' && secondChar <= 'Z';

            // Example of exact mode: "苏e123" is unchanged by trimming and half-width conversion,
            // becomes "苏E123", and has prefix "苏E". Since 'E' is in A–Z, only the 苏E entry
            // matches, and everything after the second char is ignored. Example of fuzzy mode:
            // "南京" has '京' as its second char, so it searches prefix, province and city instead.
            ArrayList result = new ArrayList();
            // Groups are visited in allProvinces order and matches are appended in that order. The
            // display order therefore always follows the order set by loadCityData.
            for (Object obj : allProvinces) {
                ProvinceGroup p = (ProvinceGroup) obj;
                // A fresh list for each group leaves the original group's plates untouched, so
                // later searches always start from the complete data.
                ArrayList matchedPlates = new ArrayList();

                for (Object plateObj : p.plates) {
                    PlateEntry plate = (PlateEntry) plateObj;
                    boolean match;

                    // In exact mode, a prefix must equal the two-char query. Single-char entries
                    // such as "京" never match here, because their prefix has length 1. They are
                    // returned only by fuzzy searches.
                    if (hasLetter) {
                        // 前缀精确匹配：车牌前缀必须和输入前两位完全一致
                        match = toHalfWidth(plate.prefix).toUpperCase().equals(prefix);
                    } else {
                        // 普通模糊匹配：在车牌前缀和简称、全称中查找
                        match = toHalfWidth(plate.prefix).toUpperCase().contains(lowerQuery)
                                || plate.province.toLowerCase().contains(rawLower)
                                || plate.city.toLowerCase().contains(rawLower);
                    }

                    // Each plate is tested once and added at most once, even if it matches on more
                    // than one field.
                    if (match) matchedPlates.add(plate);
                }

                // Groups with no matching plate are dropped entirely. Matching groups are rebuilt
                // with the same code and name but only the hits. For example, "京" returns one
                // Beijing group with all its entries.
                if (!matchedPlates.isEmpty()) {
                    result.add(new ProvinceGroup(p.code, p.name, matchedPlates));
                }
            }
            // Replaces the reference instead of mutating the old list, which the adapter may still
            // hold until setItems below runs.
            filteredProvinces = result;
        }

        // Skipped during the first call from loadCityData, which runs before onCreate creates the
        // adapter. onCreate then sets the items itself.
        if (adapter != null) {
            adapter.setItems(filteredProvinces);
        }
    }

    /**
     * Rebuilds the whole data set from scratch on each call. It builds a local list of
     * ProvinceGroup objects, swaps it into allProvinces, and then reapplies the current query.
     */
    public final void loadCityData() {
        // CarPlateData.entryCount is zeroed before any entry is built here, ahead of all the
        // countEntry calls below and the CarPlateData getters.
        CarPlateData.entryCount = 0;
        // The order of the add calls on this list is the order in which regions appear on screen,
        // because applyFilter preserves it.
        ArrayList provinceGroups = new ArrayList();

        // 北京市
        ArrayList<PlateEntry> bjPlates = new ArrayList();
        // Each entry built inline is preceded by one CarPlateData.countEntry() call, so adding or
        // removing an entry here should keep that pairing.
        CarPlateData.countEntry();
        // Each inline group starts with an entry whose prefix is only the region character. Fuzzy
        // mode returns it for a query like "京", but exact mode never can.
        bjPlates.add(new PlateEntry("京", "北京", "北京市"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京A", "北京", "北京市"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京B", "北京", "北京市"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京C", "北京", "北京市"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京D", "北京", "北京市"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京E", "北京", "北京市"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京H", "中央国家机关", "中央国家机关使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京J", "中央国家机关", "中央国家机关使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京K", "中央国家机关", "中央国家机关使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京L", "中央国家机关", "中央国家机关使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京M", "中央国家机关", "中央国家机关使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京N", "中央国家机关", "中央国家机关使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京O", "中央国家机关", "中央国家机关使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京V", "中央警卫局", "中央警卫局使用"));
        CarPlateData.countEntry();
        bjPlates.add(new PlateEntry("京Y", "北京", "北京市"));

        // The first argument is the group code and the second its display name. Filtered copies
        // made in applyFilter reuse both unchanged.
        provinceGroups.add(new ProvinceGroup("bj", "北京市", bjPlates));

        // 天津市
        ArrayList<PlateEntry> tjPlates = new ArrayList();
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津", "天津", "天津市"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津A", "天津", "天津市"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津B", "天津", "天津市"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津C", "天津", "天津市"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津D", "天津", "天津市"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津E", "天津出租车", "天津市（出租车）"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津F", "天津", "天津市"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津G", "天津", "天津市"));
        CarPlateData.countEntry();
        tjPlates.add(new PlateEntry("津H", "天津", "天津市"));

        // Same pattern as Beijing: a region-character entry followed by letter entries, wrapped in
        // one ProvinceGroup under its code and name.
        provinceGroups.add(new ProvinceGroup("tj", "天津市", tjPlates));

        // 河北省
        ArrayList<PlateEntry> hebeiPlates = new ArrayList();
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀", "河北", "河北省"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀A", "石家庄", "河北省石家庄市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀B", "唐山", "河北省唐山市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀C", "秦皇岛", "河北省秦皇岛市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀D", "邯郸", "河北省邯郸市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀E", "邢台", "河北省邢台市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀F", "保定", "河北省保定市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀G", "张家口", "河北省张家口市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀H", "承德", "河北省承德市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀J", "沧州", "河北省沧州市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀R", "廊坊", "河北省廊坊市"));
        CarPlateData.countEntry();
        hebeiPlates.add(new PlateEntry("冀T", "衡水", "河北省衡水市"));

        // Letter entries in a group need not be consecutive. Exact mode compares whole two-char
        // prefixes, so a gap such as no 冀K just means a query like "冀K" finds nothing in this
        // group.
        provinceGroups.add(new ProvinceGroup("hebei", "河北省", hebeiPlates));

        // 山西省
        ArrayList<PlateEntry> shanxiPlates = new ArrayList();
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋", "山西", "山西省"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋A", "太原", "山西省太原市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋B", "大同", "山西省大同市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋C", "阳泉", "山西省阳泉市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋D", "长治", "山西省长治市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋E", "晋城", "山西省晋城市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋F", "朔州", "山西省朔州市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋H", "忻州", "山西省忻州市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋J", "吕梁", "山西省吕梁市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋K", "晋中", "山西省晋中市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋L", "临汾", "山西省临汾市"));
        CarPlateData.countEntry();
        shanxiPlates.add(new PlateEntry("晋M", "运城", "山西省运城市"));

        provinceGroups.add(new ProvinceGroup("shanxi", "山西省", shanxiPlates));

        // 内蒙古自治区
        ArrayList<PlateEntry> neimengPlates = new ArrayList();
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙", "内蒙古", "内蒙古自治区"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙A", "呼和浩特", "内蒙古呼和浩特市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙B", "包头", "内蒙古包头市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙C", "乌海", "内蒙古乌海市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙D", "赤峰", "内蒙古赤峰市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙E", "呼伦贝尔", "内蒙古呼伦贝尔市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙F", "兴安盟", "内蒙古兴安盟"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙G", "通辽", "内蒙古通辽市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙H", "锡林郭勒", "内蒙古锡林郭勒盟"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙J", "乌兰察布", "内蒙古乌兰察布市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙K", "鄂尔多斯", "内蒙古鄂尔多斯市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙L", "巴彦淖尔", "内蒙古巴彦淖尔市"));
        CarPlateData.countEntry();
        neimengPlates.add(new PlateEntry("蒙M", "阿拉善", "内蒙古阿拉善盟"));

        provinceGroups.add(new ProvinceGroup("neimeng", "内蒙古自治区", neimengPlates));

        // 辽宁省
        ArrayList<PlateEntry> liaoningPlates = new ArrayList();
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽", "辽宁", "辽宁省"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽A", "沈阳", "辽宁省沈阳市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽B", "大连", "辽宁省大连市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽C", "鞍山", "辽宁省鞍山市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽D", "抚顺", "辽宁省抚顺市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽E", "本溪", "辽宁省本溪市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽F", "丹东", "辽宁省丹东市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽G", "锦州", "辽宁省锦州市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽H", "营口", "辽宁省营口市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽J", "阜新", "辽宁省阜新市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽K", "辽阳", "辽宁省辽阳市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽L", "盘锦", "辽宁省盘锦市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽M", "铁岭", "辽宁省铁岭市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽N", "朝阳", "辽宁省朝阳市"));
        CarPlateData.countEntry();
        liaoningPlates.add(new PlateEntry("辽P", "葫芦岛", "辽宁省葫芦岛市"));

        // Group order here fixes where Liaoning appears both in the full list and in filtered
        // results.
        provinceGroups.add(new ProvinceGroup("liaoning", "辽宁省", liaoningPlates));

        // 吉林省
        ArrayList<PlateEntry> jilinPlates = new ArrayList();
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉", "吉林", "吉林省"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉A", "长春", "吉林省长春市"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉B", "吉林", "吉林省吉林市"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉C", "四平", "吉林省四平市"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉D", "辽源", "吉林省辽源市"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉E", "通化", "吉林省通化市"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉F", "白山", "吉林省白山市"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉G", "白城", "吉林省白城市"));
        CarPlateData.countEntry();
        jilinPlates.add(new PlateEntry("吉H", "延边", "吉林省延边朝鲜族自治州"));

        provinceGroups.add(new ProvinceGroup("jilin", "吉林省", jilinPlates));

        // 黑龙江省
        ArrayList<PlateEntry> heilongjiangPlates = new ArrayList();
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑", "黑龙江", "黑龙江省"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑A", "哈尔滨", "黑龙江省哈尔滨市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑B", "齐齐哈尔", "黑龙江省齐齐哈尔市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑C", "牡丹江", "黑龙江省牡丹江市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑D", "佳木斯", "黑龙江省佳木斯市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑E", "大庆", "黑龙江省大庆市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑F", "伊春", "黑龙江省伊春市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑G", "鸡西", "黑龙江省鸡西市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑H", "鹤岗", "黑龙江省鹤岗市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑J", "双鸭山", "黑龙江省双鸭山市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑K", "七台河", "黑龙江省七台河市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑L", "松花江地区", "已并入哈尔滨市，车牌未改"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑M", "绥化", "黑龙江省绥化市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑N", "黑河", "黑龙江省黑河市"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑P", "大兴安岭地区", "黑龙江省大兴安岭地区"));
        CarPlateData.countEntry();
        heilongjiangPlates.add(new PlateEntry("黑R", "农垦系统", "黑龙江省农垦系统"));

        // Entries can share a region character with differing second letters. A fuzzy query of
        // just "黑" still returns every one of them, because each prefix contains it.
        provinceGroups.add(new ProvinceGroup("heilongjiang", "黑龙江省", heilongjiangPlates));

        // 上海市
        ArrayList<PlateEntry> shPlates = new ArrayList();
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪A", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪B", "上海", "上海市"));
        CarPlateData.countEntry();
        // In fuzzy mode the province and city texts are matched with contains. A query that is any
        // substring of an entry's text fields, not only a prefix, brings the entry back.
        shPlates.add(new PlateEntry("沪C", "上海郊区", "郊区牌照，通常不能进入外环以内道路"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪D", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪E", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪F", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪G", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪H", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪J", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪K", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪L", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪M", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪N", "上海", "上海市"));
        CarPlateData.countEntry();
        shPlates.add(new PlateEntry("沪R", "崇明区", "上海市崇明区"));

        // Several Shanghai entries repeat the same text, so a fuzzy text query such as "上海" would
        // return most of the group at once.
        provinceGroups.add(new ProvinceGroup("sh", "上海市", shPlates));

        // 江苏省
        ArrayList<PlateEntry> jiangsuPlates = new ArrayList();
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏", "江苏", "江苏省"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏A", "南京", "江苏省南京市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏B", "无锡", "江苏省无锡市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏C", "徐州", "江苏省徐州市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏D", "常州", "江苏省常州市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏E", "苏州", "江苏省苏州市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏F", "南通", "江苏省南通市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏G", "连云港", "江苏省连云港市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏H", "淮安", "江苏省淮安市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏J", "盐城", "江苏省盐城市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏K", "扬州", "江苏省扬州市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏L", "镇江", "江苏省镇江市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏M", "泰州", "江苏省泰州市"));
        CarPlateData.countEntry();
        jiangsuPlates.add(new PlateEntry("苏N", "宿迁", "江苏省宿迁市"));

        provinceGroups.add(new ProvinceGroup("jiangsu", "江苏省", jiangsuPlates));

        // 浙江省
        ArrayList<PlateEntry> zhejiangPlates = new ArrayList();
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙", "浙江", "浙江省"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙A", "杭州", "浙江省杭州市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙B", "宁波", "浙江省宁波市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙C", "温州", "浙江省温州市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙D", "绍兴", "浙江省绍兴市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙E", "湖州", "浙江省湖州市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙F", "嘉兴", "浙江省嘉兴市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙G", "金华", "浙江省金华市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙H", "衢州", "浙江省衢州市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙J", "台州", "浙江省台州市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙K", "丽水", "浙江省丽水市"));
        CarPlateData.countEntry();
        zhejiangPlates.add(new PlateEntry("浙L", "舟山", "浙江省舟山市"));

        // All groups built inline follow this order: entries are created, each preceded by
        // countEntry, then the group is added to provinceGroups.
        provinceGroups.add(new ProvinceGroup("zhejiang", "浙江省", zhejiangPlates));

        // 安徽省
        ArrayList<PlateEntry> anhuiPlates = new ArrayList();
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖", "安徽", "安徽省"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖A", "合肥", "安徽省合肥市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖B", "芜湖", "安徽省芜湖市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖C", "蚌埠", "安徽省蚌埠市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖D", "淮南", "安徽省淮南市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖E", "马鞍山", "安徽省马鞍山市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖F", "淮北", "安徽省淮北市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖G", "铜陵", "安徽省铜陵市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖H", "安庆", "安徽省安庆市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖J", "黄山", "安徽省黄山市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖K", "阜阳", "安徽省阜阳市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖L", "宿州", "安徽省宿州市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖M", "滁州", "安徽省滁州市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖N", "六安", "安徽省六安市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖P", "宣城", "安徽省宣城市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖Q", "巢湖", "安徽省巢湖市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖R", "池州", "安徽省池州市"));
        CarPlateData.countEntry();
        anhuiPlates.add(new PlateEntry("皖S", "亳州", "安徽省亳州市"));

        // Anhui is the longest group built inline here. Filtering cost grows with the total number
        // of entries, since applyFilter visits every plate on each call.
        provinceGroups.add(new ProvinceGroup("anhui", "安徽省", anhuiPlates));

        // 福建省
        ArrayList<PlateEntry> fujianPlates = new ArrayList();
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽", "福建", "福建省"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽A", "福州", "福建省福州市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽B", "莆田", "福建省莆田市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽C", "泉州", "福建省泉州市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽D", "厦门", "福建省厦门市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽E", "漳州", "福建省漳州市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽F", "龙岩", "福建省龙岩市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽G", "三明", "福建省三明市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽H", "南平", "福建省南平市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽J", "宁德", "福建省宁德市"));
        CarPlateData.countEntry();
        fujianPlates.add(new PlateEntry("闽K", "省直", "福建省直机关"));

        provinceGroups.add(new ProvinceGroup("fujian", "福建省", fujianPlates));

        // 江西省
        ArrayList<PlateEntry> jiangxiPlates = new ArrayList();
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣", "江西", "江西省"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣A", "南昌", "江西省南昌市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣B", "赣州", "江西省赣州市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣C", "宜春", "江西省宜春市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣D", "吉安", "江西省吉安市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣E", "上饶", "江西省上饶市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣F", "抚州", "江西省抚州市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣G", "九江", "江西省九江市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣H", "景德镇", "江西省景德镇市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣J", "萍乡", "江西省萍乡市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣K", "新余", "江西省新余市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣L", "鹰潭", "江西省鹰潭市"));
        CarPlateData.countEntry();
        jiangxiPlates.add(new PlateEntry("赣M", "省直系统", "江西省省直系统"));

        provinceGroups.add(new ProvinceGroup("jiangxi", "江西省", jiangxiPlates));

        // 获取各省车牌数据
        ArrayList<PlateEntry> shandongPlates = CarPlateData.getShandongPlates();
        // From here, some groups take their plate lists from CarPlateData getters instead of
        // building them inline. No countEntry calls appear around these getters in this method.
        provinceGroups.add(new ProvinceGroup("shandong", "山东省", shandongPlates));

        ArrayList<PlateEntry> henanPlates = CarPlateData.getHenanPlates();
        provinceGroups.add(new ProvinceGroup("henan", "河南省", henanPlates));

        ArrayList<PlateEntry> hubeiPlates = CarPlateData.getHubeiPlates();
        provinceGroups.add(new ProvinceGroup("hubei", "湖北省", hubeiPlates));

        ArrayList<PlateEntry> hunanPlates = CarPlateData.getHunanPlates();
        provinceGroups.add(new ProvinceGroup("hunan", "湖南省", hunanPlates));

        ArrayList<PlateEntry> guangdongPlates = CarPlateData.getGuangdongPlates();
        provinceGroups.add(new ProvinceGroup("guangdong", "广东省", guangdongPlates));

        ArrayList<PlateEntry> guangxiPlates = CarPlateData.getGuangxiPlates();
        provinceGroups.add(new ProvinceGroup("guangxi", "广西壮族自治区", guangxiPlates));

        // 海南省
        ArrayList<PlateEntry> hainanPlates = new ArrayList();
        CarPlateData.countEntry();
        hainanPlates.add(new PlateEntry("琼", "海南", "海南省"));
        CarPlateData.countEntry();
        hainanPlates.add(new PlateEntry("琼A", "海口", "海南省海口市"));
        CarPlateData.countEntry();
        hainanPlates.add(new PlateEntry("琼B", "三亚", "海南省三亚市"));
        CarPlateData.countEntry();
        // Because fuzzy mode uses contains on text fields, a long text like this lets a short
        // substring such as a single county name return the entry, if that text sits in a field
        // applyFilter searches.
        hainanPlates.add(new PlateEntry("琼C", "琼北车辆管理所", "琼山市（已并入海口市）、儋州市、琼海市、万宁市、文昌市、澄迈县、屯昌县、定安县、临高县"));
        CarPlateData.countEntry();
        hainanPlates.add(new PlateEntry("琼D", "琼南车辆管理所", "五指山市、东方市、白沙黎族自治县、昌江黎族自治县、陵水黎族自治县、乐东黎族自治县、保亭黎族苗族自治县、琼中黎族苗族自治县"));
        CarPlateData.countEntry();
        hainanPlates.add(new PlateEntry("琼E", "洋浦开发区", "海南省洋浦开发区"));

        // Hainan is built inline between groups from CarPlateData, so inline and fetched groups
        // interleave in the display order.
        provinceGroups.add(new ProvinceGroup("hainan", "海南省", hainanPlates));

        // 西南地区及陕西省车牌数据
        ArrayList<PlateEntry> sichuanPlates = CarPlateData.getSichuanPlates();
        provinceGroups.add(new ProvinceGroup("sichuan", "四川省", sichuanPlates));

        ArrayList<PlateEntry> guizhouPlates = CarPlateData.getGuizhouPlates();
        provinceGroups.add(new ProvinceGroup("guizhou", "贵州省", guizhouPlates));

        ArrayList<PlateEntry> yunnanPlates = CarPlateData.getYunnanPlates();
        provinceGroups.add(new ProvinceGroup("yunnan", "云南省", yunnanPlates));

        ArrayList<PlateEntry> chongqingPlates = CarPlateData.getChongqingPlates();
        provinceGroups.add(new ProvinceGroup("chongqing", "重庆市", chongqingPlates));

        ArrayList<PlateEntry> tibetPlates = CarPlateData.getTibetPlates();
        provinceGroups.add(new ProvinceGroup("tibet", "西藏自治区", tibetPlates));

        ArrayList<PlateEntry> shaanxiPlates = CarPlateData.getShaanxiPlates();
        provinceGroups.add(new ProvinceGroup("shaanxi", "陕西省", shaanxiPlates));

        // 西北地区车牌数据
        ArrayList<PlateEntry> gansuPlates = CarPlateData.getGansuPlates();
        provinceGroups.add(new ProvinceGroup("gansu", "甘肃省", gansuPlates));

        ArrayList<PlateEntry> qinghaiPlates = CarPlateData.getQinghaiPlates();
        provinceGroups.add(new ProvinceGroup("qinghai", "青海省", qinghaiPlates));

        ArrayList<PlateEntry> ningxiaPlates = CarPlateData.getNingxiaPlates();
        provinceGroups.add(new ProvinceGroup("ningxia", "宁夏回族自治区", ningxiaPlates));

        ArrayList<PlateEntry> xinjiangPlates = CarPlateData.getXinjiangPlates();
        provinceGroups.add(new ProvinceGroup("xinjiang", "新疆维吾尔自治区", xinjiangPlates));

        // 港澳台及其他
        ArrayList<PlateEntry> otherPlates = CarPlateData.getOtherPlates();
        // Added last, so this group appears at the end of both the full and the filtered list.
        provinceGroups.add(new ProvinceGroup("other", "港澳台及其他", otherPlates));

        // Must be assigned before the closing applyFilter(null), because applyFilter reads
        // allProvinces. That call then uses the input's current text, or the full list when it is
        // blank.
        allProvinces = provinceGroups;
        // 初始化显示所有数据
        applyFilter(null);
    }
}
