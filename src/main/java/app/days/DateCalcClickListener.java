/*
 * Turns a button mode into a date calculator action. Modes 0, 1 and 2 open the date picker through
 * showDatePicker, each with a new DateCalcOption whose mode is reversed (2, 1, 0). Any other mode
 * finishes the activity. The listener holds no state beyond the activity and the mode it was built
 * with.
 */
package app.days;

import android.view.View;

import com.elderex.toolbox.functions.days.DateCalculatorActivity;

/**
 * 日期计算器页面的点击监听器。
 *
 * 根据 mode 以对应选项打开计算器，或关闭页面。
 */
public final class DateCalcClickListener implements View.OnClickListener {

  /** 外层 Activity 的引用，用于调用点击处理方法。 */
  public final DateCalculatorActivity activity;

  /** 功能标识：0、1、2 分别以选项 2、1、0 打开计算器，其它值关闭页面。 */
  public final int mode;

  /**
   * 创建点击监听器。
   *
   * @param activity 日期计算器主 Activity
   * @param mode 功能标识
   */
  public DateCalcClickListener(final DateCalculatorActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    switch (mode) {
      case 0:
        // Mode 0 maps to option 2 and mode 2 maps to option 0, so callers must pass the listener
        // mode, not the option mode.
        this.activity.showDatePicker(new DateCalcOption(this.activity, 2));
        return;
      case 1:
        this.activity.showDatePicker(new DateCalcOption(this.activity, 1));
        return;
      case 2:
        this.activity.showDatePicker(new DateCalcOption(this.activity, 0));
        return;
      default:
        this.activity.finish();
        return;
    }
  }
}
