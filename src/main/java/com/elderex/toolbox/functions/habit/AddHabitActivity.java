/*
 * Builds the form for creating or editing a habit. onCreate inflates the layout, checks that every
 * required view exists, wraps them in a FilterPanelBinding and reads the "habit_id" extra. When
 * that id resolves to a stored Habit, it fills the form from it and switches the screen into edit
 * mode. The public fields hold the form's working values: emoji, unit, frequency and its counts,
 * the edit flag and the loaded habit. The click, frequency, focus and switch listeners attached at
 * the end of onCreate are each constructed with this activity. onActivityResult updates the emoji
 * after a picker returns under request code 100.
 */
package com.elderex.toolbox.functions.habit;

import app.ThemedActivity;

import app.binding.FilterPanelBinding;

import app.habit.AddHabitClickListener;
import app.habit.AddHabitFrequencyListener;
import app.habit.FocusChangeHandler;
import app.habit.MultiActionHandler;

import app.ui3.DialogManager;

import app.util.ActivityUtil;

import views.ViewFinder;

import listeners.CheckBoxListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddHabitActivity extends ThemedActivity  {
    /**
     * Assigned only in onCreate, so onActivityResult and every listener rely on onCreate having
     * run first.
     */
    public FilterPanelBinding binding;
    /**
     * Defaults for a new habit; onCreate overwrites them with the loaded habit's values only in
     * edit mode.
     */
    public String emoji = "📝";
    public String unit = "分钟";
    public String frequency = "每天";
    /**
     * Replaced only when the loaded habit has a non-null frequency and a positive count, so a
     * stored 0 leaves the default 1.
     */
    public int frequencyNum = 1;
    public int frequencyDays = 1;
    /**
     * True only when a "habit_id" extra was given and the lookup found a habit; otherwise onCreate
     * resets it to false.
     */
    public boolean isEditing = false;
    /**
     * Stays null in create mode or when the id lookup returns nothing.
     */
    public Habit habit;

    /**
     * Passed as the index argument to the FocusChangeHandler on searchInput.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * 显示次数输入对话框
     * @param maxTimes 最大次数
     * @param currentValue 当前值
     */
    public void showTimesInputDialog(int maxTimes, String currentValue) {
        // The prompt text embeds maxTimes, so maxTimes 7 yields "请输入1-7次"; the limit and
        // currentValue also go to MultiActionHandler, which receives the dialog's action.
        DialogManager.getInstance().showDelayedDialog(
                this,
                "请输入次数",
                "请输入1-" + maxTimes + "次",
                "",
                true,
                "请输入有效的数字",
                new MultiActionHandler(this, maxTimes, currentValue)
        );
    }

    // 查找布局中必需的控件，缺失时抛出异常
    private static View requireView(View root, int id) {
        // Fails at startup with the resource name of the missing id instead of leaving a null view
        // to break later.
        View view = ViewFinder.findChildView(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 100 that carries data is used; a missing or
        // empty "emoji" extra keeps the current emoji and title.
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String selectedEmoji = data.getStringExtra("emoji");
            if (selectedEmoji != null && !selectedEmoji.isEmpty()) {
                emoji = selectedEmoji;
                binding.titleText.setText(emoji);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定布局中的控件
        View root = getLayoutInflater().inflate(2131558433, null, false);
        Chip chipAll = (Chip) requireView(root, 2131362363);
        Chip chipToday = (Chip) requireView(root, 2131362364);
        Chip chipWeek = (Chip) requireView(root, 2131362369);
        Chip chipMonth = (Chip) requireView(root, 2131362370);
        Chip chipYear = (Chip) requireView(root, 2131362371);
        CardView cardPanel = (CardView) requireView(root, 2131362545);
        MaterialSwitch enabledSwitch = (MaterialSwitch) requireView(root, 2131362546);
        TextInputEditText searchInput = (TextInputEditText) requireView(root, 2131362547);
        TextInputLayout searchLayout = (TextInputLayout) requireView(root, 2131362548);
        TextInputEditText filterInput = (TextInputEditText) requireView(root, 2131362552);
        // These views are not stored, but going through requireView still makes their absence
        // throw.
        requireView(root, 2131362553);
        ConstraintLayout filterLayout = (ConstraintLayout) requireView(root, 2131362689);
        TextView titleText = (TextView) requireView(root, 2131362690);
        ConstraintLayout contentLayout = (ConstraintLayout) requireView(root, 2131362905);
        TextView summaryText = (TextView) requireView(root, 2131362907);
        requireView(root, 2131363029);
        requireView(root, 2131363032);
        requireView(root, 2131363033);
        requireView(root, 2131363035);
        requireView(root, 2131363050);
        EditText startInput = (EditText) requireView(root, 2131363460);
        EditText endInput = (EditText) requireView(root, 2131363492);
        // The inflated root itself is the ConstraintLayout handed to the binding as its first
        // argument and set as the content view.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        MaterialButton applyButton = (MaterialButton) requireView(root, 2131364048);
        requireView(root, 2131364069);
        Toolbar toolbar = (Toolbar) requireView(root, 2131364469);
        ChipGroup chipGroup = (ChipGroup) requireView(root, 2131364801);
        binding = new FilterPanelBinding(rootLayout, chipAll, chipToday, chipWeek, chipMonth,
                chipYear, cardPanel, enabledSwitch, searchInput, searchLayout, filterInput,
                filterLayout, titleText, contentLayout, summaryText, startInput,
                endInput, applyButton, toolbar, chipGroup);
        setContentView(rootLayout);

        //设置toolbar
        setSupportActionBar(binding.toolbar);
        // Safe to dereference only because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        // An absent extra yields the -1 sentinel, which keeps the screen in create mode.
        long habitId = getIntent().getLongExtra("habit_id", -1);
        isEditing = habitId != -1;

        // The default unit chip; an edited habit's own unit chip below replaces it.
        binding.chipYear.setChecked(true);
        //尝试加载数据
        if (isEditing) {

            //获取habit
            habit = ActivityUtil.getHabitById(habitId);

            // A stale or unknown id falls through to the else branch, which turns edit mode off so
            // the form acts as a new habit.
            if(habit != null){
                getSupportActionBar().setTitle("编辑习惯");
                //加载
                binding.editText.setText(habit.getName());
                binding.titleText.setText(habit.getEmoji());

                emoji = habit.getEmoji();
                // Frequency and its counts load together, so a habit with no stored frequency
                // keeps all three defaults.
                if (habit.getFrequency()!=null) {
                    frequency = habit.getFrequency();
                    binding.summaryText.setText(frequency);
                    if (habit.getFrequencyNum()>0){
                        frequencyNum = habit.getFrequencyNum();
                    }
                    if (habit.getFrequencyDays()>0){
                        frequencyDays=habit.getFrequencyDays();
                    }

                }
                // The switch and the target card both follow hasCustomTarget, so the card is
                // hidden when the habit has no custom target.
                binding.enabledSwitch.setChecked(habit.isHasCustomTarget());
                binding.cardPanel.setVisibility(habit.isHasCustomTarget()?View.VISIBLE: View.GONE);
                //根据是否自定义目标显示不同点内容
                if (habit.isHasCustomTarget()){
                    //自定义每日目标，则加载目标值
                    binding.filterInput.setText(String.valueOf(habit.getDailyTarget()));
                    //加载单位
                    unit = habit.getUnit();

                    // Known units map to fixed chips: "分钟" to chipYear, "次" to chipAll, "毫升" to
                    // chipMonth and "公里" to chipWeek. Any other string, such as "页", checks
                    // chipToday, shows searchLayout and puts the text in searchInput.
                    if (unit.equals("分钟")){
                        binding.chipYear.setChecked(true);
                    }else if (unit.equals("次")){
                        binding.chipAll.setChecked(true);
                    }else if (unit.equals("毫升")){
                        binding.chipMonth.setChecked(true);
                    }else if (unit.equals("公里")){
                        binding.chipWeek.setChecked(true);
                    }else{
                        binding.chipToday.setChecked(true);
                        binding.searchLayout.setVisibility(View.VISIBLE);
                        binding.searchInput.setText(unit);
                    }
                }
                //加载激励语
                if (habit.getMotivationalPhrase()!=null){
                    // Left empty when the habit has no phrase, so no literal "null" appears.
                    binding.startInput.setText(habit.getMotivationalPhrase());
                }

            }else{
                isEditing = false;
            }


        }


        // Runs in both modes, so a new habit shows the default "每天" and an edited one shows its
        // stored frequency.
        binding.summaryText.setText(frequency);


        // 设置点击事件
        binding.filterLayout.setOnClickListener(new AddHabitClickListener(this, 0));
        binding.contentLayout.setOnClickListener(new AddHabitClickListener(this, 1));
        binding.enabledSwitch.setOnCheckedChangeListener(new CheckBoxListener(this,2));

        // Chip selections in chipGroup are routed to AddHabitFrequencyListener together with this
        // activity.
        binding.chipGroup.setOnCheckedChangeListener(new AddHabitFrequencyListener(this));

        binding.searchInput.setOnFocusChangeListener(new FocusChangeHandler(this, DEFAULT_INDEX));

        // 设置应用按钮点击事件
        binding.findButton.setOnClickListener(new AddHabitClickListener(this,2));
    }






    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
