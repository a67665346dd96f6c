/*
 * Runs an odd-one-out color game: a square grid of buttons painted one random color, except for
 * one cell painted a nearby variant. generateColors picks the two hex strings, with difficulty
 * narrowing the per-channel jitter. buildGrid lays out gridSize × gridSize ColorBox cells, puts
 * the variant at a random answerIndex, and sizes the cells to the measured grid, deferring itself
 * if the grid has no size yet. startGame resets gridSize, difficulty and score and swaps which of
 * two buttons is visible. showResultDialog swaps them back and grades the score in a dialog.
 */
package com.elderex.toolbox.functions.coloridentify;

import views.ViewFinder;

import database.LeaderboardDbHelper;

import ui.colorbox.ColorBox;
import ui.colorbox.ColorBoxView;
import ui.colorbox.ColorIdentifyClickListener;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.holiday.ActionClickListener;

import app.callbacks4.CallbackAdapter;

import app.download2.DownloadSession;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Random;

public class ColorIdentifyActivity extends ThemedActivity {

    public static final int DEFAULT_MODE = 0;
    public DownloadSession binding;

    /**
     * Cells per side; buildGrid creates gridSize squared cells.
     */
    public int gridSize = 2;

    /**
     * Each step lowers the jitter range by 2 from 80. It must stay below 40, because nextInt needs
     * a positive bound.
     */
    public int difficulty = 1;

    public int score = 0;
    /**
     * False while a round is running: startGame clears it and showResultDialog sets it back.
     */
    public boolean isPlaying = true;
    public final ArrayList<ColorBox> cells = new ArrayList<>();
    /**
     * Position in cells that holds alternateHex; every other cell holds targetHex.
     */
    public int answerIndex = 0;
    public final Random random = new Random();
    /**
     * targetHex fills all but one cell, and alternateHex fills the odd one.
     */
    public String targetHex;
    public String alternateHex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(2131558479, null, false);

        // 查找布局中的各个视图，缺少任何一个都会抛出异常
        int missingId;
        // Same lookup pattern as the converter screen: missingId names the first absent view when
        // the block is left by break. Two of the views are only checked for presence and are not
        // passed to the binding.
        missingView:
        {
            missingId = 2131362431;
            GridLayout colorGrid = (GridLayout) ViewFinder.findChildViewById(rootView, 2131362431);
            if (colorGrid == null) {
                break missingView;
            }
            missingId = 2131362705;
            MaterialButton endButton = (MaterialButton) ViewFinder.findChildViewById(rootView, 2131362705);
            if (endButton == null) {
                break missingView;
            }
            missingId = 2131362916;
            if ((TextView) ViewFinder.findChildViewById(rootView, 2131362916) == null) {
                break missingView;
            }
            missingId = 2131362940;
            if ((Guideline) ViewFinder.findChildViewById(rootView, 2131362940) == null) {
                break missingView;
            }
            missingId = 2131364062;
            TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, 2131364062);
            if (statusText == null) {
                break missingView;
            }
            missingId = 2131364229;
            MaterialButton startButton = (MaterialButton) ViewFinder.findChildViewById(rootView, 2131364229);
            if (startButton == null) {
                break missingView;
            }
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, 2131364469);
            if (toolbar == null) {
                break missingView;
            }
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            binding = new DownloadSession(rootLayout, colorGrid, endButton, statusText, startButton, toolbar);

            setContentView(rootLayout);

            ((MaterialToolbar) binding.view).setNavigationOnClickListener(new ColorIdentifyClickListener(this, 0));
            new LeaderboardDbHelper(this, "leaderboard.db", null, 1, 0);

            // The colors must exist before buildGrid copies them into the cells. If the grid has
            // not been measured yet, buildGrid posts itself to retry.
            generateColors();
            buildGrid();

            ((MaterialButton) binding.holder).setOnClickListener(new ColorIdentifyClickListener(this, 1));
            ((MaterialButton) binding.state).setOnClickListener(new ColorIdentifyClickListener(this, 2));
            return;
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // 随机颜色生成，使目标颜色与干扰项明显不同
    public final void generateColors() {
        int targetRed = random.nextInt(256);
        int targetGreen = random.nextInt(256);
        int targetBlue = random.nextInt(256);

        targetHex = String.format("#%02X%02X%02X", targetRed, targetGreen, targetBlue);

        // At difficulty 1, diff is 78, so channel offsets fall in -39..38.
        int diff = 80 - difficulty * 2; // 难度越高，色差越小
        // 创建与目标颜色有明显差异的干扰色
        int alternateRed = jitterChannel(targetRed, diff);
        int alternateGreen = jitterChannel(targetGreen, diff);
        int alternateBlue = jitterChannel(targetBlue, diff);

        alternateHex = String.format("#%02X%02X%02X", alternateRed, alternateGreen, alternateBlue);
    }

    // 通道扰动的方法
    public final int jitterChannel(int base, int diff) {
        // Subtracting diff/2 from nextInt(diff) centers the range on zero; with diff 78 the range
        // is -39..38.
        int result = random.nextInt(diff) - diff / 2;

        // 如果变化太小，增强差异
        if (Math.abs(result) <= 3) result *= 2;

        int newValue = base + result;
        // A value outside 0..255 is reflected to the other side of base. For example, base 250
        // with offset 10 gives 240 instead of 260.
        if (newValue > 255) {
            return base - result;
        } else if (newValue < 0) {
            return base - result;
        }
        return newValue;
    }

    // 构建颜色网格
    public final void buildGrid() {
        int gridArea = gridSize * gridSize;
        // A fresh answer position is drawn on every call, including deferred retries.
        answerIndex = random.nextInt(gridArea);

        cells.clear();
        for (int i = 0; i < gridArea; i++) {
            ColorBox cell = new ColorBox();
            cell.position = i;
            cell.colorHex = targetHex;
            cells.add(cell);
        }
        // Only the answer cell is overwritten, so exactly one cell carries alternateHex.
        cells.get(answerIndex).colorHex = alternateHex;

        ((GridLayout) binding.owner).removeAllViews();
        ((GridLayout) binding.owner).setColumnCount(gridSize);
        ((GridLayout) binding.owner).setRowCount(gridSize);

        // 计算每个cell的精确尺寸
        int gridWidth = ((GridLayout) binding.owner).getWidth() - ((GridLayout) binding.owner).getPaddingLeft()
                - ((GridLayout) binding.owner).getPaddingRight();
        int gridHeight = ((GridLayout) binding.owner).getHeight() - ((GridLayout) binding.owner).getPaddingTop()
                - ((GridLayout) binding.owner).getPaddingBottom();

        // 确保有有效的尺寸
        if (gridWidth <= 0 || gridHeight <= 0) {
            // 如果尺寸无效，等布局完成后重试
            ((GridLayout) binding.owner).post(() -> {
                buildGrid();
            });
            return;
        }


        // Cells are square and fit the smaller side: a 600×900 inner area with gridSize 2 gives
        // 296. The 2-pixel margins on each side are taken out of the space before sizing.
        int cellSize = Math.min((gridWidth - 4 * gridSize) / gridSize, (gridHeight - 4 * gridSize) / gridSize);


        // Each ColorBox gets a new ColorBoxView with the shared background resource. Its click
        // listener receives this activity and that cell.
        for (ColorBox cell : cells) {
            // 创建并配置按钮
            ColorBoxView cellView = new ColorBoxView(this, null);
            cellView.setAllCaps(false);
            cellView.setBackgroundResource(2131230898);
            cellView.setColorBox(cell);
            cellView.setOnClickListener(new ActionClickListener(2, this, cell));

            // 设置精确的布局参数
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellSize;
            params.height = cellSize;
            params.setMargins(2, 2, 2, 2);
            cellView.setLayoutParams(params);
            ((GridLayout) binding.owner).addView(cellView);
        }


    }

    // 开始游戏
    public final void startGame() {
        // Resets to the easiest settings (2×2 grid, difficulty 1, score 0) before drawing the
        // first round.
        isPlaying = false;
        gridSize = 2;
        difficulty = 1;
        score = 0;

        ((MaterialButton) binding.holder).setVisibility(View.GONE);
        ((MaterialButton) binding.state).setVisibility(View.VISIBLE);

        // New colors are drawn before the grid so the first round does not reuse the colors shown
        // at launch.
        generateColors();
        buildGrid();
    }

    // 显示结果对话框
    public final void showResultDialog() {
        isPlaying = true;

        ((MaterialButton) binding.holder).setVisibility(View.VISIBLE);
        ((MaterialButton) binding.state).setVisibility(View.GONE);

        // 根据分数显示不同评价
        String evaluation;
        // The score bands are 0–5, 6–15, 16–25 and above 25, each with its own message.
        if (score <= 5) {
            evaluation = "需要提高：你的色彩辨识能力有待提升，可以多加练习哦！";
        } else if (score <= 15) {
            evaluation = "做得不错：你有一定的色彩辨识能力，继续努力！";
        } else if (score <= 25) {
            evaluation = "非常棒：你的色彩辨识能力相当不错！";
        } else {
            evaluation = "色彩大师：你拥有惊人的色彩辨识能力，太厉害了！";
        }

        // The dialog shows the score and grade. The button choice is passed to a CallbackAdapter
        // created with code 25.
        DialogManager.showConfirmDialog(this,"游戏结束","你的得分：" + score  + "\n\n" + evaluation,
                "再玩一次","取消","",new CallbackAdapter(this,25));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the reference to the layout views once the activity is destroyed.
        binding = null;
    }


}
