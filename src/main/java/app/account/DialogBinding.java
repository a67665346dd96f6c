package app.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.trademark.TrademarkInfo;
import app.trademark.TrademarkViewHolder;
import app.ui3.DialogActionCallback;
import app.util.AppUtils;

import com.elderex.toolbox.browse.urlBrowseActivity;

/**
 * One holder for several small layouts and results, told apart by kind. The views are kept untyped;
 * each caller casts the slot it reads to the view its layout holds.
 * 0: a bound view; 2: an Alipay pay result (resultStatus, result, memo); 17: light screen;
 * 18: pomodoro timeline; 19: ruler; 20: 15-day trend; 21: wallpaper tabs; 22: wheel list;
 * 23: feedback dialog; 24: day item; 25: image search card; 26: picked image row;
 * 27: membership function card; 29: the alert buttons of a trademark row (确定 / 复制 / 搜索).
 */
public final class DialogBinding implements DialogActionCallback {
    public final int kind;

    public Object root;
    public Object toolbar;
    public Object button;
    public Object content;
    public Object recyclerView;
    public Object timelineView;
    public Object ruler;
    public Object progressBar;
    public Object weatherView;
    public Object tabLayout;
    public Object viewPager;
    public Object fab;
    public Object titleView;
    public Object actionButton;
    public Object confirmButton;
    public Object submitButton;
    public Object inputField;
    public Object inputEdit;
    public Object input;
    public Object image;
    public Object container;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object nameText;
    public Object sizeText;
    public Object card;
    public Object closeIcon;
    public Object task;
    public Object handler;

    public String resultStatus;
    public String result;
    public String memo;

    public DialogBinding(int kind) {
        this.kind = kind;
    }

    public DialogBinding(Object view) {
        this.kind = 0;
        this.root = view;
    }

    public DialogBinding(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                this.root = first;
                this.button = second;
                this.ruler = third;
                break;
            case 24:
                this.root = first;
                this.image = second;
                this.container = third;
                break;
            case 27:
                this.root = first;
                this.card = second;
                this.closeIcon = third;
                break;
            default:
                this.primary = first;
                this.secondary = second;
                this.tertiary = third;
                break;
        }
    }

    public DialogBinding(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.root = first;
        switch (kind) {
            case 17:
                this.button = second;
                this.content = third;
                this.toolbar = fourth;
                break;
            case 18:
                this.recyclerView = second;
                this.timelineView = third;
                this.toolbar = fourth;
                break;
            case 20:
                this.progressBar = second;
                this.toolbar = third;
                this.weatherView = fourth;
                break;
            case 21:
                this.tabLayout = second;
                this.toolbar = third;
                this.viewPager = fourth;
                break;
            case 22:
                this.fab = second;
                this.recyclerView = third;
                this.toolbar = fourth;
                break;
            case 23:
                this.actionButton = second;
                this.confirmButton = second;
                this.submitButton = second;
                this.inputField = third;
                this.inputEdit = third;
                this.input = third;
                this.titleView = fourth;
                break;
            case 26:
                this.nameText = second;
                this.sizeText = third;
                this.image = fourth;
                break;
            default:
                this.primary = second;
                this.secondary = third;
                this.tertiary = fourth;
                break;
        }
    }

    /** The value of one "key={value}" part of an Alipay result string. */
    public static String extractValue(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
        // 复制
        TrademarkViewHolder holder = (TrademarkViewHolder) this.primary;
        Context context = holder.itemView.getContext();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(((TrademarkInfo) this.secondary).name, (String) this.tertiary));
        AppUtils.showFadingToast(context, "已复制到剪贴板");
    }

    @Override
    public void onNeutralClick() {
        // 搜索
        TrademarkViewHolder holder = (TrademarkViewHolder) this.primary;
        String name = ((TrademarkInfo) this.secondary).name;
        Intent intent = new Intent(holder.itemView.getContext(), (Class<?>) urlBrowseActivity.class);
        intent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(name) + "&form=QBLH");
        intent.putExtra("title", name);
        holder.itemView.getContext().startActivity(intent);
    }

    @Override
    public String toString() {
        return "resultStatus={" + this.resultStatus + "};memo={" + this.memo + "};result={" + this.result + "}";
    }
}
