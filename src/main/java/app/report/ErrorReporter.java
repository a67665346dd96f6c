package app.report;

import android.content.Context;
import android.widget.TextView;

import app.util.AppUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.io.PrintStream;
import java.util.Calendar;
import java.util.Map;

/**
 * Small shared helpers the screens call in one step: an error message built from a prefix and
 * the exception's message (returned, or shown as a toast), the text of an input field, one line
 * printed to a stream, the navigation bar icons, calendar fields and whole units between two
 * times.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    // ---- error messages: the prefix is already in the builder, the exception's message follows ----

    public static String appendMessage(Throwable e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String append(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String appendIoMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String appendCauseMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String appendDetails(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String appendLocalizedMessage(Throwable e, StringBuilder sb) {
        sb.append(e.getLocalizedMessage());
        return sb.toString();
    }

    public static String buildMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String buildErrorMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String describe(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String describeException(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String describeWith(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String detailOf(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String finishMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String format(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String formatError(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String formatErrorWithMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String messageOf(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String reportGenericError(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String reportNetworkError(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String withErrorMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String withExceptionMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    public static String withMessage(Throwable e, StringBuilder sb) {
        return appendMessage(e, sb);
    }

    // ---- the same message shown as a toast ----

    public static void showError(Throwable e, StringBuilder sb, Context context) {
        AppUtils.showToast(context, appendMessage(e, sb));
    }

    public static void appendError(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void logError(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void report(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void reportError(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void reportException(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void reportWithException(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void showErrorToast(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void showException(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void showWithMessage(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void toastError(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    public static void toastWithException(Throwable e, StringBuilder sb, Context context) {
        showError(e, sb, context);
    }

    // ---- a prefix and a given message shown as a toast ----

    public static void showError(StringBuilder sb, String message, Context context) {
        sb.append(message);
        AppUtils.showToast(context, sb.toString());
    }

    public static void appendAndShow(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void appendAndToast(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void appendErrorMessage(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void report(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void reportError(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void reportMessage(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void showMessage(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void toastAppended(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void toastWithDetail(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    public static void toastWithMessage(StringBuilder sb, String message, Context context) {
        showError(sb, message, context);
    }

    // ---- the text of an input field ----

    public static String getText(TextView view) {
        return String.valueOf(view.getText());
    }

    public static String getInputText(TextView view) {
        return getText(view);
    }

    public static String getTextValue(TextView view) {
        return getText(view);
    }

    public static String inputText(TextView view) {
        return getText(view);
    }

    public static String m(TextView view) {
        return getText(view);
    }

    public static String readText(TextView view) {
        return getText(view);
    }

    public static String textOf(TextView view) {
        return getText(view);
    }

    public static String trimmedText(TextView view) {
        return getText(view).trim();
    }

    public static String getTrimmedText(TextView view) {
        return trimmedText(view);
    }

    // ---- one line, the label followed by the value ----

    public static void printLine(String label, String value, PrintStream out) {
        out.println(label + value);
    }

    public static void print(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printConcat(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printPair(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printTo(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printWithPrefix(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    // ---- navigation bar icons, then the bar is applied ----

    public static void applyNavigationBar(ImmersionBar bar, boolean darkIcon, float alpha) {
        bar.navigationBarDarkIcon(darkIcon, alpha);
        bar.init();
    }

    public static void apply(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    public static void applyBarStyle(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    public static void applyDarkIcons(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    public static void applyNavigationBarDarkIcon(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    public static void applyNavigationBarStyle(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    public static void applyStatusBarStyle(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    public static void finishImmersionBar(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    public static void r(ImmersionBar bar, boolean darkIcon, float alpha) {
        applyNavigationBar(bar, darkIcon, alpha);
    }

    // ---- calendar: two fields set, then the time in milliseconds ----

    public static long setFieldsAndGetMillis(Calendar calendar, int field1, int value1, int field2, int value2) {
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTimeInMillis();
    }

    public static long setFieldsAndGetTime(Calendar calendar, int field1, int value1, int field2, int value2) {
        return setFieldsAndGetMillis(calendar, field1, value1, field2, value2);
    }

    public static long fieldsToMillis(Calendar calendar, int field1, int value1, int field2, int value2) {
        return setFieldsAndGetMillis(calendar, field1, value1, field2, value2);
    }

    /** Whole units from the start calendar's time to {@code endMillis}. */
    public static long unitsBetween(Calendar start, long endMillis, long unit) {
        return (endMillis - start.getTimeInMillis()) / unit;
    }

    public static long unitsSince(Calendar start, long endMillis, long unit) {
        return unitsBetween(start, endMillis, unit);
    }

    public static long daysBetween(Calendar start, long endMillis, long unit) {
        return unitsBetween(start, endMillis, unit);
    }

    // ---- a map filled with two entries ----

    public static void putPair(int firstValue, Map map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
    }

    // ---- int-coded shuffle modes (values count from 1): 1 takes the first list, 2 the second ----

    public static boolean shufflesFirst(int mode) {
        return mode != 2;
    }

    public static boolean shufflesSecond(int mode) {
        return mode != 1;
    }

    // ---- null checks of parameters and values ----

    public static void checkKind(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }

    public static void validate(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    // ---- payment result codes ----

    /** The known result code itself; any other code stands for 4000, a failed payment. */
    public static int lookup(int code) {
        switch (code) {
            case 9000:
            case 8000:
            case 6001:
            case 6002:
            case 5000:
            case 4001:
                return code;
            default:
                return 4000;
        }
    }

    public static int getStatus(int code) {
        return code;
    }

    public static String getMemo(int code) {
        switch (code) {
            case 9000:
                return "处理成功";
            case 8000:
                return "支付结果确认中";
            case 6001:
                return "用户取消";
            case 6002:
                return "网络连接异常";
            case 5000:
                return "重复请求";
            case 4001:
                return "参数错误";
            default:
                return "系统繁忙，请稍后再试";
        }
    }
}
