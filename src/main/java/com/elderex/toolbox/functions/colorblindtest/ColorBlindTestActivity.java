/*
 * Runs a three-question color-vision quiz: onCreate inflates the layout, checks that each required
 * widget exists, wraps them in a binding, wires the toolbar and action button, and then shows the
 * first question. Each showQuestion call picks a random plate type, has the ColorBlindTestView
 * regenerate its dots, and fills three radio buttons with the plate's number and two distinct
 * distractors in shuffled order. questionIndex is the state shared by the click handler and
 * showQuestion: the handler advances it and showQuestion reads it to label the button, so the
 * increment must happen before the redraw.
 */
package com.elderex.toolbox.functions.colorblindtest;

import app.ThemedActivity;

import app.binding.HomeScreenBinding;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shows one dot-plate question at a time. The action button advances the index and draws a new
 * random question, or closes the test after the third question.
 */
public class ColorBlindTestActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    public final Random random = new Random();
    public HomeScreenBinding binding;
    /**
     * Number drawn on the current plate, read from the view after it is regenerated; it is always
     * the first option before the shuffle.
     */
    public int currentNumber;
    public int testType = 0; // 0: 红绿, 1: 蓝黄, 2: 全色盲
    public int correctCount = 0;
    public int questionIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root itself becomes the content view below; it must be a
        // ConstraintLayout for the cast at the binding step.
        View root = getLayoutInflater().inflate(2131558477, null, false);
        // 记录当前查找的控件ID，缺失时用于报错
        int missingId = 2131361946;
        // Each lookup is nested inside the previous success, and missingId is moved forward before
        // it, so when a view is absent the exception names exactly the first one not found.
        RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(root, 2131361946);
        if (radioGroup != null) {
            missingId = 2131362426;
            ColorBlindTestView testView = (ColorBlindTestView) ViewFinder.findChildViewById(root, 2131362426);
            if (testView != null) {
                missingId = 2131363516;
                MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131363516);
                if (actionButton != null) {
                    missingId = 2131363564;
                    RadioButton option1 = (RadioButton) ViewFinder.findChildViewById(root, 2131363564);
                    if (option1 != null) {
                        missingId = 2131363565;
                        RadioButton option2 = (RadioButton) ViewFinder.findChildViewById(root, 2131363565);
                        if (option2 != null) {
                            missingId = 2131363566;
                            RadioButton option3 = (RadioButton) ViewFinder.findChildViewById(root, 2131363566);
                            if (option3 != null) {
                                missingId = 2131364311;
                                TextView questionText = (TextView) ViewFinder.findChildViewById(root, 2131364311);
                                if (questionText != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                    if (toolbar != null) {
                                        ConstraintLayout layout = (ConstraintLayout) root;
                                        binding = new HomeScreenBinding(layout, radioGroup, testView, actionButton,
                                                option1, option2, option3, questionText, toolbar);
                                        // The binding fields are cast back to the widget types
                                        // passed in above; the toolbar's navigation icon and the
                                        // action button get their listeners only after the content
                                        // view is set.
                                        setContentView(layout);

                                        // 设置返回按钮
                                        ((MaterialToolbar) binding.avatarImage).setNavigationOnClickListener(view -> finish());
                                        ((MaterialButton) binding.actionButton).setOnClickListener(view -> {
                                            // The label check in showQuestion marks index 2 as the
                                            // last question, so pressing the button there ends the test.
                                            if (questionIndex == 2) {
                                                finish();
                                                return;
                                            }
                                            // Incremented before showQuestion so the new question
                                            // sees its own index; a press at index 1 moves to 2,
                                            // and the button then shows the finishing label.
                                            questionIndex++;

                                            showQuestion();
                                        });
                                        // The first question is shown at index 0 without a click;
                                        // return skips the throw below, which is reached only when
                                        // some lookup returned null.
                                        showQuestion();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Clears the previous choice, then regenerates the plate; setTestType must run before
     * getTestNumber, because the view returns the number for whatever type it currently holds.
     */
    public final void showQuestion() {
        // 清除之前的选择
        ((RadioGroup) binding.rootView).clearCheck();

        // 随机生成测试类型
        testType = random.nextInt(3);
        ((ColorBlindTestView) binding.switchToggle).setTestType(testType);

        // 获取当前测试的数字
        currentNumber = ((ColorBlindTestView) binding.switchToggle).getTestNumber();

        // 生成三个选项，包括正确答案和两个干扰项
        Integer[] options = new Integer[3];
        options[0] = currentNumber; // 正确答案

        // 生成两个不同的干扰选项
        int distractor1 = generateDistractor(currentNumber);
        options[1] = distractor1;

        int distractor2;
        // generateDistractor never returns the correct number itself, so only a clash between the
        // two distractors needs a redraw; for 8 the first draw is 3 or 6, and this loop repeats
        // until it gets the other one.
        do {
            distractor2 = generateDistractor(currentNumber);
        } while (distractor2 == distractor1); // 确保两个干扰项不同
        options[2] = distractor2;

        // 随机排列选项
        List<Integer> optionsList = Arrays.asList(options);
        Collections.shuffle(optionsList);

        // 设置选项文本
        ((RadioButton) binding.nameInput).setText(String.valueOf(optionsList.get(0)));
        ((RadioButton) binding.toolbar).setText(String.valueOf(optionsList.get(1)));
        ((RadioButton) binding.tagChip).setText(String.valueOf(optionsList.get(2)));

        // 更新描述信息
        String testTypeText;
        // Only cases 0 to 2 occur because testType comes from nextInt(3); the label names the kind
        // of plate that the colors in the view are set up for.
        switch (testType) {
            case 0:
                testTypeText = "红绿色盲";
                break;
            case 1:
                testTypeText = "蓝黄色盲";
                break;
            case 2:
                testTypeText = "全色盲";
                break;
            default:
                testTypeText = "色盲";
                break;
        }
        ((TextView) binding.emailInput).setText("这是一个" + testTypeText + "测试，请观察图中的数字，然后选择您看到的数字");

        //根据序号更新button
        if (questionIndex == 2) {
            ((MaterialButton) binding.actionButton).setText("完成测试");
        } else {
            ((MaterialButton) binding.actionButton).setText("下一题");
        }

    }

    /**
     * 根据正确数字生成一个相似但不同的干扰数字
     */
    public final int generateDistractor(int correctNumber) {
        // 根据不同的数字类型生成不同的干扰项
        switch (correctNumber) {
            case 8:
                // 8的干扰项可以是3或6
                return random.nextBoolean() ? 3 : 6;
            case 42:
                // 42的干扰项可以是12或92
                return random.nextBoolean() ? 12 : 92;
            case 74:
                // 74的干扰项可以是71或24
                return random.nextBoolean() ? 71 : 24;
            // The digit count bounds the range: for 7 there is one digit, so nextInt(10) gives 0
            // to 9, and a draw of 7 becomes 8; for 9 the modulo wraps 10 back to 0, so the result
            // never equals the input.
            default:
                // 其他数字随机生成一个位数范围内的不同数字
                int numDigits = String.valueOf(correctNumber).length();
                int distractor = random.nextInt((int) Math.pow(10, numDigits));
                if (distractor == correctNumber) {
                    distractor = (distractor + 1) % (int) Math.pow(10, numDigits);
                }
                return distractor;
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding so the destroyed activity no longer holds its widget references.
        binding = null;
    }
}
