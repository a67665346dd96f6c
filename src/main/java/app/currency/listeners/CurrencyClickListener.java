/*
 * Maps a click to one call on CurrencyConverterActivity, chosen by the mode fixed at construction;
 * the listener holds no other state.
 */
package app.currency.listeners;

import android.view.View;

import com.elderex.toolbox.functions.currencyconverter.CurrencyConverterActivity;

/**
 * 货币转换器点击监听器 - 统一处理所有点击事件
 * <p>
 * 使用 mode 区分不同的点击场景：
 * - 0、1、2: 以对应序号调用 showCurrencyPicker
 * - 3、4、5: 以序号 0、1、2 调用 highlightSelected
 * - 其他: 关闭页面
 */
public final class CurrencyClickListener implements View.OnClickListener {

    /**
     * 当前处理模式
     */
    private final int mode;

    /**
     * 货币转换器 Activity 引用
     */
    private final CurrencyConverterActivity activity;

    /**
     * 构造函数
     *
     * @param activity 货币转换器 Activity
     * @param mode     处理模式
     */
    public CurrencyClickListener(CurrencyConverterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override public void onClick(View v) {
        // Modes 0 to 2 pass the mode itself to showCurrencyPicker, and modes 3 to 5 pass mode
        // minus 3 to highlightSelected, so mode 4 highlights index 1.
        switch (mode) {
            case 0:
                activity.showCurrencyPicker(0);
                break;
            case 1:
                activity.showCurrencyPicker(1);
                break;
            case 2:
                activity.showCurrencyPicker(2);
                break;
            case 3:
                activity.highlightSelected(0);
                break;
            case 4:
                activity.highlightSelected(1);
                break;
            case 5:
                activity.highlightSelected(2);
                break;
            // Every unlisted mode, including negative values, closes the page here.
            default:
                activity.finish();
                break;
        }
    }
}
