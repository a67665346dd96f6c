/*
 * Handles clicks on the lottery screen: type 0 closes it, and any other type opens an
 * OptionsScreen that lists one OptionItem per key of typeCodes, with lotteryName passed along and
 * choices handled by LotteryTypeCallback.
 */
package app.lottery;

import app.callback.LotteryTypeCallback;
import app.selection.OptionItem;
import app.ui3.OptionsScreen;

import android.view.View;

import com.elderex.toolbox.functions.lottery.LotteryActivity;

import java.util.ArrayList;

public final class LotteryClickListener implements View.OnClickListener {
    public final int type;
    public final LotteryActivity activity;

    public LotteryClickListener(LotteryActivity lotteryActivity, int type) {
        this.type = type;
        this.activity = lotteryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                LotteryActivity lotteryActivity = this.activity;
                ArrayList options = new ArrayList();
                // Options follow the iteration order of typeCodes' key set, so their order on
                // screen depends on the map type behind it.
                for (String typeName : lotteryActivity.typeCodes.keySet()) {
                    options.add(new OptionItem(typeName));
                }
                new OptionsScreen(lotteryActivity, options, lotteryActivity.lotteryName, "选择彩票类型", new LotteryTypeCallback(lotteryActivity)).show();
                return;
            }
        }
    }
}
