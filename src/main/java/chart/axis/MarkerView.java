/*
 * A chart marker view built from a fixed layout, inflated into itself and measured at construction
 * so it has a size before being attached. It holds its chart only through a WeakReference, and
 * holds an Offset configuration that setOffset keeps non-null when given null.
 */
package chart.axis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import chart.Offset;
import com.github.mikephil.charting.charts.Chart;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;

import java.lang.ref.WeakReference;

public abstract class MarkerView extends RelativeLayout implements Marker {
	/**
	 * A WeakReference lets the chart be garbage-collected while the marker still refers to it.
	 */
	public WeakReference chartView;
	public final Offset defaultOffset = new Offset();
	public Offset offset = new Offset();
	
	/**
	 * 构造函数
	 */
	public MarkerView(PriceHistoryActivity ¢) {
		super(¢);
		// The layout is inflated with this view as the parent, so its views become children of the
		// marker.
		setupLayoutResource(R.layout.mpchart_marker_simple);
	}
	
	/**
	 * 初始化视图
	 */
	private void setupLayoutResource(int layoutResource) {
		// 加载资源
		View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
		// Measuring with unspecified specs and laying out at the measured size gives the marker
		// dimensions before it is attached.
		inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Unspecified specs let the content take its natural size, which layout then applies at
		// the origin.
		inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec
			.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		inflated.layout(0, 0,
			inflated.getMeasuredWidth(),
			inflated.getMeasuredHeight());
	}
	/**
	 * 获取图表实例
	 */
	public Chart getChartView() {
		// Returns null if setChartView was never called or the chart has been collected.
		return chartView == null ? null : (Chart) chartView.get();
	}
	
	/**
	 * 获取偏移配置
	 */
	public Offset getOffset() {
		return offset;
	}
	
	/**
	 * 设置图表实例的弱引用
	 */
	public void setChartView(Chart chart) {
		chartView = new WeakReference(chart);
	}
	/**
	 * 设置偏移配置，如果为null则使用默认值
	 */
	public void setOffset(Offset offset) {
		this.offset = offset;
		// A null argument becomes a fresh Offset, not defaultOffset, so getOffset returns null
		// only if the public field is set to null directly.
		if(this.offset == null) {
			this.offset = new Offset();
		}
	}
}
