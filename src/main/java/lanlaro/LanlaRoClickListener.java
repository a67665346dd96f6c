/*
 * Drives a timed recognition test in which one button both starts and submits a round. While the
 * button reads 开始测试, action 0 shows currentCode and posts a delayed action after displayDuration
 * ms. Otherwise it checks the chosen radio option against currentCode, shows a result dialog,
 * resets the controls and prepares the next level. Any other action closes the screen. All round
 * state lives on the activity: level, displayDuration, currentCode and attempts.
 */
package lanlaro;

import app.adapter.ActionRunnable;

import app.util.AppUtils;

import com.elderex.toolbox.functions.lanlaro.LanlaRoActivity;
import android.view.View;

public final class LanlaRoClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final LanlaRoActivity activity;

    public LanlaRoClickListener(LanlaRoActivity lanlaRoActivity, int i) {
        this.action = i;
        this.activity = lanlaRoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0:
                LanlaRoActivity lanlaRoActivity = this.activity;
                // The button's label is the only mode flag: matching the start text means no round
                // is in progress.
                if (((com.google.android.material.button.MaterialButton) lanlaRoActivity.binding.startButton).getText().toString().equals("开始测试")) {
                    ((com.google.android.material.button.MaterialButton) lanlaRoActivity.binding.startButton).setText("提交答案");
                    ((com.google.android.material.button.MaterialButton) lanlaRoActivity.binding.startButton).setEnabled(false);
                    ((com.google.android.material.card.MaterialCardView) lanlaRoActivity.binding.resultCard).setVisibility(View.GONE);
                    ((android.widget.TextView) lanlaRoActivity.binding.hintText).setText("请仔细观察屏幕中央显示的内容");
                    ((android.widget.TextView) lanlaRoActivity.binding.codeText).setVisibility(View.VISIBLE);
                    ((android.widget.TextView) lanlaRoActivity.binding.codeText).setText(lanlaRoActivity.currentCode);
                    ((com.google.android.material.card.MaterialCardView) lanlaRoActivity.binding.resultCard).setVisibility(View.GONE);
                    // Posts ActionRunnable with code 12 after displayDuration ms; this branch
                    // leaves the button disabled and the code visible.
                    lanlaRoActivity.handler.postDelayed(new ActionRunnable(lanlaRoActivity, 12), lanlaRoActivity.displayDuration);
                    return;
                }
                // -1 is RadioGroup's value for no selection; the round then stays open and nothing
                // else changes.
                if (((android.widget.RadioGroup) lanlaRoActivity.binding.modeGroup).getCheckedRadioButtonId() == -1) {
                    AppUtils.showFadingToast(lanlaRoActivity.self, "请选择一个答案");
                    return;
                }
                android.widget.RadioButton radioButton = (android.widget.RadioButton) lanlaRoActivity.findViewById(((android.widget.RadioGroup) lanlaRoActivity.binding.modeGroup).getCheckedRadioButtonId());
                // Frames per second implied by the display time. For example, 200 ms gives
                // 1000/200 = 5.0, printed with one decimal.
                double d = 1000.0d / lanlaRoActivity.displayDuration;
                // The answer is judged by comparing the selected button's text with currentCode,
                // so option labels must equal the codes exactly.
                if (radioButton.getText().toString().equals(lanlaRoActivity.currentCode)) {
                    // attempts grows only on a correct answer; the wrong-answer message shows it
                    // unchanged as the final score.
                    lanlaRoActivity.attempts++;
                    String message = app.text.StringUtils.buildMessage(new StringBuilder("恭喜！您的眼睛可视帧率已达到 ").append(String.format("%.1f", Double.valueOf(d))).append(" FPS\n正确答案：").append(lanlaRoActivity.currentCode).append("\n当前得分："), lanlaRoActivity.attempts, " 分");
                    app.ui3.DialogManager.getInstance().getClass();
                    app.ui3.DialogManager.showAlertOnMainThread(new app.cache2.ReportManager(4), lanlaRoActivity, "回答正确", message, "下一题", "", "", true);
                } else {
                    String message2 = app.text.StringUtils.buildMessage(new StringBuilder("很遗憾，您没有看清内容\n正确答案：").append(lanlaRoActivity.currentCode).append("\n当前帧率：").append(String.format("%.1f", Double.valueOf(d))).append(" FPS\n最终得分："), lanlaRoActivity.attempts, " 分");
                    app.ui3.DialogManager.getInstance().getClass();
                    app.ui3.DialogManager.showAlertOnMainThread(new app.media.CallbackDispatcher(lanlaRoActivity, 6), lanlaRoActivity, "回答错误", message2, "重新开始", "关闭", "", true);
                }
                ((android.widget.RadioGroup) lanlaRoActivity.binding.modeGroup).clearCheck();
                ((com.google.android.material.card.MaterialCardView) lanlaRoActivity.binding.resultCard).setVisibility(View.GONE);
                ((android.widget.TextView) lanlaRoActivity.binding.codeText).setVisibility(View.VISIBLE);
                ((android.widget.TextView) lanlaRoActivity.binding.codeText).setText("？？？");
                ((com.google.android.material.button.MaterialButton) lanlaRoActivity.binding.startButton).setText("开始测试");
                ((com.google.android.material.button.MaterialButton) lanlaRoActivity.binding.startButton).setEnabled(true);
                // Prepare the next level: display time, a new code and two distinct decoys
                int i = lanlaRoActivity.level;
                lanlaRoActivity.level = i + 1;
                // The old level is the index, clamped to 25. Level 3 becomes 4 and uses
                // frameIntervals[3]; from level 25 on, the duration stays frameIntervals[25].
                lanlaRoActivity.displayDuration = LanlaRoActivity.frameIntervals[Math.min(i, 25)];
                // Index 0 to 19, so sampleCodes needs at least 20 entries.
                int codeIndex = lanlaRoActivity.random.nextInt(20);
                String code = LanlaRoActivity.sampleCodes[codeIndex];
                lanlaRoActivity.currentCode = code;
                java.lang.String firstDecoy = lanlaRoActivity.generateRandomCode(code);
                String secondDecoy = lanlaRoActivity.generateRandomCode(code);
                // This loops until the two decoys differ, so generateRandomCode must be able to return
                // more than one value for a code.
                while (secondDecoy.equals(firstDecoy)) {
                    secondDecoy = lanlaRoActivity.generateRandomCode(code);
                }
                java.util.List options = java.util.Arrays.asList(code, firstDecoy, secondDecoy);
                // Arrays.asList returns a fixed-size list, but shuffle only swaps elements in
                // place, so this randomises which button holds the correct code.
                java.util.Collections.shuffle(options);
                ((android.widget.RadioButton) lanlaRoActivity.binding.optionOne).setText((java.lang.CharSequence) options.get(0));
                ((android.widget.RadioButton) lanlaRoActivity.binding.optionTwo).setText((java.lang.CharSequence) options.get(1));
                ((android.widget.RadioButton) lanlaRoActivity.binding.optionThree).setText((java.lang.CharSequence) options.get(2));
                ((android.widget.TextView) lanlaRoActivity.binding.levelText).setText("第" + lanlaRoActivity.level + "关 - 帧率测试\n内容将显示 " + (lanlaRoActivity.displayDuration / 1000.0d) + " 秒，请仔细观察");
                return;
            default:
                int[] intervals = LanlaRoActivity.frameIntervals;
                // Any action other than 0 simply closes the activity.
                this.activity.finish();
                return;
        }
    }
}
