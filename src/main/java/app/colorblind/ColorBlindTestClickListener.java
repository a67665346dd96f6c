/*
 * Handles the close and submit buttons of the colour-blindness quiz screen, with kind choosing
 * between them. Submitting scores the checked radio button against the activity's currentNumber
 * and advances questionIndex. It then shows either the next question or, after the third answer, a
 * result dialog. All progress lives in the activity's correctCount and questionIndex fields, which
 * this listener changes directly.
 */
package app.colorblind;

import app.ui3.DialogManager;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elderex.toolbox.functions.colorblindtest.ColorBlindTestActivity;

import app.util.AppUtils;

import app.text.StringUtils;

import app.cache2.CallbackDispatcher;

public final class ColorBlindTestClickListener implements View.OnClickListener {
    public final ColorBlindTestActivity activity;
    // 0 closes the activity, any other value submits the selected answer
    public final int kind;

    public ColorBlindTestClickListener(ColorBlindTestActivity colorBlindTestActivity, int kind) {
        this.kind = kind;
        this.activity = colorBlindTestActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                ColorBlindTestActivity colorBlindTestActivity = this.activity;
                // getCheckedRadioButtonId returns -1 when no option is checked, so a toast asks
                // the user to choose an answer and nothing is scored or advanced.
                if (((RadioGroup) colorBlindTestActivity.binding.rootView).getCheckedRadioButtonId() == -1) {
                    AppUtils.showFadingToast(colorBlindTestActivity.context, "请选择一个答案");
                    return;
                }
                // The chosen option's label is parsed as the answer number, so labels must be
                // plain integers or parseInt throws NumberFormatException. A match with
                // currentNumber adds one to correctCount.
                if (Integer.parseInt(((RadioButton) colorBlindTestActivity.findViewById(((RadioGroup) colorBlindTestActivity.binding.rootView).getCheckedRadioButtonId())).getText().toString()) == colorBlindTestActivity.currentNumber) {
                    colorBlindTestActivity.correctCount++;
                }
                int nextIndex = colorBlindTestActivity.questionIndex + 1;
                colorBlindTestActivity.questionIndex = nextIndex;
                // The quiz is three questions long: after the third submit nextIndex is 3, so the
                // result is shown instead of another question.
                if (nextIndex >= 3) {
                    String resultText;
                    int correct = colorBlindTestActivity.correctCount;
                    // Scores map to three messages: 3 correct means no colour-vision problem, 1 or
                    // 2 a possible mild one, and 0 advice to see an eye doctor. Each message
                    // appends the count out of 3.
                    if (correct == 3) {
                        StringBuilder prefix = new StringBuilder("恭喜您！您没有色盲问题。\n\n您正确回答了 ");
                        resultText = StringUtils.concat(prefix, colorBlindTestActivity.correctCount, " 个问题，共 3 个问题。");
                    } else if (correct >= 1) {
                        StringBuilder prefix = new StringBuilder("您可能有轻微的色盲问题。\n\n您正确回答了 ");
                        resultText = StringUtils.concat(prefix, colorBlindTestActivity.correctCount, " 个问题，共 3 个问题。");
                    } else {
                        StringBuilder prefix = new StringBuilder("您可能存在色盲问题，建议咨询眼科医生。\n\n您正确回答了 ");
                        resultText = StringUtils.concat(prefix, colorBlindTestActivity.correctCount, " 个问题，共 3 个问题。");
                    }
                    DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(colorBlindTestActivity, 23), colorBlindTestActivity, "测试结果", resultText, "重新测试", "关闭", "", true);
                    return;
                }
                colorBlindTestActivity.showQuestion();
                return;
        }
    }
}
