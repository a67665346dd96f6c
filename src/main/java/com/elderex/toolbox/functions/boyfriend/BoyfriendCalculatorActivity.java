package com.elderex.toolbox.functions.boyfriend;

import app.ThemedActivity;
import app.calculator.BoyfriendBehaviorListener;
import app.calculator.BoyfriendOptionListener;
import app.calculator.BoyfriendOptionListener2;
import app.calculator.BoyfriendPersonalityListener;
import app.calculator.CalculatorInputWatcher;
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
 * 男朋友评分计算: number fields and one row of choices per question. Each choice's listener stores
 * its answer in options (answers is the same map); the submit button checks height, weight and
 * age and passes the map on to BoyfriendResultActivity.
 */
public class BoyfriendCalculatorActivity extends ThemedActivity {
    public Binding binding;
    public final HashMap<String, Object> answers = new HashMap<>();
    public final HashMap<String, Object> options = answers;

    /** The views of activity_boyfriend_calculator that the listeners read. */
    public static final class Binding {
        public final LinearLayout root;
        public final MaterialToolbar toolbar;
        public final TextInputEditText editHeight;
        public final TextInputEditText editWeight;
        public final TextInputEditText editAge;
        public final TextInputEditText dumpedCountInput;
        public final TextInputEditText dumpCountInput;
        public final TextInputEditText diseaseCountInput;
        public final LinearLayout questionContainer;
        public final MaterialButton submitButton;

        public Binding(LinearLayout root, MaterialToolbar toolbar, TextInputEditText editHeight, TextInputEditText editWeight,
                TextInputEditText editAge, TextInputEditText dumpedCountInput, TextInputEditText dumpCountInput,
                TextInputEditText diseaseCountInput, LinearLayout questionContainer, MaterialButton submitButton) {
            this.root = root;
            this.toolbar = toolbar;
            this.editHeight = editHeight;
            this.editWeight = editWeight;
            this.editAge = editAge;
            this.dumpedCountInput = dumpedCountInput;
            this.dumpCountInput = dumpCountInput;
            this.diseaseCountInput = diseaseCountInput;
            this.questionContainer = questionContainer;
            this.submitButton = submitButton;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_boyfriend_calculator, null, false);
        int[] ids = {R.id.toolbar, R.id.editHeight, R.id.editWeight, R.id.editAge, R.id.dumpedCountInput,
                R.id.dumpCountInput, R.id.diseaseCountInput, R.id.questionContainer, R.id.submitButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findView(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        binding = new Binding((LinearLayout) view, (MaterialToolbar) views[0], (TextInputEditText) views[1],
                (TextInputEditText) views[2], (TextInputEditText) views[3], (TextInputEditText) views[4],
                (TextInputEditText) views[5], (TextInputEditText) views[6], (LinearLayout) views[7], (MaterialButton) views[8]);
        setContentView(view);

        binding.toolbar.setNavigationOnClickListener(new BoyfriendOptionListener(this, 0));
        watchNumber("height", binding.editHeight);
        watchNumber("weight", binding.editWeight);
        watchNumber("age", binding.editAge);
        watchNumber("dumpedCount", binding.dumpedCountInput);
        watchNumber("dumpCount", binding.dumpCountInput);
        watchNumber("diseaseCount", binding.diseaseCountInput);

        addQuestion("你是他的初恋", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 11), new BoyfriendBehaviorListener(this, 23)});
        addQuestion("有情侣照", new View.OnClickListener[]{new BoyfriendOptionListener(this, 2), new BoyfriendOptionListener(this, 3)});
        addQuestion("说过你丑", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 12), new BoyfriendOptionListener(this, 1)});
        addQuestion("浪漫", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 0), new BoyfriendOptionListener2(this, 1)});
        addQuestion("爱笑", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 8), new BoyfriendOptionListener2(this, 9)});
        addQuestion("幽默", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 2), new BoyfriendPersonalityListener(this, 3)});
        addQuestion("成熟懂事", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 6), new BoyfriendOptionListener2(this, 7)});
        addQuestion("娘娘腔", new View.OnClickListener[]{new BoyfriendOptionListener(this, 26), new BoyfriendOptionListener(this, 10)});
        addQuestion("幼稚", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 14), new BoyfriendPersonalityListener(this, 15)});
        addQuestion("体贴", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 26), new BoyfriendBehaviorListener(this, 27)});
        addQuestion("关心你", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 22), new BoyfriendPersonalityListener(this, 23)});
        addQuestion("听话", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 16), new BoyfriendBehaviorListener(this, 17)});
        addQuestion("只听你的话", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 18), new BoyfriendBehaviorListener(this, 19)});
        addQuestion("尊重你的隐私", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 2), new BoyfriendBehaviorListener(this, 3)});
        addQuestion("按你喜欢的风格穿衣", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 4), new BoyfriendBehaviorListener(this, 5)});
        addQuestion("会洗衣服", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 6), new BoyfriendBehaviorListener(this, 7)});
        addQuestion("给你洗衣服", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 3), new BoyfriendOptionListener2(this, 4)});
        addQuestion("给你系鞋带", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 7), new BoyfriendPersonalityListener(this, 18)});
        addQuestion("会做饭", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 12), new BoyfriendPersonalityListener(this, 13)});
        addQuestion("亲手做礼物送你", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 10), new BoyfriendOptionListener2(this, 11)});
        addQuestion("陪你逛街", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 5), new BoyfriendPersonalityListener(this, 6)});
        addQuestion("经常说想你", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 17), new BoyfriendPersonalityListener(this, 19)});
        addQuestion("睡前哄你", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 14), new BoyfriendBehaviorListener(this, 15)});
        addQuestion("带你参加同学聚会", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 20), new BoyfriendPersonalityListener(this, 21)});
        addQuestion("在你朋友面前表现好", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 28), new BoyfriendBehaviorListener(this, 29)});
        addQuestion("会为你哭", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 20), new BoyfriendBehaviorListener(this, 22)});
        addQuestion("把你惹哭过", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 24), new BoyfriendBehaviorListener(this, 25)});
        addQuestion("每天吵架", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 8), new BoyfriendBehaviorListener(this, 9)});
        addQuestion("吵架后主动和好", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 12), new BoyfriendBehaviorListener(this, 13)});
        addQuestion("爱睡懒觉", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 0), new BoyfriendBehaviorListener(this, 1)});
        addQuestion("不讲卫生", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 26), new BoyfriendPersonalityListener(this, 27)});
        addQuestion("沉迷游戏", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 24), new BoyfriendPersonalityListener(this, 25)});
        addQuestion("养宠物", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 8), new BoyfriendPersonalityListener(this, 9)});
        addQuestion("喜欢宠物", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 10), new BoyfriendPersonalityListener(this, 11)});
        addQuestion("会抽烟", new View.OnClickListener[]{new BoyfriendOptionListener(this, 28), new BoyfriendOptionListener(this, 29)});
        addQuestion("爱抽烟", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 0), new BoyfriendPersonalityListener(this, 1)});
        addQuestion("能喝酒", new View.OnClickListener[]{new BoyfriendOptionListener(this, 20), new BoyfriendOptionListener(this, 21)});
        addQuestion("酒量好", new View.OnClickListener[]{new BoyfriendOptionListener(this, 23), new BoyfriendOptionListener(this, 24)});
        addQuestion("爱喝酒", new View.OnClickListener[]{new BoyfriendOptionListener(this, 25), new BoyfriendOptionListener(this, 27)});
        addQuestion("会唱歌", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 16), new BoyfriendPersonalityListener(this, 28)});
        addQuestion("会跳舞", new View.OnClickListener[]{new BoyfriendOptionListener(this, 22), new BoyfriendPersonalityListener(this, 4)});
        addQuestion("会打麻将", new View.OnClickListener[]{new BoyfriendOptionListener(this, 18), new BoyfriendOptionListener(this, 19)});
        addQuestion("会开车", new View.OnClickListener[]{new BoyfriendOptionListener(this, 16), new BoyfriendOptionListener(this, 17)});
        addQuestion("会骑自行车", new View.OnClickListener[]{new BoyfriendOptionListener(this, 13), new BoyfriendOptionListener(this, 14)});
        addQuestion("会游泳", new View.OnClickListener[]{new BoyfriendOptionListener(this, 6), new BoyfriendOptionListener(this, 7)});
        addQuestion("会滑冰", new View.OnClickListener[]{new BoyfriendOptionListener(this, 11), new BoyfriendOptionListener(this, 12)});
        addQuestion("会打篮球", new View.OnClickListener[]{new BoyfriendPersonalityListener(this, 29), new BoyfriendBehaviorListener(this, 10)});
        addQuestion("会踢足球", new View.OnClickListener[]{new BoyfriendBehaviorListener(this, 21), new BoyfriendOptionListener2(this, 2)});
        addQuestion("会打排球", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 5), new BoyfriendOptionListener(this, 4)});
        addQuestion("会打网球", new View.OnClickListener[]{new BoyfriendOptionListener(this, 8), new BoyfriendOptionListener(this, 9)});
        addQuestion("会打台球", new View.OnClickListener[]{new BoyfriendOptionListener2(this, 13), new BoyfriendOptionListener(this, 5)});

        binding.submitButton.setOnClickListener(new BoyfriendOptionListener(this, 15));
    }

    private void watchNumber(String key, TextInputEditText input) {
        input.addTextChangedListener(new CalculatorInputWatcher(this, key, input, 0));
    }

    /** One yes/no question: its title and two choices, each storing its answer through its listener. */
    private void addQuestion(String title, View.OnClickListener[] listeners) {
        String[] choices = {"是", "否"};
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
