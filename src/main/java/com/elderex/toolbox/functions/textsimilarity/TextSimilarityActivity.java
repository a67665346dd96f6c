/*
 * Compares two texts the user types and shows how they differ. onCreate binds the layout and sets
 * the default control states. It then attaches text watchers, a spinner listener, checkbox
 * listeners and button listeners, each of which receives this activity. updateDiff reads the
 * shared fields oldText, newText, similarityMode, showOldText and showNewText. From them it builds
 * a list of DiffChunk runs at word, line or character granularity and derives a similarity
 * percentage plus lists of added and removed fragments. It stores these in lastAction and writes
 * the percentage, counts, highlighted text and fragment lists into the bound views, and the result
 * card stays hidden until it has text to compare.
 */
package com.elderex.toolbox.functions.textsimilarity;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.ThemedActivity;
import app.binding.SettingsBinding;
import app.taltario.SelectionListener;
import app.task.AppBarOffsetListener;
import app.task2.TaskAction;
import app.theme2.CommonUtils;

import ui.textsimilarity.TextSimilarityActionListener;
import ui.textsimilarity.TextSimilarityCheckListener;
import ui.textsimilarity.TextSimilarityTextWatcher;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import app.compat.ColorResolver;

import java.util.ArrayList;
import java.util.List;

import app.format.CountFormatter;
import app.common.DiffChunk;

import app.text.StringUtils;

public class TextSimilarityActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;

    public SettingsBinding binding;
    public int similarityMode = 1; // 比较模式：字符级、单词级、行级
    public boolean showOldText = true; // 是否显示原文
    public boolean showNewText = true; // 是否显示新文
    /**
     * Both texts start empty, so an updateDiff before any input hides the result card and returns
     * at once.
     */
    public String oldText = "";
    public String newText = "";

    public static final int DEFAULT_CODE = 0;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated view has no parent; it is used as the content view only after every
        // required child has been found.
        View view = getLayoutInflater().inflate(2131558679, null, false);
        int missingId;
        // 查找布局中必需的视图，缺失时抛出异常
        missingView:
        {
            // missingId is set before each lookup, so a break leaves the id of the failing view
            // for the exception thrown after the block.
            missingId = 2131361920;
            TextView actionText = (TextView) ViewFinder.findChildViewById(view, 2131361920);
            if (actionText == null) {
                break missingView;
            }
            missingId = 2131361955;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(view, 2131361955);
            if (appBar == null) {
                break missingView;
            }
            missingId = 2131362189;
            // Checked for presence only and not handed to SettingsBinding, as are five other ids
            // checked the same way below.
            if (ViewFinder.findChildViewById(view, 2131362189) == null) {
                break missingView;
            }
            missingId = 2131362341;
            LinearLayout statsPanel = (LinearLayout) ViewFinder.findChildViewById(view, 2131362341);
            if (statsPanel == null) {
                break missingView;
            }
            missingId = 2131362467;
            Spinner modeSpinner = (Spinner) ViewFinder.findChildViewById(view, 2131362467);
            if (modeSpinner == null) {
                break missingView;
            }
            missingId = 2131362510;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
            if (firstButton == null) {
                break missingView;
            }
            missingId = 2131362615;
            TextView addedView = (TextView) ViewFinder.findChildViewById(view, 2131362615);
            if (addedView == null) {
                break missingView;
            }
            missingId = 2131363111;
            if (ViewFinder.findChildViewById(view, 2131363111) == null) {
                break missingView;
            }
            missingId = 2131363120;
            TextInputEditText oldInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363120);
            if (oldInput == null) {
                break missingView;
            }
            missingId = 2131363121;
            TextInputEditText newInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363121);
            if (newInput == null) {
                break missingView;
            }
            missingId = 2131363570;
            if (ViewFinder.findChildViewById(view, 2131363570) == null) {
                break missingView;
            }
            missingId = 2131363694;
            if (ViewFinder.findChildViewById(view, 2131363694) == null) {
                break missingView;
            }
            missingId = 2131363976;
            TextView resultText = (TextView) ViewFinder.findChildViewById(view, 2131363976);
            if (resultText == null) {
                break missingView;
            }
            missingId = 2131363984;
            CardView resultCard = (CardView) ViewFinder.findChildViewById(view, 2131363984);
            if (resultCard == null) {
                break missingView;
            }
            missingId = 2131364143;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364143);
            if (secondButton == null) {
                break missingView;
            }
            missingId = 2131364158;
            CheckBox firstCheck = (CheckBox) ViewFinder.findChildViewById(view, 2131364158);
            if (firstCheck == null) {
                break missingView;
            }
            missingId = 2131364161;
            CheckBox secondCheck = (CheckBox) ViewFinder.findChildViewById(view, 2131364161);
            if (secondCheck == null) {
                break missingView;
            }
            missingId = 2131364164;
            TextView statsText = (TextView) ViewFinder.findChildViewById(view, 2131364164);
            if (statsText == null) {
                break missingView;
            }
            missingId = 2131364242;
            TextView similarityText = (TextView) ViewFinder.findChildViewById(view, 2131364242);
            if (similarityText == null) {
                break missingView;
            }
            missingId = 2131364321;
            if (ViewFinder.findChildViewById(view, 2131364321) == null) {
                break missingView;
            }
            missingId = 2131364322;
            if (ViewFinder.findChildViewById(view, 2131364322) == null) {
                break missingView;
            }
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar == null) {
                break missingView;
            }

            // The root must be a CoordinatorLayout for this cast; the sixteen views found above
            // follow it into SettingsBinding in constructor order.
            CoordinatorLayout root = (CoordinatorLayout) view;
            binding = new SettingsBinding(root, actionText, appBar, statsPanel, modeSpinner, firstButton, addedView,
                    oldInput, newInput, resultText, resultCard, secondButton, firstCheck, secondCheck, statsText,
                    similarityText, toolbar);
            setContentView(root);

            // 设置沉浸式状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            // Both bars use the colour CommonUtils resolves for the same theme attribute, with
            // white passed as the default.
            immersionBar.statusBarColorInt(CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE));
            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
            immersionBar.navigationBarColorInt(CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE));
            ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2f);

            // 设置工具栏
            ((Toolbar) binding.dividerView).setNavigationOnClickListener(new TextSimilarityActionListener(this, 2));

            // 设置默认值
            ((Spinner) binding.spinnerView).setSelection(0);
            ((CheckBox) binding.tabsView).setChecked(true);
            ((CheckBox) binding.seekBarView).setChecked(true);
            ((CardView) binding.footerView).setVisibility(View.GONE);

            // 设置监听器
            ((TextInputEditText) binding.inputView).addTextChangedListener(new TextSimilarityTextWatcher(this, 0));
            ((TextInputEditText) binding.sliderView).addTextChangedListener(new TextSimilarityTextWatcher(this, 1));

            ((Spinner) binding.spinnerView).setOnItemSelectedListener(new SelectionListener(this, 1));

            ((CheckBox) binding.tabsView).setOnCheckedChangeListener(new TextSimilarityCheckListener(this, 0));
            ((CheckBox) binding.seekBarView).setOnCheckedChangeListener(new TextSimilarityCheckListener(this, 1));

            // The three TextSimilarityActionListener instances differ only by code: 0 here, 1 for
            // headerView and 2 for the toolbar navigation. The checkbox defaults were set before
            // their listeners were attached, so those first setChecked calls reach no
            // TextSimilarityCheckListener.
            binding.actionButton.setOnClickListener(new TextSimilarityActionListener(this, 0));
            ((MaterialButton) binding.headerView).setOnClickListener(new TextSimilarityActionListener(this, 1));

            ((AppBarLayout) binding.toggleView).addOnOffsetChangedListener(new AppBarOffsetListener(this, 4));
            // The result card was set to GONE above; only updateDiff makes it visible.
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Recomputes everything from the current fields and may be called any number of times, each
     * call replacing lastAction and all shown text. The character path produces raw chunk types 2,
     * 3 and 1 for unchanged, target-only and source-only runs, while the counting and rendering
     * switches branch on StringUtils.ordinal of the type.
     */
    public final void updateDiff() {
        // TextUtils.isEmpty also treats null as empty; the card is hidden only when both texts are
        // empty, so input on one side alone still produces a diff.
        if (TextUtils.isEmpty(oldText) && TextUtils.isEmpty(newText)) {
            ((CardView) binding.footerView).setVisibility(View.GONE);
            return;
        }
        String source = oldText;
        String target = newText;
        int mode = similarityMode;
        // A null text is compared as an empty string.
        if (source == null) {
            source = "";
        }
        if (target == null) {
            target = "";
        }
        ArrayList<DiffChunk> diffs = new ArrayList<>();
        // Granularity comes from StringUtils.ordinal of similarityMode: index 1 splits on
        // whitespace runs, index 2 on newlines, and any other index compares single characters.
        int modeIndex = StringUtils.ordinal(mode);
        // With split("\\s+") leading whitespace gives an empty first token, so " a b" yields "",
        // "a", "b", and an empty text yields one empty token; with split("\n") trailing empty
        // lines are dropped, so "a\nb\n" yields "a", "b".
        if (modeIndex == 1) {
            // 单词级：按空白分词比较
            diffs = CountFormatter.diffTokens(source.split("\\s+"), target.split("\\s+"), " ");
        } else if (modeIndex == 2) {
            // 行级：按行比较
            diffs = CountFormatter.diffTokens(source.split("\n"), target.split("\n"), "\n");
        } else {
            // 字符级：计算编辑距离矩阵后回溯得到差异
            diffs = new ArrayList<>();
            // Character mode keeps the whole (oldLen+1) by (newLen+1) edit-distance table, so two
            // 1000-character texts need 1,002,001 ints, about 4 MB.
            int oldLen = source.length();
            int newLen = target.length();
            int[][] distance = new int[oldLen + 1][newLen + 1];
            for (int row = 0; row <= oldLen; row++) {
                for (int col = 0; col <= newLen; col++) {
                    // Row 0 and column 0 hold the cost of building a prefix from nothing:
                    // distance[0][3] is 3 insertions and distance[3][0] is 3 deletions.
                    if (row == 0) {
                        distance[row][col] = col;
                    } else if (col == 0) {
                        distance[row][col] = row;
                    } else if (source.charAt(row - 1) == target.charAt(col - 1)) {
                        // A matching character adds nothing; otherwise one edit is added to the
                        // cheapest of the three neighbouring cells. For "cat" against "cut" the
                        // final cell is 1.
                        distance[row][col] = distance[row - 1][col - 1];
                    } else {
                        distance[row][col] = Math.min(Math.min(distance[row - 1][col], distance[row][col - 1]),
                                distance[row - 1][col - 1]) + 1;
                    }
                }
            }
            // 从末尾回溯，结果按顺序插入到列表头部，同类型相邻字符直接拼接
            while (oldLen > 0 || newLen > 0) {
                // The walk starts at the bottom-right cell, uses oldLen and newLen as cursors and
                // ends when both reach 0. Equal characters always take the diagonal as an
                // unchanged step. A mismatch is never recorded as a substitution: it becomes a
                // target-only step when the left cell is no larger than the cell above, and a
                // source-only step otherwise.
                if (oldLen > 0 && newLen > 0 && source.charAt(oldLen - 1) == target.charAt(newLen - 1)) {
                    oldLen--;
                    newLen--;
                    // Chunks are prepended, so checking the first element adds the character to
                    // the run it borders, and neighbours of the same type become one chunk as they
                    // are built.
                    if (!diffs.isEmpty() && diffs.get(0).type == 2) {
                        diffs.get(0).text = source.charAt(oldLen) + diffs.get(0).text;
                    } else {
                        diffs.add(0, new DiffChunk(2, String.valueOf(source.charAt(oldLen))));
                    }
                } else if (newLen > 0 && (oldLen == 0 || distance[oldLen][newLen - 1] <= distance[oldLen - 1][newLen])) {
                    // Trace for "cat" to "cut": t matches; at cursors 2,2 distance[2][1] = 1 is no
                    // larger than distance[1][2] = 1, so u is target-only; a is then source-only
                    // and c matches. The result is [2:"c", 1:"a", 3:"u", 2:"t"], with the removal
                    // placed before the insertion.
                    newLen--;
                    if (!diffs.isEmpty() && diffs.get(0).type == 3) {
                        diffs.get(0).text = target.charAt(newLen) + diffs.get(0).text;
                    } else {
                        diffs.add(0, new DiffChunk(3, String.valueOf(target.charAt(newLen))));
                    }
                } else if (oldLen > 0) {
                    oldLen--;
                    if (!diffs.isEmpty() && diffs.get(0).type == 1) {
                        diffs.get(0).text = source.charAt(oldLen) + diffs.get(0).text;
                    } else {
                        diffs.add(0, new DiffChunk(1, String.valueOf(source.charAt(oldLen))));
                    }
                }
            }
        }

        // 合并相邻的相同类型差异
        if (diffs.size() > 1) {
            for (int i = 0; i < diffs.size() - 1; i++) {
                DiffChunk current = diffs.get(i);
                DiffChunk next = diffs.get(i + 1);
                if (current.type == next.type) {
                    current.text = current.text + next.text;
                    // After the absorbed chunk is removed, i-- cancels the loop's i++ so the grown
                    // chunk is compared with its new neighbour; three chunks of one type merge
                    // fully at index 0 in two steps.
                    diffs.remove(i + 1);
                    i--;
                }
            }
        }

        // Length of the original text, the base of the similarity ratio below.
        int oldLength = oldText.length();
        // Carries the result out of this method: target is the added-fragment list, owner the
        // removed-fragment list, and index the percentage set below.
        TaskAction action = new TaskAction(16);
        List<String> addedTexts = new ArrayList<>();
        List<String> deletedTexts = new ArrayList<>();
        action.target = addedTexts;
        action.owner = deletedTexts;
        // Three running totals, each summing the untrimmed length of the chunks its case matches,
        // so whitespace counts toward them.
        int newCharCount = 0;
        int oldCharCount = 0;
        int sameCharCount = 0;

        for (DiffChunk diff : diffs) {
            switch (StringUtils.ordinal(diff.type)) {
                case 2: // 新增
                    newCharCount += diff.text.length();
                    // After trimming, a whitespace-only chunk still adds to the character count
                    // but not to the fragment list; the counts shown later are list sizes, not
                    // characters.
                    String insertedText = diff.text.trim();
                    if (!insertedText.isEmpty()) {
                        addedTexts.add(insertedText);
                    }
                    break;
                case 0: // 删除
                    oldCharCount += diff.text.length();
                    String deletedText = diff.text.trim();
                    if (!deletedText.isEmpty()) {
                        deletedTexts.add(deletedText);
                    }
                    break;
                case 1: // 相同
                    sameCharCount += diff.text.length();
                    break;
            }
        }

        Math.min(newCharCount, oldCharCount);
        // 计算相似度百分比
        int totalChars = Math.max(oldLength, oldLength - oldCharCount + newCharCount);
        if (totalChars > 0) {
            action.index = Math.round(((float) sameCharCount / totalChars) * 100);
        } else {
            // A total that is not positive reports 100 instead of dividing by zero.
            action.index = 100;
        }
        // Replaced on every call that gets past the empty-input check, even when the texts are
        // identical.
        lastAction = action;
        // 更新相似度显示
        ((TextView) binding.scrollView).setText(action.index + "%");
        ((TextView) binding.spacerView).setText(String.format("新增: %d 删除: %d", addedTexts.size(), deletedTexts.size()));

        // 构建带有标记的文本显示
        SpannableStringBuilder displayText = new SpannableStringBuilder();
        // Colours are looked up on every call: added runs get textColor on insertBgColor, and
        // removed runs get deleteColor on deleteBgColor plus a strikethrough.
        int textColor = ColorResolver.getColor(this, 2131099822);
        int deleteColor = ColorResolver.getColor(this, 2131100631);
        int insertBgColor = ColorResolver.getColor(this, 2131099821);
        int deleteBgColor = ColorResolver.getColor(this, 2131100630);
        for (DiffChunk diff : diffs) {
            // start is read before appending, so each span covers exactly this chunk, and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from growing the span.
            int start = displayText.length();

            switch (StringUtils.ordinal(diff.type)) {
                case 2: // 新增
                    // With showNewText off the added runs are left out entirely; with showOldText
                    // off the struck-through runs are left out.
                    if (showNewText) {
                        displayText.append(diff.text);
                        int end = displayText.length();
                        displayText.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        displayText.setSpan(new BackgroundColorSpan(insertBgColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                case 0: // 删除
                    if (showOldText) {
                        displayText.append(diff.text);
                        int end = displayText.length();
                        displayText.setSpan(new ForegroundColorSpan(deleteColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        displayText.setSpan(new BackgroundColorSpan(deleteBgColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        displayText.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                case 1: // 相同
                    // Unchanged runs are shown while at least one flag is on; with both off
                    // nothing is appended and the view ends up empty.
                    if (showOldText && showNewText) {
                        displayText.append(diff.text);
                    } else if (showOldText || showNewText) {
                        displayText.append(diff.text);
                    }
                    break;
            }
        }
        binding.subtitleView.setText(displayText);

        // 显示统计信息
        List<String> added = addedTexts;
        List<String> deleted = deletedTexts;

        // The fragment panel appears only when at least one list has entries; an empty side then
        // shows 无.
        if (added.isEmpty() && deleted.isEmpty()) {
            ((LinearLayout) binding.panelView).setVisibility(View.GONE);
        } else {
            ((LinearLayout) binding.panelView).setVisibility(View.VISIBLE);

            // 显示新增文本
            if (!added.isEmpty()) {
                // Fragments are bulleted one per line, so ["foo", "bar"] is shown as "• foo" and
                // "• bar" on two lines.
                StringBuilder addedText = new StringBuilder();
                for (int i = 0; i < added.size(); i++) {
                    if (i > 0) addedText.append("\n");
                    addedText.append("• ").append(added.get(i));
                }
                binding.titleView.setText(addedText.toString());
            } else {
                binding.titleView.setText("无");
            }

            // 显示删除文本
            if (!deleted.isEmpty()) {
                StringBuilder deletedText = new StringBuilder();
                for (int i = 0; i < deleted.size(); i++) {
                    if (i > 0) deletedText.append("\n");
                    deletedText.append("• ").append(deleted.get(i));
                }
                binding.summaryView.setText(deletedText.toString());
            } else {
                binding.summaryView.setText("无");
            }
        }
        ((CardView) binding.footerView).setVisibility(View.VISIBLE);
    }

    /**
     * Result of the latest updateDiff; null until a call first gets past the empty-input check.
     */
    public TaskAction lastAction;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the bound views; updateDiff reads binding on every path and would throw
        // NullPointerException if run after this.
        binding = null;
    }
}
