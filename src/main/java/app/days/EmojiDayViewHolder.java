package app.days;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import online.osslab.CircleProgressBar;

/**
 * Emoji 表情锚点标签视图持有者。
 */
public final class EmojiDayViewHolder extends RecyclerView.ViewHolder {

  /** 圆环进度条 */
  public CircleProgressBar progressView;

  /** 日期标题文本 */
  public TextView titleView;

  /** 日期文本 */
  public TextView startDateView;

  /** 天数文本 */
  public TextView daysView;

  /** 天数单位文本 */
  public TextView unitView;

  /** Emoji 文本显示 */
  public TextView emojiView;

  /** 图片显示区域 */
  public ImageView pictureView;

  /** 分割线 */
  public View divider;

  /**
   * 创建表情锚点的 ViewHolder。
   *
   * @param itemView 条目根视图
   */
  public EmojiDayViewHolder(@NonNull View itemView) {
    // Child view fields start null. DayAdapter.onCreateViewHolder fills them right after
    // construction, before any bind.
    super(itemView);
  }
}
