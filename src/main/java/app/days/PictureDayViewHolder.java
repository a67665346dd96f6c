package app.days;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import online.osslab.CircleProgressBar;

/**
 * 图片锚点标签视图持有者。
 *
 * RecyclerView 的 ViewHolder，缓存图片标签条目子视图引用。
 */
public final class PictureDayViewHolder extends RecyclerView.ViewHolder {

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

  /** 图片显示区域 */
  public ImageView pictureView;

  /** Emoji 文本显示 */
  public TextView emojiView;

  /** 分割线 */
  public View divider;

  /**
   * 创建图片锚点的 ViewHolder。
   *
   * @param itemView 条目根视图
   */
  public PictureDayViewHolder(@NonNull View itemView) {
    // Child view fields start null. DayAdapter.onCreateViewHolder assigns every one of them
    // immediately after this constructor returns.
    super(itemView);
  }
}
