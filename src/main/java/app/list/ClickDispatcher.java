/*
 * Routes clicks from many list rows and dialogs through one View.OnClickListener, whose behaviour
 * is chosen by an integer action code fixed at construction. The three Object fields carry what
 * each case needs: usually an adapter or activity in target, a model item or binding in data, and
 * a view holder, dialog or view in holder. Each case casts them to its own types, so a caller must
 * pair each code with matching objects, or onClick throws ClassCastException. Cases toggle
 * selection state held by the host activity or adapter, show detail dialogs with button callbacks,
 * save values to MMKV or LitePal, or start downloads and activities.
 */
package app.list;

import com.google.android.material.color.MaterialColors;
import app.async.CameraSessionTask;
import app.async.UiTaskRunnable;

import app.home.FunctionAdapter;
import app.home.OptionViewHolder;

import app.todo.TodoListFragment;
import app.todo.TodoViewHolder;
import app.todo.SubTodoViewHolder;
import app.todo.TodoItemViewHolder;

import app.ui3.DialogManager;
import app.ui3.BaseSheet;

import app.cache2.DialogConfig;
import app.cache2.ClickAction;

import app.cache.ActivityFunctionAddBinding;

import app.download.ui.DownloadTaskAdapter;
import app.download.ui.TaskActionListener;
import app.download.ui.TaskViewHolder;

import app.listing.ItemViewHolder;
import app.listing.ListItem;

import app.calorie.FoodItem;
import app.calorie.CalorieItemViewHolder;

import app.favor.ui.CollectionItemHolder;

import highereducation.HigherEducationEntry;
import app.highereducation.HigherEducationViewHolder;

import app.ui.handlers.ItemData;

import app.habit.HabitTodoAdapter;

import app.tasks3.RecognitionRecord;
import app.tasks3.DispatchRunnable;

import app.garbage.GarbageItem;

import app.stock.StockItem;
import app.stock.StockViewHolder;

import app.telrilor.TelriLor;
import app.telrilor.LinesViewHolder;

import whitenoise.NoiseTrack;
import whitenoise.WhiteNoiseViewHolder;

import alipay.BindingHolder;

import app.dispatch2.TaskDispatcher;

import app.placesearch.StringHolder;
import app.placesearch.PlaceSearchViewHolder;

import ui.support.CallbackHolder;

import app.account.DialogBinding;

import app.trademark.TrademarkInfo;
import app.trademark.TrademarkViewHolder;

import app.shortcut.ActivityItemHolder;

import com.google.android.material.snackbar.Snackbar;

import app.browse.MultiActionHandler;

import app.browse2.ActionHolder;

import app.config.ApiUrls;

import app.download2.DownloadSession;

import app.util.AppUtils;
import app.util.CommonUtils;


import app.days.DayLabelHolder;

import app.listeners.MultiTypeAdapter;

import ui.icprecord.IcpRecordItem;
import ui.icprecord.IcpRecordViewHolder;

import app.adapter2.ItemHolder;
import app.textinfo.TextItem;

import app.math.DecimalMath;

import app.callbacks.DownloadListener2;

import http.HttpClient;

import app.format.CountFormatter;

import v6.StoredItem;

import app.exception.AppException;

import androidx.appcompat.app.AlertDialog;

import app.text.EditTextUtil;

import androidx.core.view.ViewCompat;

import app.transition.ActivityOptionsHelper;

import app.text.StringUtils;


import app.report.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.bigcard;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.group;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.blackwhiteblockgame.blackwhiteActivity;
import com.elderex.toolbox.functions.companyquery.CompanyDetailActivity;
import com.elderex.toolbox.functions.days.DayLabelSortActivity;
import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionResultActivity;
import com.elderex.toolbox.functions.todo.TodoTagSortActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.whitenoise.WhiteNoiseActivity;
import com.elderex.toolbox.main.favor.FunctionAddActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

/**
 * A single listener class whose onClick is a switch over action; codes 0 to 28 have their own
 * cases, and every other value, negative ones included, reaches the default day-label deletion
 * case.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; it is final, so one instance always performs the same
     * action.
     */
    public final int action;
    /**
     * Usually the adapter or activity that owns the clicked row; several cases reach the host
     * activity through it.
     */
    public final Object target;
    /**
     * The clicked item or a dialog binding; its type depends on action, for example a
     * download_task in cases 0, 1, 17 and 18.
     */
    public final Object data;
    /**
     * The row's view holder, or a dialog, sheet or view, as each case casts it.
     */
    public final Object holder;

    // The fourth argument is not used.
    public ClickDispatcher(DownloadTaskAdapter adapter, download_task task, RecyclerView.ViewHolder viewHolder,
            int ignored, int action) {
        // Fills the same fields as the general constructor, with the adapter as target, the task
        // as data and the holder as holder; this layout fits cases 17 and 18, which cast to these
        // types.
        this.action = action;
        this.target = adapter;
        this.data = task;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        Object holder = this.holder;
        Object data = this.data;
        Object target = this.target;

        // Each case re-casts the shared fields, so the code passed at construction must match the
        // objects given with it.
        switch (action) {
            case 0: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                // getClass() dereferences the adapter, so a null target throws
                // NullPointerException here before any state changes; the same call appears in
                // many cases below.
                adapter.getClass();

                download_task task = (download_task) data;
                // The flag is flipped first, so the branch below sees the new state: a row that
                // was unchecked now takes the checked branch.
                task.setChecked(!task.isChecked());
                ContentViewHolder contentHolder = (ContentViewHolder) holder;
                SnifferResourceListActiviy activity = (SnifferResourceListActiviy) adapter.host;

                if (task.isChecked()) {
                    // The URL map and checkedCount change together, one entry and one count per
                    // check; checking two rows gives a count of 2 and two keys, and unchecking one
                    // brings the count back to 1.
                    activity.selected.put(task.getUrl(), Boolean.TRUE);
                    ((ImageView) contentHolder.binding.switchToggle).setImageResource(R.drawable.ic_a106);
                    activity.checkedCount++;
                } else {
                    activity.selected.remove(task.getUrl());
                    ((ImageView) contentHolder.binding.switchToggle).setImageResource(R.drawable.customshape);
                    activity.checkedCount--;
                }
                // Runs after the count changes, so the activity's buttons reflect the new
                // selection size.
                activity.updateButtons();
                break;
            }
            // Same selection toggle as case 0; only the holder type whose binding carries the
            // switch icon differs.
            case 1: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                adapter.getClass();

                download_task task = (download_task) data;
                task.setChecked(!task.isChecked());
                BindingViewHolder bindingHolder = (BindingViewHolder) holder;
                SnifferResourceListActiviy activity = (SnifferResourceListActiviy) adapter.host;

                if (task.isChecked()) {
                    activity.selected.put(task.getUrl(), Boolean.TRUE);
                    ((ImageView) bindingHolder.binding.switchToggle).setImageResource(R.drawable.ic_a106);
                    activity.checkedCount++;
                } else {
                    activity.selected.remove(task.getUrl());
                    ((ImageView) bindingHolder.binding.switchToggle).setImageResource(R.drawable.customshape);
                    activity.checkedCount--;
                }
                activity.updateButtons();
                break;
            }
            case 2: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                adapter.getClass();
                ImageView icon = ((ItemViewHolder) data).icon;
                ListItem item = (ListItem) holder;
                BingWallpaperActivity activity = (BingWallpaperActivity) adapter.host;

                // Opens the photo viewer with the wallpaper URL and title for the tapped item.
                Intent intent = new Intent(activity, PhotoViewerActivity.class);
                intent.putExtra("image_url", item.url);
                intent.putExtra("image_title", item.title);
                // The icon's transition name goes both into the extras and into the
                // scene-transition options, so the viewer can give its shared element the same
                // name.
                intent.putExtra("transition_name", ViewCompat.getTransitionName(icon));

                activity.startActivity(intent, ActivityOptionsHelper.makeSceneTransitionAnimation(activity, icon,
                        ViewCompat.getTransitionName(icon)).toBundle()
                );
                break;
            }
            case 3: {
                ActivityFunctionAddBinding binding = (ActivityFunctionAddBinding) data;
                AlertDialog dialog = (AlertDialog) holder;
                blackwhiteActivity activity = (blackwhiteActivity) target;
                activity.getClass();

                // Any field that is empty or not an integer makes parseInt throw, which the catch
                // below turns into a toast; nothing is saved and the dialog stays open.
                try {
                    int init = Integer.parseInt(((EditText) binding.inputA).getText().toString());
                    boolean autoUp = ((MaterialSwitch) binding.switchA).isChecked();
                    int acc = Integer.parseInt(((EditText) binding.inputC).getText().toString());
                    // inputB feeds the vertical count and inputD the horizontal count, so the
                    // field order in the binding does not follow the letter order.
                    int verticalCount = Integer.parseInt(((EditText) binding.inputB).getText().toString());
                    int horizontalCount = Integer.parseInt(((EditText) binding.inputD).getText().toString());

                    // All four numbers must be positive before anything is written; entering 0 in
                    // any field shows the invalid-value toast and saves none of the five keys.
                    if (init > 0 && acc > 0 && verticalCount > 0 && horizontalCount > 0) {
                        MMKV.defaultMMKV().encode("blackwhite_speed_init", init);
                        MMKV.defaultMMKV().encode("blackwhite_speed_up", autoUp);
                        MMKV.defaultMMKV().encode("blackwhite_acceleration", acc);
                        MMKV.defaultMMKV().encode("blackwhite_vertical_count", verticalCount);
                        MMKV.defaultMMKV().encode("blackwhite_horizontal_count", horizontalCount);

                        AppUtils.showToast(activity, "设置已保存");
                        // The dialog is dismissed only after every key is written, so a failed
                        // parse leaves it open for correction.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(activity, "请输入有效的参数值", Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "请输入有效的数字", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 4: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                adapter.getClass();

                NoiseTrack track = (NoiseTrack) data;
                boolean downloaded = track.downloaded;
                WhiteNoiseActivity activity = (WhiteNoiseActivity) adapter.host;
                
                // A track not yet downloaded is queued for download; a downloaded one toggles
                // playback instead.
                if (!downloaded) {
                    WhiteNoiseViewHolder noiseHolder = (WhiteNoiseViewHolder) holder;
                    ProgressBar progressBar = noiseHolder.progress;
                    activity.getClass();
                    
                    // Creates the cache directory when it is missing before the download is
                    // queued.
                    File file = new File(activity.getCacheDir().getAbsolutePath());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String title = track.filePath;
                    StoredItem item = new StoredItem();
                    String uri = track.url;
                    // An empty URL or file path throws AppException out of onClick; nothing here
                    // catches it.
                    if (TextUtils.isEmpty(uri)) {
                        throw new AppException("uri cannot be null.");
                    }
                    item.uri = uri;
                    if (TextUtils.isEmpty(title)) {
                        throw new AppException("path cannot be null.");
                    } else {
                        item.path = title;
                    }
                    System.currentTimeMillis();
                    // TextUtils.isEmpty(null) is true, so the download id is always set to the
                    // URL.
                    if (TextUtils.isEmpty(null)) {
                        item.id = uri;
                    } else {
                        item.id = null;
                    }
                    // The listener receives the activity, the row's progress bar and the track.
                    item.listener = new BindingHolder(activity, progressBar, track,
                            3);

                    activity.downloader.addTask(item);
                } else {
                    WhiteNoiseActivity.togglePlayback(activity, track);
                }
                break;
            }
            case 5: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                GarbageItem item = (GarbageItem) data;
                // The dialog text puts the description first and the category second, separated by
                // a blank line.
                String message = "垃圾描述：" + item.description + "\n\n包含物品：" + item.category;
                
                DialogManager instance = DialogManager.getInstance();
                Context context = ((app.garbage.BindingViewHolder) holder).itemView.getContext();
                String name = item.name;
                DialogConfig config = new DialogConfig(6);
                
                instance.getClass();
                // Only the first button has text; the other two button labels are empty strings.
                DialogManager.showAlertOnMainThread(config, context, name, message, "确定", "", "", true);
                break;
            }
            case 6: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                StockItem item = (StockItem) data;
                String date = item.date;
                String open = item.open;
                String close = item.close;
                String high = item.high;
                String low = item.low;
                String vol = item.volume;
                String amount = item.amount;
                String amp = item.amplitude;
                String rate = item.changePercent;
                String money = item.changeAmount;
                String hand = item.turnover;
                
                // Arguments alternate label then value, so the text lists date, open, close, high,
                // low, volume, amount, amplitude, change percent, change amount and turnover in
                // that order.
                StringBuilder sb = StringUtils.newBuilder("日期：", date, "\n\n开盘价：", open, "\n收盘价：");
                DecimalMath.appendValues(sb, close, "\n最高价：", high, "\n最低价：");
                DecimalMath.appendValues(sb, low, "\n\n成交量：", vol, "\n成交额：");
                DecimalMath.appendValues(sb, amount, "\n振幅：", amp, "\n涨跌幅：");
                DecimalMath.appendValues(sb, rate, "\n涨跌额：", money, "\n换手率：");
                sb.append(hand);
                
                DialogManager instance = DialogManager.getInstance();
                Context context = ((StockViewHolder) holder).itemView.getContext();
                DialogConfig config = new DialogConfig(7);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(config, context, "详细信息", sb.toString(), "确定", "", "", true);
                break;
            }
            case 7: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                DialogManager instance = DialogManager.getInstance();
                RecyclerView.ViewHolder rowHolder = (RecyclerView.ViewHolder) data;
                Context context = rowHolder.itemView.getContext();
                app.search.WordEntry item = (app.search.WordEntry) holder;
                
                String title = item.word;
                String content = item.content;
                // The callback keeps the row holder and the word entry, for the dialog's second
                // button, labelled copy.
                TaskDispatcher callback = new TaskDispatcher(12, rowHolder, item, false);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(callback, context, title, content, "确定", "复制", "", true);
                break;
            }
            case 8: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                StringBuilder details = new StringBuilder();
                TelriLor info = (TelriLor) data;
                
                // Director and actor lines are added only when non-empty, each followed by a blank
                // line.
                if (!TextUtils.isEmpty(info.directors)) {
                    details.append("导演：").append(info.directors).append("\n\n");
                }
                if (!TextUtils.isEmpty(info.actors)) {
                    details.append("演员：").append(info.actors).append("\n\n");
                }
                details.append("台词：\n");
                
                // Lines are joined with newlines and each is prefixed with a dash; for two lines a
                // and b the text ends "- a\n- b". A null or empty list leaves only the heading.
                ArrayList lines = info.allZhWord;
                if (lines != null && !lines.isEmpty()) {
                    for (int i = 0; i < lines.size(); i++) {
                        if (i > 0) details.append("\n");
                        details.append("- ").append((String) lines.get(i));
                    }
                }
                
                DialogManager instance = DialogManager.getInstance();
                LinesViewHolder linesHolder = (LinesViewHolder) holder;
                Context context = linesHolder.itemView.getContext();
                String title = info.title;
                String message = details.toString();
                // The callback receives the StringBuilder itself rather than the finished string,
                // together with the holder and the info object.
                BindingHolder callback = new BindingHolder(linesHolder, details, info, 8, false);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(callback, context, title, message, "确定", "复制", "搜索", true);
                break;
            }
            case 9: {
                app.calorie.MultiTypeAdapter adapter = (app.calorie.MultiTypeAdapter) target;
                adapter.getClass();
                
                FoodItem item = (FoodItem) data;
                // Calories are cast to long before formatting, so any fraction is dropped from the
                // count shown per 100 g.
                String message = "食物：" + item.name + "\n热量：" + CountFormatter.formatCount((long) item.calories) + " 千卡/100克\n\n营养信息：" + item.note;
                
                DialogManager instance = DialogManager.getInstance();
                Context context = ((CalorieItemViewHolder) holder).itemView.getContext();
                // The callback gets the adapter and food item; the first button is labelled search
                // and the second cancel.
                ClickAction callback = new ClickAction(18, adapter, item, false);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(callback, context, "卡路里详情", message, "搜索", "取消", "", true);
                break;
            }
            case 10: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                adapter.getClass();
                
                CollectionItemHolder checkHolder = (CollectionItemHolder) data;
                // isChecked holds the state before the flip, so !isChecked below means the box has
                // just become checked.
                boolean isChecked = ((CheckBox) checkHolder.binding.owner).isChecked();
                ((CheckBox) checkHolder.binding.owner).setChecked(!isChecked);
                
                function func = (function) holder;
                FunctionAddActivity activity = (FunctionAddActivity) adapter.host;
                
                // The set of chosen names is keyed by function title, which is added when checked
                // and removed when unchecked.
                if (!isChecked) { 
                    activity.existingNames.add(func.getTitle());
                } else {
                    activity.existingNames.remove(func.getTitle());
                }
                break;
            }
            case 11: {
                ZalvalixListActivity activity = (ZalvalixListActivity) target;
                activity.getClass();
                
                ActivityFunctionAddBinding binding = (ActivityFunctionAddBinding) data;
                // Title comes from inputB and content from inputA.
                String title = EditTextUtil.getText((EditText) binding.inputB);
                String content = EditTextUtil.getText((EditText) binding.inputA);

                // If either field is empty a toast is shown and the method returns early, so the
                // sheet stays open and nothing is saved.
                if (title.isEmpty() || content.isEmpty()) {
                    AppUtils.showToast(activity, "标题和内容不能为空");
                    return;
                }

                Zalvalix zalvalix = new Zalvalix();
                zalvalix.setTitle(title);
                zalvalix.setContent(content);
                zalvalix.setCreateTime(System.currentTimeMillis());
                // The record is saved before the list is reloaded, so the reload includes it.
                zalvalix.save();

                activity.loadTeleprompters();
                ((BaseSheet) holder).dismiss();
                AppUtils.showToast(activity.self, "保存成功");
                break;
            }
            case 12: {
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.getClass();
                // data holds the local file path and holder holds the download URL.
                String path = (String) data;
                
                File file = new File(path);
                // An existing file is opened or shared at once; otherwise it is downloaded to that
                // same path.
                if (file.exists()) {
                    CommonUtils.openOrShareFile(mainActivity.self, path, false);
                } else {
                    // The download manager is fetched with the application context rather than the
                    // activity.
                    DownloadSession session = DownloadService.getDownloadManager(mainActivity.getApplicationContext());
                    StoredItem item = new StoredItem();
                    String uri = (String) holder;

                    if (android.text.TextUtils.isEmpty(uri)) {
                        throw new AppException("uri cannot be null.");
                    }
                    item.uri = uri;

                    if (android.text.TextUtils.isEmpty(path)) {
                        throw new AppException("path cannot be null.");
                    } else {
                        item.path = path;
                    }
                    System.currentTimeMillis();

                    // isEmpty(null) is true, so the id is always the URL, as in case 4.
                    if (android.text.TextUtils.isEmpty(null)) {
                        item.id = uri;
                    } else {
                        item.id = null;
                    }

                    // The listener gets the activity and the target path.
                    item.listener = new TaskDispatcher(23, mainActivity, path);

                    session.addTask(item);
                }
                break;
            }
            case 13: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                ItemData itemData = (ItemData) data;
                String label = itemData.label;
                String value = itemData.value;
                String unit = itemData.unit;
                
                // The dialog shows the label as the model name, value as the guide price and unit
                // as the dealer price.
                StringBuilder content = StringUtils.newBuilder("车型名称：", label, "\n\n官方指导价：", value, "\n经销商参考价：");
                content.append(unit);
                
                DialogManager instance = DialogManager.getInstance();
                app.ui.handlers.ItemViewHolder itemHolder = (app.ui.handlers.ItemViewHolder) holder;
                Context context = itemHolder.itemView.getContext();
                // The callback keeps the holder and item for the second button, labelled search.
                ClickAction callback = new ClickAction(23, itemHolder, itemData);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(callback, context, "车型详情", content.toString(), "确定", "搜索", "", true);
                break;
            }
            case 14: {
                FunctionAdapter adapter = (FunctionAdapter) target;
                // The work is posted to the adapter's handler, so it runs after this click returns
                // instead of inside it.
                adapter.handler.post(new UiTaskRunnable(adapter, (OptionViewHolder) data, (group) holder, 8));
                break;
            }
            case 15: {
                FunctionAdapter adapter = (FunctionAdapter) target;
                adapter.getClass();
                
                bigcard card = (bigcard) data;
                // The closed flag is stored first, keyed by card id; a card with id 5 gets
                // "bigcardId_5_Close" = true, so it stays closed even if it is not in the list
                // now.
                MMKV.defaultMMKV().encode("bigcardId_" + card.getId() + "_Close", true);

                ArrayList list = adapter.items;
                // Only a present card is removed; indexOf returns -1 when it is missing, and then
                // the list and adapter are left untouched.
                int index = list.indexOf((function) holder);
                if (index != -1) {
                    list.remove(index);
                    // The item is removed from the backing list before notifyItemRemoved, so the
                    // adapter's count agrees with the list when it refreshes.
                    adapter.notifyItemRemoved(index);
                }
                break;
            }
            case 16: {
                TextRecognitionResultActivity activity = (TextRecognitionResultActivity) target;
                activity.getClass();

                RecognitionRecord record = (RecognitionRecord) data;
                // The record's selection flag is flipped, and its text view turns blue when
                // selected or translucent black when not.
                boolean newSelected = !record.selected;
                record.selected = newSelected;

                TextView textView = (TextView) holder;
                if (newSelected) {
                    textView.setBackgroundColor(Color.parseColor("#3498db"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#80000000"));
                }

                ArrayList selectedRecords = new ArrayList();
                StringBuilder combinedText = new StringBuilder();
                ArrayList<RecognitionRecord> allRecords = activity.results;

                // Selected records are gathered by scanning every result in list order, so the
                // selection is always rebuilt from the records' own flags rather than updated by
                // increments.
                for (RecognitionRecord currentRecord : allRecords) {
                    if (currentRecord.selected) {
                        selectedRecords.add(currentRecord);
                        if (combinedText.length() > 0) {
                            combinedText.append("\n");
                        }
                        combinedText.append(currentRecord.text);
                    }
                }

                // With nothing selected the four buttons act on the full text, otherwise on the
                // selection; deselecting the last selected record switches all four labels back to
                // full-text wording.
                boolean isEmpty = selectedRecords.isEmpty();
                ((MaterialButton) activity.binding.tertiary).setText(isEmpty ? "复制全文" : "复制选中");
                ((MaterialButton) activity.binding.holder).setText(isEmpty ? "分享全文" : "分享选中");
                ((MaterialButton) activity.binding.secondary).setText(isEmpty ? "翻译全文" : "翻译选中");
                ((MaterialButton) activity.binding.primary).setText(isEmpty ? "提取全文" : "提取选中");
                break;
            }
            case 17: {
                DownloadTaskAdapter adapter = (DownloadTaskAdapter) target;
                download_task task = (download_task) data;
                
                // In selection mode a tap toggles the task; otherwise it is passed to the listener
                // as a normal click when a listener is set.
                if (adapter.selectionMode) {
                    task.setChecked(!task.isChecked());
                    app.download.ui.ItemViewHolder downloadHolder = (app.download.ui.ItemViewHolder) holder;
                    ((CardView) downloadHolder.binding.previewCard).setCardBackgroundColor(
                        task.isChecked() ? adapter.checkedColor : adapter.normalColor
                    );
                    
                    if (task.isChecked()) {
                        // spanCount is moved by one per toggle and passed to the listener; two
                        // checks and one uncheck report 1.
                        adapter.spanCount++;
                    } else {
                        adapter.spanCount--;
                    }
                    adapter.listener.onItemRemoved(adapter.spanCount);
                } else {
                    TaskActionListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onTaskClick(task);
                    }
                }
                break;
            }
            // Same logic as case 17; only the holder type and the binding view used as the card
            // differ.
            case 18: {
                DownloadTaskAdapter adapter = (DownloadTaskAdapter) target;
                download_task task = (download_task) data;
                
                if (adapter.selectionMode) {
                    task.setChecked(!task.isChecked());
                    TaskViewHolder taskHolder = (TaskViewHolder) holder;
                    ((CardView) taskHolder.binding.switchToggle).setCardBackgroundColor(
                        task.isChecked() ? adapter.checkedColor : adapter.normalColor
                    );
                    
                    if (task.isChecked()) {
                        adapter.spanCount++;
                    } else {
                        adapter.spanCount--;
                    }
                    adapter.listener.onItemRemoved(adapter.spanCount);
                } else {
                    TaskActionListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onTaskClick(task);
                    }
                }
                break;
            }
            case 19: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                StringBuilder infoBuilder = new StringBuilder();
                HigherEducationEntry item = (HigherEducationEntry) data;
                
                // Each field is added only when non-null and non-empty, followed by a blank line,
                // so missing fields leave no empty labels.
                if (item.province != null && !item.province.isEmpty()) {
                    infoBuilder.append("所在省份：").append(item.province).append("\n\n");
                }
                if (item.city != null && !item.city.isEmpty()) {
                    infoBuilder.append("所在城市：").append(item.city).append("\n\n");
                }
                if (item.town != null && !item.town.isEmpty()) {
                    infoBuilder.append("所在区县：").append(item.town).append("\n\n");
                }
                if (item.level != null && !item.level.isEmpty()) {
                    infoBuilder.append("学历层次：").append(item.level).append("\n\n");
                }
                if (item.type != null && !item.type.isEmpty()) {
                    infoBuilder.append("高校类型：").append(item.type).append("\n\n");
                }
                if (item.remark != null && !item.remark.isEmpty()) {
                    infoBuilder.append("学校性质：").append(item.remark).append("\n\n");
                }

                String message = infoBuilder.toString();
                // Removes the separator left after the last added field; with province and city
                // only, the text ends with the city value. When no field is set the message stays
                // empty.
                if (message.endsWith("\n\n")) {
                    message = StringUtils.trimEnd(2, 0, message);
                }
                
                DialogManager instance = DialogManager.getInstance();
                HigherEducationViewHolder educationHolder = (HigherEducationViewHolder) holder;
                Context context = educationHolder.itemView.getContext();
                String title = item.name;
                // The callback gets the holder, the entry and the finished message; the first
                // button is labelled search and the second copy.
                BindingHolder callback = new BindingHolder(educationHolder, item, message, 12, false);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(callback, context, title, message, "搜索", "复制", "", true);
                break;
            }
            case 20: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                IcpRecordItem item = (IcpRecordItem) data;
                String unitName = item.unitName;
                String unitType = item.unitType;
                String domain = item.domainName;
                String license = item.serviceLicense;
                String date = item.auditDate;
                
                // Arguments alternate label then value, so each field value follows the label
                // before it.
                StringBuilder details = StringUtils.newBuilder("域名：", unitName, "\n\n主办单位：", unitType, "\n\n备案号：");
                DecimalMath.appendValues(details, domain, "\n\n单位性质：", license, "\n\n审核时间：");
                details.append(date);
                
                String message = details.toString();
                DialogManager instance = DialogManager.getInstance();
                IcpRecordViewHolder icpHolder = (IcpRecordViewHolder) holder;
                Context context = icpHolder.itemView.getContext();
                MultiActionHandler callback = new MultiActionHandler(16, icpHolder, message, false);
                
                instance.getClass();
                // The copy action is on the third button, and the second button label is empty.
                DialogManager.showAlertOnMainThread(callback, context, "备案信息详情", message, "确定", "", "复制", true);
                break;
            }
            case 21: {
                HabitTodoAdapter adapter = (HabitTodoAdapter) target;
                adapter.getClass();
                
                TodoViewHolder todoHolder = (TodoViewHolder) holder;
                ImageView expandIcon = (ImageView) todoHolder.binding.arrowIcon;
                
                // Expand state and the arrow rotation change only when the fragment is set; with
                // no fragment the tap does nothing visible.
                TodoListFragment fragment = (TodoListFragment) adapter.auxiliary;
                if (fragment != null) {
                    TodoItem item = (TodoItem) data;
                    // The state is read before toggling, so an expanded row animates from 180 to 0
                    // degrees and a collapsed one from 0 to 180.
                    boolean isExpanded = adapter.isExpanded(item.getId());
                    
                    // Animate rotation
                    float fromDeg = isExpanded ? 180f : 0f;
                    float toDeg = isExpanded ? 0f : 180f;
                    ObjectAnimator rotate = ObjectAnimator.ofFloat(expandIcon, "rotation", fromDeg, toDeg);
                    rotate.setDuration(300);
                    rotate.setInterpolator(new AccelerateDecelerateInterpolator());
                    rotate.start();
                    
                    adapter.toggleExpanded(item.getId());
                    
                    ArrayList items = (ArrayList) adapter.context;
                    items.indexOf(item);
                    
                    fragment.getClass();
                }
                break;
            }
            case 22: {
                HabitTodoAdapter adapter = (HabitTodoAdapter) target;
                adapter.getClass();
                
                TodoItem subTodo = (TodoItem) data;
                // newStatus is the inverse of the stored completion flag; this code sets the
                // checkbox to it but does not change the flag on the item itself.
                boolean isCompleted = subTodo.isCompleted();
                boolean newStatus = !isCompleted;
                
                SubTodoViewHolder subTodoHolder = (SubTodoViewHolder) holder;
                ((CheckBox) subTodoHolder.binding.target).setChecked(newStatus);
                
                Context activity = (FragmentActivity) adapter.habit;
                MultiActionHandler binding = subTodoHolder.binding;

                if (!isCompleted) {
                    TextView title = (TextView) binding.source;
                    title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    int color = activity.getResources().getColor(R.color.text_gray);
                    ((TextView) binding.source).setTextColor(color);
                } else {
                    TextView title = (TextView) binding.source;
                    // Clears only the strike-through bit and keeps any other paint flags.
                    title.setPaintFlags(title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    int blue = MaterialColors.getColor(activity, R.attr.colorFont, Color.BLUE);
                    ((TextView) binding.source).setTextColor(blue);
                }
                
                TodoListFragment listFragment = (TodoListFragment) adapter.auxiliary;
                if (listFragment != null) {
                    TodoItem parent = adapter.findParent(subTodo);
                    if (parent != null) {
                        int parentIndex = ((ArrayList) adapter.context).indexOf(parent);
                        int childIndex = parent.getSubTodos().indexOf(subTodo);
                        listFragment.updateCompletionState(parent, subTodo, parentIndex, newStatus);
                    }
                }
                break;
            }
            case 23: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                adapter.getClass();
                
                ArrayList names = new ArrayList();
                TodoTag tag = (TodoTag) data;
                
                List allTags = ((TodoTagSortActivity) adapter.host).tags;
                // Collects the names of every other tag, compared by id, so the dialog rejects a
                // name already used by another tag but allows keeping the current one; editing B
                // among tags A, B and C passes ["A", "C"].
                for (Iterator it = allTags.iterator(); it.hasNext();) {
                    TodoTag t = (TodoTag) it.next();
                    if (t.getId() != tag.getId()) {
                        names.add(t.getName());
                    }
                }
                
                String currentName = tag.getName();
                String[] nameArray = (String[]) names.toArray(new String[0]);
                // The callback keeps the adapter, the tag and the row holder for the save button.
                CameraSessionTask callback = new CameraSessionTask(adapter, tag, (TodoItemViewHolder) holder, 5);
                
                // The current name is prefilled, and the name array is the list of disallowed
                // values with its error message.
                DialogManager.showTextInputDialog(
                    (TodoTagSortActivity) adapter.host, 
                    "编辑标签", 
                    "保存", 
                    currentName, 
                    "请输入标签名称", 
                    nameArray, 
                    "标签名称已存在或无效", 
                    false, 
                    callback
                );
                break;
            }
            case 24: {
                CompanyDetailActivity activity = (CompanyDetailActivity) target;
                
                // The full text goes to the clipboard; only the Snackbar preview is shortened.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                String text = (String) data;
                ClipData clip = ClipData.newPlainText("企业信息", text);
                clipboard.setPrimaryClip(clip);
                
                // Texts longer than 30 characters are cut to their first 30 plus "..."; a
                // 45-character text shows 30 characters and the ellipsis, and a 30-character one
                // is shown whole.
                String displayText = text.length() > 30 ? text.substring(0, 30) + "..." : text;
                Snackbar.make((CoordinatorLayout) activity.binding.primary, "已复制：" + displayText, Snackbar.LENGTH_SHORT).show();
                
                TextView view = (TextView) holder;
                // The view is dimmed to half opacity and handed to a runnable posted 200 ms later
                // on the handler of the current thread.
                view.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(view, 26), 200);
                break;
            }
            case 25: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                TrademarkInfo item = (TrademarkInfo) data;
                String regNum = item.registrationNumber;
                String appDate = item.applicationDate;
                String regDate = item.registrationDate;
                String agent = item.agent;
                String category = item.classNumber;
                
                // Arguments alternate label then value, so the text lists registration number,
                // application date, registration date, agent and class number.
                StringBuilder content = StringUtils.newBuilder("注册号：", regNum, "\n申请日期：", appDate, "\n注册日期：");
                DecimalMath.appendValues(content, regDate, "\n代理人：", agent, "\n分类号：");
                content.append(category);
                
                DialogManager instance = DialogManager.getInstance();
                TrademarkViewHolder trademarkHolder = (TrademarkViewHolder) holder;
                Context context = trademarkHolder.itemView.getContext();
                String title = item.name;
                // The callback gets the holder, the item and the built text; the dialog's second
                // button is labelled copy and the third search.
                DialogBinding callback = new DialogBinding(trademarkHolder, item, content.toString(), 29);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(callback, context, title, content.toString(), "确定", "复制", "搜索", true);
                break;
            }
            case 26: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                adapter.getClass();
                
                String pkgName = ((AppInfo) data).getPackageName();
                ActivitySelectorActivity activity = (ActivitySelectorActivity) adapter.host;
                
                // A package missing from the map counts as collapsed, so the first tap expands it.
                Boolean current = activity.expandedPackages.get(pkgName);
                boolean isExpanded = current != null && current.booleanValue();
                boolean newState = !isExpanded;
                
                activity.expandedPackages.put(pkgName, newState);
                Log.d("ActivitySelector", "点击展开/折叠应用: " + pkgName + ", 新状态: " + newState);

                ActivityItemHolder viewHolder = (ActivityItemHolder) holder;
                View view = viewHolder.checkView;
                
                // Expanding rotates the indicator from 0 to 180 degrees and collapsing from 180
                // back to 0.
                float fromDeg = newState ? 0f : 180f;
                float toDeg = newState ? 180f : 0f;
                
                // Type 1 is RELATIVE_TO_SELF, so the pivot is the view's centre; setFillAfter
                // keeps the final angle after the animation ends.
                RotateAnimation rotate = new RotateAnimation(fromDeg, toDeg, 1, 0.5f, 1, 0.5f);
                rotate.setDuration(300);
                rotate.setFillAfter(true);
                
                view.startAnimation(rotate);
                // The list is filtered again after the map update, so rows for the package appear
                // or disappear by its new state.
                activity.applyFilter();
                break;
            }
            case 27: {
                fastLoginActivity activity = (fastLoginActivity) target;
                activity.getClass();
                DialogManager binding = (DialogManager) data;
                
                String email = ErrorReporter.getText((TextInputEditText) binding.primary);
                String password = ErrorReporter.getText((TextInputEditText) binding.secondary);

                // The email is checked before the password, and each failure marks its own input
                // layout and returns, leaving the dialog open.
                if (email.isEmpty()) {
                    ((TextInputLayout) binding.tertiary).setError("邮箱不能为空");
                    return;
                }
                if (password.isEmpty()) {
                    ((TextInputLayout) binding.quaternary).setError("密码不能为空");
                    return;
                }

                ((AlertDialog) holder).dismiss();
                DialogManager.getInstance().showLoadingDialog(activity.self, "登录中");
                DialogManager.getInstance().showLoadingDialog(activity.self, "邮箱登录中");

                HttpClient client = HttpClient.getInstance();
                StringBuilder sb = new StringBuilder();
                // Both values are escaped with Uri.encode, so characters such as & or @ cannot
                // break the query; "a&b" becomes "a%26b".
                sb.append(ApiUrls.emailLoginUrl).append("?email=").append(Uri.encode(email))
                        .append("&pwd=").append(Uri.encode(password));

                // The response handler receives the activity and the email.
                client.post(sb.toString(), new ActionHolder(27, activity, email));
                break;
            }
            case 28: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.getClass();
                
                StringHolder item = (StringHolder) data;
                String name = item.first;
                String address = item.second;
                String tel = item.third;
                String type = item.fourth;
                
                // Fields map in order as name, address, label (third) and type (fourth).
                StringBuilder sb = StringUtils.newBuilder("地点名称：", name, "\n\n地址：", address, "\n\n标签：");
                sb.append(tel).append("\n\n类型：").append(type);
                
                DialogManager instance = DialogManager.getInstance();
                PlaceSearchViewHolder placeHolder = (PlaceSearchViewHolder) holder;
                Context context = placeHolder.itemView.getContext();
                // The callback gets the holder and the item for the second button, labelled
                // search.
                CallbackHolder callback = new CallbackHolder(26, placeHolder, item);
                
                instance.getClass();
                DialogManager.showAlertOnMainThread(callback, context, "地点详情", sb.toString(), "确定", "搜索", "", true);
                break;
            }
            default: {
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                adapter.getClass();
                
                DayLabel label = (DayLabel) data;
                // LitePal's where takes the condition first and its arguments after, so this finds
                // days whose label_str equals the label's name.
                String[] where = {"label_str = ?", label.getName()};
                List linkedDays = LitePal.where(where).find(day.class);
                DayLabelHolder labelHolder = (DayLabelHolder) holder;

                // A label still in use needs confirmation; the message gives the count, for
                // example 3 linked days. A label with no days is deleted at once.
                if (!linkedDays.isEmpty()) {
                    DialogManager instance = DialogManager.getInstance();
                    String message = "有" + linkedDays.size() + "个纪念日使用了该标签，删除标签将会将这些纪念日移至无标签分类，确定要删除吗？";
                    
                    // The listener gets the adapter, label and holder for the delete button.
                    DownloadListener2 listener = new DownloadListener2(adapter, label, labelHolder, 5);
                    
                    instance.getClass();
                    DialogManager.showAlertOnMainThread(listener, (DayLabelSortActivity) adapter.host, "提示", message, "删除", "取消", "", true);
                } else {
                    // Deletes using the holder's current adapter position.
                    adapter.deleteDayLabel(label, labelHolder.getAdapterPosition());
                }
                break;
            }
        }
    }

    public ClickDispatcher(Object target, Object data, Object holder, int action) {
        // General constructor for every other action; argument order is target, data, holder, then
        // the action code, unlike the typed constructor where the code comes last after an unused
        // int.
        this.action = action;
        this.target = target;
        this.data = data;
        this.holder = holder;
    }
}
