/*
 * Hosts a single spinning wheel. onCreate inflates the layout, checks each required child view,
 * wraps them in a binding and wires the toolbar, tap area, title button and wheel-stop listeners.
 * initWheelData reads all stored WheelData rows, seeding ten preset wheels when the table is
 * empty, and then shows the first row's title and items. showEditDialog builds an edit form whose
 * confirm button hands the two text fields to a save listener. A tick sound player is created in
 * onCreate and released in onDestroy.
 */
package com.elderex.toolbox.functions.wheel;

import app.ThemedActivity;
import app.adapter2.FocusOnShowListener;
import app.adapter2.WheelClickListener;
import app.adapter2.WheelLongClickListener;
import app.adapter2.WheelMenuItemListener;
import app.adapter2.WheelSaveDialogListener;
import app.util.ActivityBrowserBinding;
import views.ViewFinder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.myViews.WheelView;

import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * 转盘页面
 */
public class WheelActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    /**
     * Wheel currently displayed. initWheelData sets it to the first stored row, whether that row
     * was just seeded or already existed.
     */
    public WheelData wheelData;
    public static final int DEFAULT_INDEX = 0;
    public ActivityBrowserBinding binding;
    /**
     * Created in onCreate from the tick raw resource and released in onDestroy. It can be null,
     * because MediaPlayer.create returns null when it cannot build a player.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558721, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = 2131363982;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131363982);
        if (textView != null) {
            // missingId is reassigned just before each lookup, so a failed lookup leaves the throw
            // naming exactly that view. For example, if the text view and tap area are found but
            // the title button is not, missingId still holds the title button's ID when control
            // falls through to the throw.
            missingId = 2131364229;
            View clickArea = ViewFinder.findChildViewById(view, 2131364229);
            if (clickArea != null) {
                missingId = 2131364452;
                MaterialButton titleButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364452);
                if (titleButton != null) {
                    missingId = 2131364469;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                    if (toolbar != null) {
                        missingId = 2131364841;
                        View extraView = ViewFinder.findChildViewById(view, 2131364841);
                        if (extraView != null) {
                            missingId = 2131364890;
                            WheelView wheelView = (WheelView) ViewFinder.findChildViewById(view, 2131364890);
                            if (wheelView != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // The binding is built only once all six children are non-null. It
                                // must be assigned before initWheelData runs, because that method
                                // writes into the binding's wheel view and title button.
                                binding = new ActivityBrowserBinding(root, textView, clickArea, titleButton, toolbar, extraView, wheelView);
                                setContentView(root);
                                ((MaterialToolbar) this.binding.toolbar).setNavigationOnClickListener(new WheelClickListener(this, 2));
                                ((MaterialToolbar) this.binding.toolbar).setOnMenuItemClickListener(new WheelMenuItemListener(this));
                                this.mediaPlayer = MediaPlayer.create(this, R.raw.tick);
                                initWheelData();
                                ((View) this.binding.clickArea).setOnClickListener(new WheelClickListener(this, 0));
                                ((MaterialButton) this.binding.titleButton).setOnClickListener(new WheelClickListener(this, 1));
                                ((MaterialButton) this.binding.titleButton).setOnLongClickListener(new WheelLongClickListener(this, 0));
                                ((WheelView) this.binding.wheelView).setOnWheelStopListener(new WheelMenuItemListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored numeric ID
        // into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 初始化转盘数据（如果没有则创建默认）
     */
    public final void initWheelData() {
        // An empty result triggers seeding. Each preset pairs a title with one string of
        // space-separated items.
        List<WheelData> findAll = LitePal.findAll(WheelData.class);
        if (findAll.isEmpty()) {
            wheelData = new WheelData("🍕 今天吃什么", "火锅 烤肉 面条 米饭 炒菜 寿司 汉堡 披萨");
            wheelData.save();
            wheelData = new WheelData("🎲 摇个骰子", "1 2 3 4 5 6");
            wheelData.save();
            wheelData = new WheelData("🍳 早上吃什么", "煎蛋 三明治 牛奶 麦片 粽子");
            wheelData.save();
            wheelData = new WheelData("🍽 今天中午吃什么", "沙拉 三明治 炒饭 拉面 小炒");
            wheelData.save();
            wheelData = new WheelData("🌃 今天晚上吃什么", "烧烤 火锅 寿司 粤菜 川菜");
            wheelData.save();
            wheelData = new WheelData("💃 约不约她出去？", "约 不约");
            wheelData.save();
            wheelData = new WheelData("🎮 打什么游戏", "英雄联盟 王者荣耀 穿越火线 绝地求生");
            wheelData.save();
            wheelData = new WheelData("📚 看什么书", "小说 散文 杂志 漫画 传记");
            wheelData.save();
            wheelData = new WheelData("🎥 看什么电影", "喜剧 动作 爱情 科幻 恐怖");
            wheelData.save();
            wheelData = new WheelData("📅 做什么活动", "跑步 健身 游泳 打球 看剧 聚会");
            wheelData.save();
            // The recursive call re-reads the table, which is now non-empty, so wheelData ends as
            // the first stored row rather than the last one saved. The inner call already fills
            // the wheel and title, and the outer call then repeats the same two updates with the
            // same row.
            initWheelData();
        } else {
            // The first row is always the one chosen. Other stored wheels are not picked here.
            wheelData = findAll.get(0);
        }
        ((WheelView) this.binding.wheelView).setItems(Arrays.asList(wheelData.getItemList()));
        ((MaterialButton) this.binding.titleButton).setText(wheelData.getTitle());
    }

    /**
     * 显示编辑转盘对话框
     */
    public final void showEditDialog(String title, final String initialTitle, final String initialItems, final boolean isNewWheel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_wheel, null);

        final EditText etTitle = dialogView.findViewById(R.id.et_title);
        final EditText etItems = dialogView.findViewById(R.id.et_items);

        // 预填充数据
        etTitle.setText(initialTitle);
        etItems.setText(initialItems);
        // Moves the cursor to the end of a pre-filled title. initialTitle must be non-null, since
        // isEmpty is called on it directly.
        if (!initialTitle.isEmpty()) {
            etTitle.setSelection(initialTitle.length());
        }

        // Confirm passes both fields and isNewWheel to WheelSaveDialogListener. Cancel has no
        // listener, so it only closes the dialog.
        builder.setView(dialogView)
                .setTitle(title)
                .setPositiveButton("确定", new WheelSaveDialogListener(this, etTitle, etItems, isNewWheel))
                .setNegativeButton("取消", null);

        Dialog dialog = builder.create();
        // The show listener receives the title field and runs once the dialog is actually on
        // screen.
        dialog.setOnShowListener(new FocusOnShowListener(this, etTitle, 0));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is copied and null-checked because creation may have failed. Clearing the
        // field after release keeps the released player from being reached through it again.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

}
