package app.days;

import com.elderex.toolbox.functions.days.DateCalculatorActivity;

/**
 * 日期计算器的选项，携带选项模式与所属 Activity。
 */
public final class DateCalcOption {

  /** 选项模式。 */
  public final int mode;

  /** 所属的日期计算器 Activity。 */
  public final DateCalculatorActivity activity;

  /**
   * 创建日期计算器选项。
   *
   * @param activity 日期计算器主 Activity
   * @param mode 选项模式
   */
  public DateCalcOption(final DateCalculatorActivity activity, final int mode) {
    // Both fields are final, so an option keeps its activity and mode for its whole life.
    this.mode = mode;
    this.activity = activity;
  }
}
