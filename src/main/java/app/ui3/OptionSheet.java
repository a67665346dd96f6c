/*
 * Shows a list of text options in a bottom sheet, each with an icon picked from its label. Both
 * constructors turn the options into OptionItem rows in input order, so a row's index equals its
 * index in the input. onCreate, which runs when the dialog is created, inflates the layout, wraps
 * the recycler view and title view in a CallbackHolder, and attaches a ToolboxAdapter built on
 * this sheet. It shows the title only if one was given. The context passed to either constructor
 * is later cast to AppCompatActivity.
 */
package app.ui3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ToolboxAdapter;
import app.theme2.CommonUtils;
import ui.support.CallbackHolder;
import views.ViewFinder;
import androidx.appcompat.app.AppCompatActivity;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.layoutmanager.NoScrollLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class OptionSheet extends BaseSheet {
    /**
     * Same context as the base class holds; onCreate casts it to AppCompatActivity to get an
     * inflater.
     */
    public final Context context2;
    public final String title;
    public final OptionListener listener;
    /**
     * Raw list that buildItems fills with OptionItem objects during construction, before onCreate
     * can run.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Null until onCreate finds all required views; primary then holds the RecyclerView and
     * secondary holds the title TextView.
     */
    public CallbackHolder binding;

    public OptionSheet(Context context, String[] options, String title, OptionListener listener) {
        super(context);
        this.context2 = context;
        this.listener = listener;
        this.title = title;
        buildItems(options);
    }

    /**
     * List form: copies the options into an exactly sized array and sets no title, so onCreate
     * hides the title view. A non-String element makes toArray throw ArrayStoreException.
     */
    public OptionSheet(Context context, ArrayList options, OptionListener listener) {
        super(context);
        String[] optionsArray = new String[options.size()];
        options.toArray(optionsArray);
        this.context2 = context;
        this.listener = listener;
        this.title = null;
        buildItems(optionsArray);
    }

    /**
     * Works in two passes: first it appends one item per option with its label, then it walks
     * every item in the list and sets its icon by exact, case-sensitive label match. A null option
     * throws NullPointerException at the string switch, and duplicate options give duplicate rows.
     */
    public final void buildItems(String[] options) {
        for (String option : options) {
            OptionItem item = new OptionItem();
            item.label = option;
            this.items.add(item);
        }
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            OptionItem item2 = (OptionItem) it.next();
            // Starting icon; every case below overwrites it except the three delete labels, whose
            // bare break leaves it in place. Example: label "删除" ends with 2131231255, while "拍摄"
            // ends with 2131231660.
            int icon = 2131231255;
            switch (item2.label) {
                case "创建快捷方式":
                    icon = 2131231625;
                    break;
                case "从相册选取":
                case "从相册选择":
                    icon = 2131231097;
                    break;
                case "提取安装包":
                    icon = 2131231108;
                    break;
                case "收藏此应用":
                case "收藏此网站":
                    icon = 2131231426;
                    break;
                case "删除":
                case "删除网站":
                case "永久删除":
                    break;
                case "拍摄":
                    icon = 2131231660;
                    break;
                case "拒绝":
                    icon = 2131231214;
                    break;
                case "生日":
                    icon = 2131231174;
                    break;
                case "相册":
                    icon = 2131231524;
                    break;
                case "编辑":
                case "编辑网站":
                    icon = 2131231286;
                    break;
                case "置顶":
                    icon = 2131231694;
                    break;
                case "倒数日":
                    icon = 2131231241;
                    break;
                case "已完成":
                    icon = 2131231274;
                    break;
                case "支付宝":
                    icon = 2131230846;
                    break;
                case "纪念日":
                    icon = 2131231459;
                    break;
                case "BUG反馈":
                    icon = 2131231160;
                    break;
                case "全网智能搜索":
                    icon = 2131231603;
                    break;
                case "分享应用":
                    icon = 2131231621;
                    break;
                case "功能建议":
                    icon = 2131231397;
                    break;
                case "取消收藏":
                    icon = 2131231711;
                    break;
                case "取消置顶":
                    icon = 2131231193;
                    break;
                case "回复评论":
                    icon = 2131231574;
                    break;
                case "微信支付":
                    icon = 2131230845;
                    break;
                case "提取图标":
                    icon = 2131231393;
                    break;
                case "查看详情":
                    icon = 2131231406;
                    break;
                case "选取Emoji":
                    icon = 2131231294;
                    break;
                case "恢复到原处":
                    icon = 2131231566;
                    break;
                // Any label not listed above gets this id.
                default:
                    icon = 2131231695;
                    break;
            }
            item2.iconRes = icon;
        }
    }

    /**
     * Inflation passes no parent and false, so inflate returns the layout's own root, which must
     * be a LinearLayout. The three required children are looked up in order, and the first missing
     * one stops setup with an exception.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.context2;
        // The constructor's context must be a AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();

        View inflate = inflater.inflate(2131558732, null, false);

        // i holds the id currently being looked up, so the exception below names the first view
        // not found; if only tv_title is missing, i ends as tv_title's id.
        int i = R.id.nested_scroll_view;
        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(inflate, R.id.nested_scroll_view);
        // The nested scroll view is only checked for presence and is not kept.
        if (nestedScrollView != null) {
            i = R.id.recyclerView_options;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.recyclerView_options);
            if (recyclerView != null) {
                i = R.id.tv_title;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_title);
                if (textView != null) {
                    LinearLayout root = (LinearLayout) inflate;
                    CallbackHolder binding = new CallbackHolder(root, recyclerView, textView, 5);
                    this.binding = binding;
                    setContentView(root);
                    getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(context, 2130968996, -1));
                    // The adapter receives the sheet itself rather than the items list.
                    final ToolboxAdapter adapter = new ToolboxAdapter(this, 13);
                    LinearLayoutManager layoutManager = new NoScrollLayoutManager();
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((RecyclerView) this.binding.primary).setLayoutManager(layoutManager);

                    ((RecyclerView) this.binding.primary).setAdapter(adapter);
                    // A null or empty title hides the title view with GONE, so it takes no space;
                    // the list constructor always takes this path.
                    if (this.title == null || this.title.isEmpty()) {
                        ((TextView) this.binding.secondary).setVisibility(View.GONE);
                    } else {
                        ((TextView) this.binding.secondary).setText(this.title);
                        ((TextView) this.binding.secondary).setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
