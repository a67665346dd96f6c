package chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * The axis formatter used when none is set: grouped thousands and a fixed number of decimals,
 * e.g. 1234.5f with 2 digits gives "1,234.50".
 */
public class DefaultValueFormatter extends ValueFormatter {
	public final int digits;
	public final DecimalFormat format;

	public DefaultValueFormatter(int digits) {
		this.digits = digits;
		StringBuilder pattern = new StringBuilder("###,###,###,##0");
		if (digits > 0) {
			pattern.append('.');
			for (int i = 0; i < digits; i++) {
				pattern.append('0');
			}
		}
		this.format = new DecimalFormat(pattern.toString());
	}

	@Override
	public String getFormattedValue(float value) {
		return format.format(value);
	}
}
