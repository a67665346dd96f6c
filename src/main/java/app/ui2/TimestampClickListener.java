/*
 * Handles clicks on the timestamp converter screen, choosing the action by the mode passed at
 * construction. Modes 0 and 1 copy the current timestamp or current time label to the clipboard
 * without its Chinese prefix. Mode 2 parses a date and shows its timestamp, mode 3 closes the
 * activity, and any other mode turns a timestamp into a formatted date. Results appear in an alert
 * dialog and input errors in a fading toast. The activity's isTimestampMode and isSecondPrecision
 * flags, which CompoundCheckListener sets, decide whether values are seconds or milliseconds.
 */
package app.ui2;

import app.cache.DialogHolder;

import app.favor.ui.FavorSyncManager;

import app.ui3.DialogManager;

import app.util.AppUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.timestamp.TimestampConverterActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.Context;

public final class TimestampClickListener implements View.OnClickListener {
    /**
     * Picks the click action in onClick; any value other than 0 to 3 runs the timestamp-to-date
     * branch.
     */
    public final int mode;
    public final TimestampConverterActivity activity;

    public TimestampClickListener(TimestampConverterActivity timestampConverterActivity, int mode) {
        this.mode = mode;
        this.activity = timestampConverterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Date date;
        TimestampConverterActivity timestampConverterActivity = this.activity;
        switch (this.mode) {
            case 0:
                String currentTimestampLabel = timestampConverterActivity.binding.currentTimestampText.getText().toString();
                // The prefix is stripped so only the value reaches the clipboard; if the label
                // lacks the prefix, replace leaves it whole.
                String timestampText = currentTimestampLabel.replace("当前时间戳：", "");
                ((ClipboardManager) timestampConverterActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", timestampText));
                AppUtils.showFadingToast(timestampConverterActivity, "已复制时间戳");
                return;
            case 1:
                String currentTimeLabel = timestampConverterActivity.binding.currentTimeText.getText().toString();
                String timeText = currentTimeLabel.replace("当前时间：", "");
                ((ClipboardManager) timestampConverterActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", timeText));
                AppUtils.showFadingToast(timestampConverterActivity, "已复制时间");
                return;
            case 2:
                TimestampConverterActivity timestampConverterActivity2 = this.activity;
                String input = timestampConverterActivity2.binding.dateInput.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    AppUtils.showFadingToast(timestampConverterActivity2, "请输入日期");
                    return;
                }
                // Each format is tried in array order. The first one that parses to a non-null
                // date wins, and a ParseException just moves on to the next format.
                SimpleDateFormat[] dateFormats = timestampConverterActivity2.dateFormats;
                int length = dateFormats.length;
                int i = 0;
                Date date2 = null;
                while (true) {
                    if (i >= length) {
                        // date2 only ever holds a null result, because a non-null result breaks
                        // out of the loop before it is stored.
                        date = date2;
                        break;
                    }
                    DateFormat dateFormat = dateFormats[i];
                    try {
                        date = dateFormat.parse(input);
                        if (date != null) {
                            break;
                        }
                        date2 = date;
                        i++;
                    } catch (ParseException e) {
                        i++;
                    }
                }
                // Reached when no format matched or the array is empty.
                if (date == null) {
                    AppUtils.showFadingToast(timestampConverterActivity2, "日期格式不正确");
                    return;
                }
                long time = date.getTime();
                // getTime is in milliseconds, and when isTimestampMode is false it is cut to whole
                // seconds by integer division, e.g. 1700000000123 becomes 1700000000.
                if (!timestampConverterActivity2.isTimestampMode) {
                    time /= 1000;
                }
                String resultMessage = String.format("转换结果：%d", Long.valueOf(time));
                DialogManager dialogManager = DialogManager.getInstance();
                FavorSyncManager favorSyncManager = new FavorSyncManager(16);
                dialogManager.getClass();
                DialogManager.showAlertOnMainThread(favorSyncManager, timestampConverterActivity2, "转换结果", resultMessage, "确定", null, null, true);
                return;
            case 3:
                timestampConverterActivity.finish();
                return;
            default:
                TimestampConverterActivity timestampConverterActivity3 = this.activity;
                String timestampInput = timestampConverterActivity3.binding.timestampInput.getText().toString();
                if (TextUtils.isEmpty(timestampInput)) {
                    AppUtils.showFadingToast(timestampConverterActivity3, "请输入时间戳");
                    return;
                }
                try {
                    // Decimals, surrounding spaces or values beyond the long range throw
                    // NumberFormatException, which the catch below reports.
                    long timestamp = Long.parseLong(timestampInput);
                    // When isSecondPrecision is false the input is taken as seconds and scaled to
                    // milliseconds, e.g. 1700000000 becomes 1700000000000; when true it is used as
                    // milliseconds unchanged.
                    if (!timestampConverterActivity3.isSecondPrecision) {
                        timestamp *= 1000;
                    }
                    Date resultDate = new Date(timestamp);
                    // Uses the same result label as the date-to-timestamp branch, followed by the
                    // date in the activity's chineseDateFormat.
                    String dateMessage = "转换结果：" + timestampConverterActivity3.chineseDateFormat.format(resultDate);
                    DialogManager dialogManager2 = DialogManager.getInstance();
                    DialogHolder dialogHolder = new DialogHolder(16);
                    dialogManager2.getClass();
                    DialogManager.showAlertOnMainThread(dialogHolder, timestampConverterActivity3, "转换结果", dateMessage, "确定", null, null, true);
                    return;
                } catch (NumberFormatException e) {
                    AppUtils.showFadingToast(timestampConverterActivity3, "请输入有效的时间戳");
                    return;
                }
        }
    }
}
