package app.callback;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import com.elderex.toolbox.functions.lottery.LotteryActivity;
import com.google.android.material.button.MaterialButton;

/**
 * The lottery type chosen in the options sheet: it becomes the current type, shows on the type
 * button, and its latest draw is fetched.
 */
public final class LotteryTypeCallback implements OptionSelectListener {
    public final LotteryActivity activity;

    public LotteryTypeCallback(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(OptionItem option) {
        LotteryActivity activity = this.activity;
        String code = activity.typeCodes.get(option.title);
        if (code == null) {
            return;
        }
        activity.lotteryName = option.title;
        activity.lotteryCode = code;
        ((MaterialButton) activity.binding.primary).setText(option.title);
        activity.fetchLottery(code);
    }
}
