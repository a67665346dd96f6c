/*
 * Handles the two buttons of the label sort screen. Mode 0 opens a text input dialog for a new
 * label, unless the entry limit applies, and any other mode finishes the activity. The current
 * label list is read from the activity at click time, so the limit and duplicate check follow the
 * latest list.
 */
package app.days;

import app.checks.Preconditions;
import app.ui3.DialogManager;
import app.util.UserSession;

import android.view.View;

import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.functions.days.DayLabelSortActivity;

import java.util.ArrayList;

/**
 * 标签排序页面的按钮点击监听器。
 *
 * 根据 mode 处理新建标签或返回的点击。
 */
public final class DayLabelClickListener implements View.OnClickListener {

  /** 外层 Activity 的引用，用于调用处理方法和读取列表数据。 */
  public final DayLabelSortActivity activity;

  /** 按钮标识：0=新建标签按钮，其它=返回按钮。 */
  public final int mode;

  /**
   * 创建按钮点击监听器。
   *
   * @param activity 标签排序 Activity
   * @param mode 按钮标识
   */
  public DayLabelClickListener(final DayLabelSortActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    switch (mode) {
      case 0:
        {
          ArrayList<DayLabel> labels = this.activity.labels;
          // When the session expire time is at or before now, at most three labels are allowed:
          // with three already present, the limit dialog is shown instead.
          if (labels.size() >= 3 && UserSession.getExpireTime() <= System.currentTimeMillis()) {
            Preconditions.showLimitDialog(this.activity);
          } else {
            // Any open input dialog is dismissed first, so only one input dialog is shown at a
            // time.
            DialogManager.dismissInputDialog();
            // Existing names are passed with the message "标签名称已存在", so the dialog can reject a
            // duplicate name.
            ArrayList<String> names = new ArrayList<>();
            for (DayLabel label : labels) {
              names.add(label.getName());
            }
            DialogManager.showTextInputDialog(this.activity, "新建标签", "保存", "",
                "请输入标签名称", names.toArray(new String[0]),
                "标签名称已存在", false, new SortActivityCallback(this.activity));
          }
          return;
        }
      default:
        this.activity.finish();
        return;
    }
  }
}
