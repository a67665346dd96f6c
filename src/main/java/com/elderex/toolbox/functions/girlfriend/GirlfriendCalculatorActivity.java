package com.elderex.toolbox.functions.girlfriend;

import app.ThemedActivity;
import app.binding.GirlfriendCalculatorBinding;
import app.calculator.CalculatorInputWatcher;
import app.girlfriend.GirlfriendFormListener;
import app.girlfriend.GirlfriendHabitListener;
import app.girlfriend.GirlfriendOptionClickListener;
import app.girlfriend.GirlfriendSleepOptionClickListener;
import app.girlfriend.GirlfriendTraitListener;
import views.ViewFinder;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

/**
 * 女朋友评分计算: number fields and one row of choices per question. Each choice's listener stores
 * its answer in answers; the submit button passes answers on to GirlfriendResultActivity.
 */
public class GirlfriendCalculatorActivity extends ThemedActivity {
    public GirlfriendCalculatorBinding binding;
    public final HashMap<String, Object> answers = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_girlfriend_calculator, null, false);
        int[] ids = {R.id.toolbar, R.id.heightInput, R.id.weightInput, R.id.ageInput, R.id.dumpedCountInput,
                R.id.dumpCountInput, R.id.diseaseCountInput, R.id.failedExamsCountInput, R.id.questionContainer, R.id.submitButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findView(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        binding = new GirlfriendCalculatorBinding((LinearLayout) view, (MaterialToolbar) views[0], (TextInputEditText) views[1],
                (TextInputEditText) views[2], (TextInputEditText) views[3], (TextInputEditText) views[4], (TextInputEditText) views[5],
                (TextInputEditText) views[6], (TextInputEditText) views[7], (LinearLayout) views[8], (MaterialButton) views[9]);
        setContentView(view);

        binding.toolbar.setNavigationOnClickListener(new GirlfriendHabitListener(this, 0));
        watchNumber("height", binding.heightInput);
        watchNumber("weight", binding.weightInput);
        watchNumber("age", binding.ageInput);
        watchNumber("dumpedCount", binding.dumpedCountInput);
        watchNumber("dumpCount", binding.dumpCountInput);
        watchNumber("diseaseCount", binding.diseaseCountInput);
        watchNumber("failedExamsCount", binding.failedExamsCountInput);

        addQuestion("长相", new String[]{"漂亮", "一般", "难看"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 11), new GirlfriendHabitListener(this, 22), new GirlfriendHabitListener(this, 26)});
        addQuestion("有酒窝", new String[]{"有", "没有"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 27), new GirlfriendFormListener(this, 20)});
        addQuestion("双眼皮", new String[]{"是", "不是"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 20), new GirlfriendHabitListener(this, 1)});
        addQuestion("长头发", new String[]{"是", "不是"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 2), new GirlfriendTraitListener(this, 14)});
        addQuestion("罩杯", new String[]{"A", "B", "C", "D", "E", "E+"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 7), new GirlfriendTraitListener(this, 18), new GirlfriendTraitListener(this, 29), new GirlfriendOptionClickListener(this, 10), new GirlfriendOptionClickListener(this, 21), new GirlfriendSleepOptionClickListener(this, 2)});
        addQuestion("染发", new String[]{"染", "不染"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 10), new GirlfriendTraitListener(this, 11)});
        addQuestion("爱笑", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 28), new GirlfriendHabitListener(this, 29)});
        addQuestion("会化妆", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 18), new GirlfriendHabitListener(this, 19)});
        addQuestion("学习成绩", new String[]{"优秀", "一般"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 4), new GirlfriendFormListener(this, 15)});
        addQuestion("要你逃课陪她玩", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 0), new GirlfriendFormListener(this, 1)});
        addQuestion("你是她的初恋", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 11), new GirlfriendFormListener(this, 12)});
        addQuestion("初吻给了你", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 13), new GirlfriendFormListener(this, 14)});
        addQuestion("第一次给了你", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 16), new GirlfriendFormListener(this, 17)});
        addQuestion("有情侣照", new String[]{"有", "没有"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 5), new GirlfriendFormListener(this, 6)});
        addQuestion("说过你丑", new String[]{"说过", "没说过"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 2), new GirlfriendFormListener(this, 3)});
        addQuestion("调戏别人", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 7), new GirlfriendFormListener(this, 8)});
        addQuestion("会唱歌", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 9), new GirlfriendFormListener(this, 10)});
        addQuestion("会游泳", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 18), new GirlfriendFormListener(this, 19)});
        addQuestion("会跳舞", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 13), new GirlfriendHabitListener(this, 25)});
        addQuestion("会打麻将", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 21), new GirlfriendFormListener(this, 22)});
        addQuestion("能喝酒", new String[]{"能", "不能"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 23), new GirlfriendFormListener(this, 24)});
        addQuestion("爱喝酒", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 3), new GirlfriendTraitListener(this, 4)});
        addQuestion("抽烟", new String[]{"抽", "不抽"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 5), new GirlfriendTraitListener(this, 6)});
        addQuestion("说脏话", new String[]{"说", "不说"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 8), new GirlfriendTraitListener(this, 9)});
        addQuestion("懂得尊老爱幼", new String[]{"懂", "不懂"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 25), new GirlfriendFormListener(this, 27)});
        addQuestion("会女红", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendFormListener(this, 28), new GirlfriendFormListener(this, 29)});
        addQuestion("忠贞", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 0), new GirlfriendTraitListener(this, 1)});
        addQuestion("养宠物", new String[]{"养", "不养"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 12), new GirlfriendTraitListener(this, 13)});
        addQuestion("喜欢花", new String[]{"喜欢", "不喜欢"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 15), new GirlfriendTraitListener(this, 16)});
        addQuestion("喜欢小孩", new String[]{"喜欢", "不喜欢"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 17), new GirlfriendTraitListener(this, 19)});
        addQuestion("会做饭", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 20), new GirlfriendTraitListener(this, 21)});
        addQuestion("温柔", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 22), new GirlfriendTraitListener(this, 23)});
        addQuestion("幼稚", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 24), new GirlfriendTraitListener(this, 25)});
        addQuestion("浮夸打扮", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 26), new GirlfriendOptionClickListener(this, 8)});
        addQuestion("经常说想你", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendTraitListener(this, 27), new GirlfriendTraitListener(this, 28)});
        addQuestion("向你倾诉心事", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 0), new GirlfriendOptionClickListener(this, 1)});
        addQuestion("懂得自重", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 2), new GirlfriendOptionClickListener(this, 3)});
        addQuestion("关心你", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 4), new GirlfriendOptionClickListener(this, 5)});
        addQuestion("尊重你的隐私", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 6), new GirlfriendOptionClickListener(this, 7)});
        addQuestion("总是逛街购物", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 9), new GirlfriendOptionClickListener(this, 11)});
        addQuestion("亲手做礼物送你", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 12), new GirlfriendOptionClickListener(this, 13)});
        addQuestion("关心你的工作", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 14), new GirlfriendOptionClickListener(this, 15)});
        addQuestion("按你喜欢的风格穿衣", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 16), new GirlfriendOptionClickListener(this, 17)});
        addQuestion("会做家务", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 18), new GirlfriendOptionClickListener(this, 19)});
        addQuestion("当众骂你", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 22), new GirlfriendOptionClickListener(this, 23)});
        addQuestion("动不动提分手", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 24), new GirlfriendOptionClickListener(this, 25)});
        addQuestion("为小事吵架", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 26), new GirlfriendOptionClickListener(this, 27)});
        addQuestion("吵架后主动和好", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendOptionClickListener(this, 28), new GirlfriendOptionClickListener(this, 29)});
        addQuestion("睡前要你哄", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendSleepOptionClickListener(this, 0), new GirlfriendSleepOptionClickListener(this, 1)});
        addQuestion("每天给你打电话", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 2), new GirlfriendHabitListener(this, 3)});
        addQuestion("喜欢撒娇", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 4), new GirlfriendHabitListener(this, 5)});
        addQuestion("只听你的话", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 6), new GirlfriendHabitListener(this, 7)});
        addQuestion("会为你哭", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 8), new GirlfriendHabitListener(this, 9)});
        addQuestion("把你惹哭过", new String[]{"有", "没有"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 10), new GirlfriendHabitListener(this, 12)});
        addQuestion("独立", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 14), new GirlfriendHabitListener(this, 15)});
        addQuestion("在你朋友面前给你面子", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 16), new GirlfriendHabitListener(this, 17)});
        addQuestion("给你洗衣服", new String[]{"会", "不会"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 20), new GirlfriendHabitListener(this, 21)});
        addQuestion("成熟懂事", new String[]{"是", "否"},
                new View.OnClickListener[]{new GirlfriendHabitListener(this, 23), new GirlfriendHabitListener(this, 24)});

        binding.submitButton.setOnClickListener(new GirlfriendFormListener(this, 26));
    }

    private void watchNumber(String key, TextInputEditText input) {
        input.addTextChangedListener(new CalculatorInputWatcher(this, key, input, 1));
    }

    /** One question: its title and a row of choices, each storing its answer through its listener. */
    private void addQuestion(String title, String[] choices, View.OnClickListener[] listeners) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        titleView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics()), 0, 0);
        binding.questionContainer.addView(titleView);

        RadioGroup group = new RadioGroup(this);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < choices.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(choices[i]);
            button.setOnClickListener(listeners[i]);
            group.addView(button);
        }
        binding.questionContainer.addView(group);
    }
}
