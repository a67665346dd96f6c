/*
 * Bottom sheet that builds one of four layouts; the constructor records the kind in screenType and
 * stores its arguments in the loosely typed fields binding, mainBinding, host and extra. onCreate
 * switches on screenType, inflates the matching layout and looks up every required child view,
 * throwing if one is missing. It then wraps the views in a binding object and fills them: a
 * settings panel with two rows reflecting MMKV flags, an icon list, a checked option list with a
 * header, or a feedback form. Field roles differ per type, so each branch casts them to whatever
 * its constructor stored.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ThemedActivity;
import app.account.DialogBinding;
import app.binding.SettingsLayoutBinding;
import app.browse.MultiActionHandler;
import app.callbacks2.FeedbackSubmitRunnable;
import app.callbacks4.CallbackAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.download.ui.ClickDispatcher;
import app.list.ToolboxAdapter;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.theme2.CommonUtils;
import views.ViewFinder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.myViews.layoutmanager.NoScrollLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;

public final class OptionsScreen extends BaseSheet {

    /**
     * 0 is the settings panel, 1 the icon list, 2 the option list and 3 the feedback form.
     * onCreate sends every value other than 0, 1 and 2 to its default branch.
     */
    public final int screenType;
    /**
     * Type 0 holds the SheetActions, type 1 the IndexCallback. Types 2 and 3 overwrite it in onCreate
     * with their view binding.
     */
    public Object binding;
    /**
     * Type 2 stores its OptionSelectListener here, and types 0 and 1 put their view binding here
     * in onCreate.
     */
    public Object mainBinding;
    /**
     * This is the host activity for types 0 and 1 and the list of OptionItem for type 2; the
     * default branch casts it to Context.
     */
    public Object host;
    /**
     * Holds type 0's string argument, type 1's list of IconItem and type 2's header text; the
     * default branch compares it with "bug".
     */
    public Serializable extra;

    /**
     * With screenType 3, onCreate takes its default branch, which builds the feedback form.
     */
    public OptionsScreen(Context context) {
        super(context);
        this.screenType = 3;
    }

    /**
     * Type 0 keeps the callback in binding for the whole life of the sheet, because onCreate puts
     * this type's view binding in mainBinding instead.
     */
    public OptionsScreen(ThemedActivity hostActivity, String str, SheetActions callback) {
        super(hostActivity);
        this.screenType = 0;
        this.host = hostActivity;
        this.binding = callback;
        this.extra = str;
    }

    /**
     * Type 1 turns each label into an IconItem in the same order, and a second pass then picks an
     * icon for each one; an empty list leaves extra empty.
     */
    public OptionsScreen(Activity context, ArrayList list, IndexCallback callback) {
        super(context);
        this.screenType = 1;
        this.extra = new ArrayList();
        int size = list.size();
        String[] optionsArray = new String[size];
        // Copying into a String[] requires every element to be a String; an element of any other
        // type throws ArrayStoreException.
        list.toArray(optionsArray);
        this.host = context;
        this.binding = callback;
        for (String option : optionsArray) {
            IconItem item = new IconItem();
            item.label = option;
            ((ArrayList) this.extra).add(item);
        }
        // The string switch compares with equals, so only exact labels get a specific icon. The
        // two favourite labels share one resource, and any other label, such as "foo", takes the
        // default resource.
        for (IconItem item : (ArrayList<IconItem>) this.extra) {
            String label = item.label;
            int iconRes;
            switch (label) {
                case "创建快捷方式":
                    iconRes = 2131231625;
                    break;
                case "收藏此应用":
                case "收藏此网站":
                    iconRes = 2131231426;
                    break;
                case "支付宝":
                    iconRes = 2131230846;
                    break;
                case "删除网站":
                    iconRes = 2131231255;
                    break;
                case "取消收藏":
                    iconRes = 2131231711;
                    break;
                case "微信支付":
                    iconRes = 2131230845;
                    break;
                case "编辑网站":
                    iconRes = 2131231286;
                    break;
                default:
                    iconRes = 2131231695;
                    break;
            }
            item.iconRes = iconRes;
        }
    }

    /**
     * Type 2 marks options checked in place, so the caller's OptionItem objects change too, and
     * each option is added to the list held in host in its original order.
     */
    public OptionsScreen(Context context, ArrayList options, String initialSelected, String header, OptionSelectListener callback) {
        super(context);
        this.screenType = 2;
        this.host = new ArrayList();
        this.mainBinding = callback;
        ((ArrayList) this.host).clear();
        this.extra = header;
        for (OptionItem option : (ArrayList<OptionItem>) options) {
            // A non-empty initialSelected checks only options with exactly that title; otherwise
            // titles containing 全部 or 所有 are checked. Flags are only ever set, never cleared. For
            // example, initialSelected "A" with titles "全部" and "A" checks just "A", while a null
            // initialSelected checks "全部".
            if (initialSelected != null && !initialSelected.isEmpty()) {
                if (option.title.equals(initialSelected)) {
                    option.checked = true;
                }
            } else {
                String title = option.title;
                if (title.contains("全部") || title.contains("所有")) {
                    option.checked = true;
                }
            }
            ((ArrayList) this.host).add(option);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (this.screenType) {
            case 0: {
                super.onCreate(savedInstanceState);
                // host is the ThemedActivity from the type 0 constructor, and its inflater builds
                // the settings layout.
                ThemedActivity activity = (ThemedActivity) this.host;
                View view = activity.getLayoutInflater().inflate(2131558734, null, false);
                // missingId always holds the ID being looked up, so the exception below names the
                // first view that is missing.
                int missingId = 2131362231;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChild(view, 2131362231);
                if (linearLayout != null) {
                    missingId = 2131362233;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChild(view, 2131362233);
                    if (linearLayout2 != null) {
                        missingId = 2131362237;
                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChild(view, 2131362237);
                        if (linearLayout3 != null) {
                            missingId = 2131362238;
                            LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChild(view, 2131362238);
                            if (linearLayout4 != null) {
                                missingId = 2131362241;
                                LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findChild(view, 2131362241);
                                if (linearLayout5 != null) {
                                    missingId = 2131362247;
                                    LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findChild(view, 2131362247);
                                    if (linearLayout6 != null) {
                                        missingId = 2131362249;
                                        LinearLayout linearLayout7 = (LinearLayout) ViewFinder.findChild(view, 2131362249);
                                        if (linearLayout7 != null) {
                                            missingId = 2131362252;
                                            LinearLayout linearLayout8 = (LinearLayout) ViewFinder.findChild(view, 2131362252);
                                            if (linearLayout8 != null) {
                                                missingId = 2131362254;
                                                LinearLayout linearLayout9 = (LinearLayout) ViewFinder.findChild(view, 2131362254);
                                                if (linearLayout9 != null) {
                                                    missingId = 2131362258;
                                                    LinearLayout linearLayout10 = (LinearLayout) ViewFinder.findChild(view, 2131362258);
                                                    if (linearLayout10 != null) {
                                                        missingId = 2131362991;
                                                        ImageView imageView = (ImageView) ViewFinder.findChild(view, 2131362991);
                                                        if (imageView != null) {
                                                            missingId = 2131362987;
                                                            ImageView imageView2 = (ImageView) ViewFinder.findChild(view, 2131362987);
                                                            if (imageView2 != null) {
                                                                missingId = 2131364449;
                                                                TextView textView = (TextView) ViewFinder.findChild(view, 2131364449);
                                                                if (textView != null) {
                                                                    missingId = 2131364453;
                                                                    TextView textView2 = (TextView) ViewFinder.findChild(view, 2131364453);
                                                                    if (textView2 != null) {
                                                                        // The binding is built only once all fourteen
                                                                        // children are found; the root is cast to
                                                                        // LinearLayout, so the layout's root must be one.
                                                                        this.mainBinding = new SettingsLayoutBinding((LinearLayout) view, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, imageView, imageView2, textView, textView2);
                                                                        setContentView((LinearLayout) view);
                                                                        // The navigation bar takes the colour of a theme
                                                                        // attribute, or -1 if it does not resolve; the other
                                                                        // branches do the same.
                                                                        getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(activity, 2130968996, -1));
                                                                        // Both flags default to false when their keys are
                                                                        // absent from the default MMKV instance.
                                                                        boolean noPic = MMKV.defaultMMKV().getBoolean("noPic", false);
                                                                        boolean pcMode = MMKV.defaultMMKV().getBoolean("pc_mode", false);
                                                                        // noPic chooses rowAlpha's image and rowLightness's
                                                                        // text, and pc_mode below does the same for rowRgb
                                                                        // and rowSaturation. After that, ten rows each get a
                                                                        // SheetActionClickListener holding the sheet and its
                                                                        // own index from 0 to 9.
                                                                        if (noPic) {
                                                                            ((ImageView) ((SettingsLayoutBinding) this.mainBinding).rowAlpha).setImageResource(2131231525);
                                                                            ((SettingsLayoutBinding) this.mainBinding).rowLightness.setText("有图");
                                                                        } else {
                                                                            ((ImageView) ((SettingsLayoutBinding) this.mainBinding).rowAlpha).setImageResource(2131231385);
                                                                            ((SettingsLayoutBinding) this.mainBinding).rowLightness.setText("无图");
                                                                        }
                                                                        if (pcMode) {
                                                                            ((ImageView) ((SettingsLayoutBinding) this.mainBinding).rowRgb).setImageResource(2131231520);
                                                                            ((SettingsLayoutBinding) this.mainBinding).rowSaturation.setText("手机");
                                                                        } else {
                                                                            ((ImageView) ((SettingsLayoutBinding) this.mainBinding).rowRgb).setImageResource(2131231509);
                                                                            ((SettingsLayoutBinding) this.mainBinding).rowSaturation.setText("桌面");
                                                                        }
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).swatchImage).setOnClickListener(new SheetActionClickListener(this, 0));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).rowHue).setOnClickListener(new SheetActionClickListener(this, 1));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).titleText).setOnClickListener(new SheetActionClickListener(this, 2));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).rowHsl).setOnClickListener(new SheetActionClickListener(this, 3));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).previewImage).setOnClickListener(new SheetActionClickListener(this, 4));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).valueText).setOnClickListener(new SheetActionClickListener(this, 5));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).rowPreview).setOnClickListener(new SheetActionClickListener(this, 6));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).rowHex).setOnClickListener(new SheetActionClickListener(this, 7));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).rowCmyk).setOnClickListener(new SheetActionClickListener(this, 8));
                                                                        ((LinearLayout) ((SettingsLayoutBinding) this.mainBinding).rowCopy).setOnClickListener(new SheetActionClickListener(this, 9));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached when any lookup returns null; getResourceName turns the id in
                // missingId into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {
                // For type 1, binding still holds the IndexCallback, and mainBinding receives the
                // root and RecyclerView wrapped in a CallbackAdapter.
                super.onCreate(savedInstanceState);
                Activity hostActivity = (Activity) this.host;
                // host must be an AppCompatActivity for this cast to succeed.
                View view = ((AppCompatActivity) hostActivity).getLayoutInflater().inflate(2131558735, null, false);
                int missingId = 2131363961;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(view, 2131363961);
                if (recyclerView != null) {
                    this.mainBinding = new CallbackAdapter((LinearLayout) view, recyclerView);
                    setContentView((LinearLayout) view);
                    getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(hostActivity, 2130968996, -1));
                    // The adapter receives the sheet itself together with the value 14.
                    ToolboxAdapter adapter = new ToolboxAdapter(this, 14);
                    // Rows are laid out vertically by a NoScrollLayoutManager.
                    NoScrollLayoutManager layoutManager = new NoScrollLayoutManager();
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    ((RecyclerView) ((CallbackAdapter) this.mainBinding).payload).setLayoutManager(layoutManager);
                    ((RecyclerView) ((CallbackAdapter) this.mainBinding).payload).setAdapter(adapter);
                    return;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 2: {
                // Type 2 inflates with the sheet's own inflater because host holds the option list
                // here, not an activity.
                super.onCreate(savedInstanceState);
                View view = getLayoutInflater().inflate(2131558765, null, false);
                int missingId = 2131363945;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(view, 2131363945);
                if (recyclerView != null) {
                    // The header id is copied into missingId only when the header lookup fails, so
                    // a missing RecyclerView still reports its own id.
                    int headerId = 2131364447;
                    TextView textView = (TextView) ViewFinder.findChild(view, 2131364447);
                    if (textView != null) {
                        // binding is replaced by the view binding while the listener stays in
                        // mainBinding, and the header TextView then shows the text from extra.
                        this.binding = new MultiActionHandler((LinearLayout) view, recyclerView, textView, 9);
                        setContentView((LinearLayout) view);
                        getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(this.context, 2130968996, -1));
                        // The adapter receives the sheet and the value 18, and a vertical
                        // baseLinearLayoutManager lays out its rows.
                        ToolboxAdapter toolboxAdapter = new ToolboxAdapter(this, 18);
                        baseLinearLayoutManager baselinearlayoutmanager = new baseLinearLayoutManager();
                        baselinearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
                        ((RecyclerView) ((MultiActionHandler) this.binding).target).setLayoutManager(baselinearlayoutmanager);
                        ((RecyclerView) ((MultiActionHandler) this.binding).target).setAdapter(toolboxAdapter);
                        ((TextView) ((MultiActionHandler) this.binding).source).setText((String) this.extra);
                        return;
                    }
                    missingId = headerId;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                // In the default branch, host is cast to Context and then to AppCompatActivity, so
                // it must be one.
                super.onCreate(savedInstanceState);
                Context context = (Context) this.host;
                View view = ((AppCompatActivity) context).getLayoutInflater().inflate(2131558733, null, false);
                int missingId = 2131362095;
                MaterialButton materialButton = (MaterialButton) ViewFinder.findChild(view, 2131362095);
                if (materialButton != null) {
                    missingId = 2131362658;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChild(view, 2131362658);
                    if (textInputEditText != null) {
                        missingId = 2131364324;
                        // The TextInputLayout only has to exist; it is not kept in the binding.
                        if (((TextInputLayout) ViewFinder.findChild(view, 2131364324)) != null) {
                            missingId = 2131364447;
                            TextView textView = (TextView) ViewFinder.findChild(view, 2131364447);
                            if (textView != null) {
                                // binding is replaced by the form's view binding.
                                this.binding = new DialogBinding((ConstraintLayout) view, materialButton, textInputEditText, textView, 23);
                                setContentView((ConstraintLayout) view);
                                getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(context, 2130968996, -1));
                                // "bug".equals is null-safe, so a null extra chooses the second
                                // title. The action button then gets a ClickDispatcher with the
                                // sheet and 21, and the input takes focus. A
                                // FeedbackSubmitRunnable is then posted to the input's message
                                // queue.
                                if ("bug".equals((String) this.extra)) {
                                    ((TextView) ((DialogBinding) this.binding).titleView).setText("BUG反馈");
                                } else {
                                    ((TextView) ((DialogBinding) this.binding).titleView).setText("功能建议");
                                }
                                ((MaterialButton) ((DialogBinding) this.binding).actionButton).setOnClickListener(new ClickDispatcher(this, 21));
                                ((TextInputEditText) ((DialogBinding) this.binding).inputField).requestFocus();
                                ((TextInputEditText) ((DialogBinding) this.binding).inputField).post(new FeedbackSubmitRunnable(this, 0));
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
