/*
 * Collects static helpers used across the app: null-tolerant string operations (prefix and suffix
 * removal, clamped substrings, case-insensitive search, "{}" placeholder formatting), tagged
 * logging, small view effects, key event dispatch for releases before Android P, context
 * unwrapping, and selection of camera quirks for the current device. The logging methods share the
 * static logger and handler: until initLogger has set logger they return without doing anything,
 * and sendFlushMessage posts only once both are set. Reflection lookups used by key dispatch are
 * cached in static fields paired with a resolved flag, so after the first attempt a lookup is not
 * repeated, even when it found nothing. Many string helpers call each other; for example
 * removeStart uses regionMatchesAt and substringFrom, which in turn clamps through substringSafe.
 */
package app.util;

import app.async.CameraQuirks;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import app.browse.MultiActionHandler;
import app.cache2.LogHandler;
import app.cache2.LogThread;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.text.UrlBuilder;
import encoding.Encodings;
import compat.ContextAttribution;
import app.report.ErrorReporter;
import viewtag.ViewTagData;
import checks.Preconditions;
import app.util.Checks;
import chars.CharSet;
import errors.LazyThrowable;
import app.text.StringUtils;
import tasks.DelayedTask;
import camera.CameraCharacteristicsWrapper;

import app.text.EditTextUtil;

import androidx.core.view.KeyEventDispatcher;
import androidx.core.view.ViewCompat;
import keyevent.KeyEventHelper;
import keyevent.ViewKeyEventState;

import quirk.CameraQuirkAeRegion;
import quirk.CameraQuirkBrandModel;
import quirk.CameraQuirkDevice;
import quirk.CameraQuirkFlash;
import quirk.CameraQuirkHardwareLevel;
import quirk.CameraQuirkLegacy;
import quirk.CameraQuirkLegacyApi21;
import quirk.CameraQuirkLegacyCharacteristics;
import quirk.CameraQuirkModelBack;
import quirk.CameraQuirkModelBackExtra;
import quirk.CameraQuirkModelBackList;
import quirk.CameraQuirkModelFront;
import quirk.CameraQuirkModelFrontExtra;
import quirk.CameraQuirkModelPrefix;
import quirk.CameraQuirkSamsungFront;

/**
 * Declared abstract and holding only static members, so it is used through the class name; the
 * language forbids creating it directly with new.
 */
public abstract class AppUtils {
    /**
     * Stays null until initLogger runs; every logXxxWithTag method copies it into a local and
     * returns early when it is null, so logging before initialization drops the message.
     */
    public static MultiActionHandler logger = null;
    /**
     * Created by initLogger on the LogThread looper, so messages sent to it are handled on that
     * thread; sendFlushMessage posts message code 500 to it.
     */
    public static LogHandler handler;
    public static boolean enabled;
    public static String label;

    /**
     * Removes a trailing remove, compared case-sensitively by endsWith. A null or empty str or
     * remove returns str as a String (null stays null). Example: removeEnd("file.txt", ".txt")
     * matches, so substringSafe(text, 0, 8 - 4) returns "file"; removeEnd("file.TXT", ".txt")
     * returns the input unchanged.
     */
    public static String removeEnd(final String str, final String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return toStringOrNull(str);
        }
        final String text = str.toString();
        if (text.endsWith(remove.toString())) {
            return substringSafe(text, 0, text.length() - remove.length());
        }
        return text;
    }

    /**
     * Unlike removeEnd, the prefix test passes ignoreCase true to regionMatchesAt, so case is
     * ignored. Example: removeStart("HelloWorld", "hello") matches, and substringFrom(5, ...)
     * returns "World". Empty or null arguments return str unchanged.
     */
    public static String removeStart(final String str, final String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return toStringOrNull(str);
        }
        final String text = str.toString();
        if (regionMatchesAt(str, remove, true)) {
            return substringFrom(remove.length(), text);
        }
        return text;
    }

    public static String toStringOrNull(final CharSequence str) {
        return (str == null) ? null : str.toString();
    }

    /**
     * Does not throw for out-of-range indices: negative values count back from the end, values
     * past the length are clamped, and reversed bounds are swapped. Empty or null input returns
     * itself (null stays null).
     */
    public static String substringSafe(final CharSequence str, int start, int end) {
        if (isEmpty(str)) {
            return toStringOrNull(str);
        }
        final int len = str.length();
        // Example: for "abcdef" (length 6) start -2 becomes 4 and end 99 is clamped to 6, so the
        // result is "ef".
        if (start < 0) {
            start += len;
            if (start < 0) {
                start = 0;
            }
        } else if (start > len) {
            start = len;
        }
        if (end < 0) {
            end += len;
            if (end < 0) {
                end = len;
            }
        } else if (end > len) {
            end = len;
        }
        // Swapping keeps substring from throwing when bounds arrive reversed: (5, 2) on "abcdef"
        // becomes (2, 5) and returns "cde".
        if (end < start) {
            final int temp = start;
            start = end;
            end = temp;
        }
        if (start == end) {
            return "";
        }
        return str.toString().substring(start, end);
    }

    /**
     * Returns what follows the last occurrence of subString, or "" when there is none or subString
     * is null; only a null value yields null. Example: ("a/b/c", "/") finds the last "/" at 3 and
     * returns substring(4), which is "c".
     */
    public static String substringAfterLast(final String value, final String subString) {
        if (isEmpty(value)) {
            return (null == value) ? null : "";
        } else if (subString == null) {
            return "";
        } else {

            final String originString = value.toString();
            int lastPosition = originString.lastIndexOf(subString.toString());
            if (-1 != lastPosition) {
                // A match starting on the final character leaves nothing after it, so "" is
                // returned without computing a substring.
                if (value.length() - 1 == lastPosition) {
                    return "";
                }
                return originString.substring(subString.length() + lastPosition);
            }

            return "";
        }
    }
    /**
     * Cuts at the last "." and keeps the part before it, so "archive.tar.gz" gives "archive.tar".
     * Text without a dot is returned whole, and a dot at index 0, as in ".profile", gives "".
     */
    public static String substringBeforeLast(final String str) {
        if (isEmpty(str)) {
            return (null == str) ? null : str.toString();
        } else {
            final String separator="." ;
            final String originString = str.toString();
            int lastPosition = originString.lastIndexOf(separator);
            if (-1 != lastPosition) {
                if (lastPosition == 0) {
                    return "";
                }
                return originString.substring(0, lastPosition);
            }
            return originString;
        }
    }

    /**
     * Prefix test: true when input starts with substring. Two nulls count as a match, one null
     * does not. regionMatches returns false rather than throwing when substring is longer than
     * input, so input "ab" with substring "abc" gives false.
     */
    public static boolean regionMatchesAt(final String input, final String substring, final boolean ignoreCase) {
        if (input == null || substring == null) {
            if (input == null && substring == null) {
                return true;
            }
            return false;
        }
        return input.toString().regionMatches(ignoreCase, 0, substring.toString(), 0, substring.length());
    }
    /**
     * Null or empty str returns null, not "". Otherwise substringSafe clamps from, so
     * substringFrom(1, "abc") gives "bc" and substringFrom(9, "abc") gives "".
     */
    public static String substringFrom(final int from, final String str) {
        if (isEmpty(str)) {
            return null;
        }
        return substringSafe(str, from, str.length());
    }
    /**
     * With the parameter typed String, the instanceof test is true for any non-null input, which
     * then uses String.indexOf. Null fails instanceof and goes to indexOfChar, whose isEmpty check
     * returns -1, so containsChar(null, c) is false.
     */
    public static boolean containsChar(final String input, final char searchChar) {

        return (input instanceof String ? input.indexOf(searchChar, 0) : indexOfChar(input, searchChar, -1)) > -1;
    }

    /**
     * Scans from index 0 up to a limit set by first: a negative first counts from the end, so -1
     * searches the whole text, while a non-negative first is an exclusive upper bound. Example on
     * "abc" for 'c': first -1 gives limit 3 and returns 2; first 2 gives limit 2 and returns -1.
     * Null or empty text returns -1.
     */
    public static int indexOfChar(final CharSequence text, final char searchedChar, int first) {
        if (isEmpty(text)) {
            return NOT_FIND;
        }
        Checks.requireNotNull(text, "Text must be not null!");
        Checks.requireNotNull(text, "Text to find must be not null!");

        final int endLimit;
        if (first < 0) {
            endLimit = text.length() + first + 1;
        } else {
            endLimit = Math.min(first, text.length());
        }
        for (int i = 0; i < endLimit; i++) {
            if (searchedChar == text.charAt(i)) {
                return i;
            }
        }

        return NOT_FIND;

    }

    /**
     * Miss value shared by the index searches; it equals what String.indexOf returns on a miss, so
     * callers can test "> -1" for either path.
     */
    private static final int NOT_FIND = -1;

    /**
     * drt selects the ends to trim: below 0 only the start, above 0 only the end, 0 both. A
     * character is trimmed while EditTextUtil.matches accepts it for a CharSet built with 4.
     */
    public static String trimChars(final int drt, final String str) {
        final CharSet mySet = new CharSet(4);

        if (str == null) {
            return null;
        }
        int len = str.length();
        int st = 0;
        int pos = len;
        if (drt <= 0) {
            while ((st < len) && EditTextUtil.matches(mySet, str.charAt(st))) {
                st++;
            }
        }
        if (drt >= 0) {
            // The st < pos bound stops the trailing scan at the leading cut, so a string made
            // entirely of matching characters becomes "" instead of a crossed range.
            while ((st < pos) && EditTextUtil.matches(mySet, str.charAt(pos - 1))) {
                pos--;
            }
        }
        // When nothing was trimmed, the content is returned as is without calling substring.
        return ((st > 0) || (pos < len)) ? str.toString().substring(st, pos) : str
                .toString();
    }
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Lowercases only the character at index at and keeps the rest. Example: lowerCaseAt(0,
     * "Hello") gives "hello"; an index at or past the length returns the text unchanged. str must
     * be non-null and at non-negative, otherwise length() or charAt throws.
     */
    public static String lowerCaseAt(final int at, final String str) {
        if (str.length() > at) {
            final char firstChar = Character.toLowerCase(str.charAt(at));
            if (str.length() > at + 1) {
                return firstChar + str.toString().substring(at + 1);
            } else {
                return String.valueOf(firstChar);
            }
        }
        return str.toString();
    }

    /**
     * The tag key is a fixed resource id, so code reading this data back must use the same key.
     */
    public static final void setTagData(View view, ViewTagData data) {
        Preconditions.checkParamNotNull(view, "<this>");
        view.setTag(2131364866, data);
    }

    /**
     * Nine keyframes over 500 ms swing the view by 20, then 10, then 5 pixels to each side and end
     * at 0, so it comes back to its laid-out position.
     */
    public static void shake(View view) {
        ObjectAnimator.ofFloat(view, "translationX",
                new float[]{-20.0F, 20.0F, -20.0F, 20.0F, -10.0F, 10.0F, -5.0F, 5.0F, 0.0F}).setDuration(500L).start();
    }

    /**
     * Must run on a thread with a Looper, since new Handler() binds to it. With a delay of 0, the
     * fade-out task is posted at once.
     */
    public static void showToast(Context context, String message) {
        // Inflated with a null parent because the view is handed to the Toast as its whole
        // content.
        View view = LayoutInflater.from(context).inflate(2131558745, null);
        ((TextView) view.findViewById(2131364463)).setText(message);
        Toast toast = new Toast(context);
        toast.setDuration(500);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(500L);
        // setFillAfter keeps the end alpha after each animation finishes, 1 for the fade-in and 0
        // for the fade-out, so the view stays hidden afterwards instead of snapping back.
        fadeIn.setFillAfter(true);
        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(500L);
        fadeOut.setFillAfter(true);
        long delay = 0;
        fadeOut.setStartOffset(delay);
        view.startAnimation(fadeIn);
        new Handler().postDelayed(new DelayedTask(12, view, fadeOut), delay);
        toast.show();
    }

    public static void showFadingToast(Context context, String message) {
        showToast(context, message);
    }

    /**
     * Uppercases the first character only when it is lowercase; otherwise returns the text as is.
     * Example: "hello" gives 'H' + substringFrom(1, "hello"), which is "Hello". For "a",
     * substringFrom(1, "a") reaches substringSafe with start == end and yields "", so the result
     * is "A".
     */
    public static String capitalize(final String str) {
        if (str == null) {
            return null;
        }
        final int strLen = str.length();
        if (strLen > 0) {
            final char firstChar = str.charAt(0);
            if (Character.isLowerCase(firstChar)) {
                return Character.toUpperCase(firstChar) + substringFrom(1, str);
            }
        }
        return str.toString();
    }
    /**
     * Turns a value into text by its type. Byte containers are decoded with
     * Encodings.DEFAULT_CHARSET when it is non-null and the platform default otherwise; arrays
     * other than byte arrays go to UiHelpers.arrayToString; anything else uses toString. Null
     * returns null.
     */
    public static String toSafeString(final Object value) {
        final Charset encoding = Encodings.DEFAULT_CHARSET;
        String str;
        if (value == null) {
            str = null;
        } else if (value instanceof String) {
            str = (String) value;
        } else if (value instanceof byte[]) {
            final byte[] bytes = (byte[]) value;
            str = (encoding != null) ? new String(bytes, encoding) : new String(bytes);
        } else if (value instanceof Byte[]) {
            final Byte[] bytes = (Byte[]) value;
            final byte[] bytes_local = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                // A null element cannot be unboxed, so it is replaced by -1 before decoding.
                bytes_local[i] = (bytes[i] == null) ? -1 : bytes[i].byteValue();
            }
            str = (encoding != null) ? new String(bytes_local, encoding) : new String(bytes_local);
        } else if (value instanceof ByteBuffer) {
            final ByteBuffer buf = (ByteBuffer) value;
            final Charset charset = (encoding != null) ? encoding : Charset.defaultCharset();
            // Charset.decode reads from the buffer's position to its limit and advances the
            // position, so the caller's buffer is consumed.
            str = charset.decode(buf).toString();
        } else if (android.support.v4.media.session.UiHelpers.isArray(value)) {
            str = android.support.v4.media.session.UiHelpers.arrayToString(value);
        } else {
            str = value.toString();

        }
        return str;
    }

    /**
     * Logs at warning level with an empty sub-tag.
     */
    public static void logWarning(String tagBusiness, String tagSubTitle) {
        logWarningWithTag(tagBusiness, "", tagSubTitle);
    }

    /**
     * Builds the line from "(W)-", tag, "-TBS:", subTag and a space through StringUtils.builderOf,
     * then appends the message and hands the result to the logger.
     */
    public static void logWarningWithTag(String tag, String subTag, String message) {
        // The static field is read once into a local, so the null check and the appendLog call use
        // the same instance.
        MultiActionHandler log = logger;
        if (log == null)
            return;
        StringBuilder sb = StringUtils.builderOf("(W)-", tag, "-TBS:", subTag, " ");
        sb.append(message);
        log.appendLog(sb.toString());
    }
    /**
     * Synchronized on the class like initLogger. Sends message code 500 to handler only when both
     * logger and handler exist; before initLogger nothing is sent.
     */
    public static synchronized void sendFlushMessage() {
        if (logger != null && handler != null)
            handler.obtainMessage(500).sendToTarget();
    }

    /**
     * Wraps status, memo and result each in braces; the builder, result and closing brace go to
     * UrlBuilder.finish for the final string. Example: status 1 and memo "ok" give the builder
     * "resultStatus={1};memo={ok};result={" before finish is called.
     */
    public static String formatResult(int resultStatus, String memo, String result) {
        return UrlBuilder.finish(new StringBuilder("resultStatus={").append(resultStatus).append("};memo={")
                .append(memo).append("};result={"), result, "}");
    }

    /**
     * Replaces, rather than stacks, a span of the same class on exactly the same range. Only
     * existing spans with equal start, equal end and SPAN_EXCLUSIVE_EXCLUSIVE flags are removed;
     * spans of that class on other ranges or with other flags are kept.
     */
    public static void setExclusiveSpan(SpannableStringBuilder text, final Object spanToSet,
                                        final int start, final int end) {
        final Object[] existingSpans = text.getSpans(start, end, spanToSet.getClass());
        for (final Object existingSpan : existingSpans) {
            if (text.getSpanStart(existingSpan) == start
                    && text.getSpanEnd(existingSpan) == end
                    && text.getSpanFlags(existingSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                text.removeSpan(existingSpan);
            }
        }

        text.setSpan(spanToSet, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Formats the status and memo that ErrorReporter returns for the code it looks up, with an
     * empty result part.
     */
    public static String getErrorMessage() {
        int errorCode = ErrorReporter.lookup(6001);

        return formatResult(ErrorReporter.getStatus(errorCode),
                ErrorReporter.getMemo(errorCode), "");
    }

    /**
     * Reflection caches for the key dispatch path below Android P. Each member is paired with a
     * resolved flag, so after the first attempt the lookup is not repeated, even when the member
     * was not found and stays null.
     */
    public static Method onMenuKeyEventMethod;
    public static boolean menuMethodResolved;
    public static Field onKeyListenerField;
    public static boolean keyListenerResolved;

    /**
     * From Android P the dispatcher's own super dispatch is used. Below P, an Activity or Dialog
     * callback is dispatched by hand in a fixed order so that unhandled-key listeners from
     * KeyEventHelper get their turn; each stage short-circuits the rest once it returns true. A
     * null dispatcher returns false.
     */
    public static boolean dispatchKeyEventCompat(
            KeyEventDispatcher.Component dispatcher, View where, Window.Callback callback, KeyEvent event) {
        if (dispatcher == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return dispatcher.superDispatchKeyEvent(event);
        }

        // Activity order: user interaction notice, menu key to the action bar, the window's views,
        // unhandled-key listeners of the decor view, then the activity's own key callbacks through
        // KeyEvent.dispatch.
        if (callback instanceof Activity) {
            final Activity activity = (Activity) callback;
            activity.onUserInteraction();

            final Window win = activity.getWindow();
            if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                final ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null
                        && callOnMenuKeyEvent(actionBar, event)) {
                    return true;
                }
            }
            // The decor view's dispatcher state lets KeyEvent.dispatch track long presses; a null
            // state is passed when there is no decor view.
            return win.superDispatchKeyEvent(event)
                    || KeyEventHelper.dispatchUnhandledBefore(win.getDecorView(), event)
                    || event.dispatch(
                            activity,
                            (win.getDecorView() != null)
                                    ? win.getDecorView().getKeyDispatcherState()
                                    : null,
                            activity);

        } else if (callback instanceof Dialog) {
            final Dialog dialog = (Dialog) callback;
            // mOnKeyListener is private in Dialog, so it is read by reflection; if the field is
            // missing it stays null and the listener step is skipped.
            if (!keyListenerResolved) {
                try {
                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                keyListenerResolved = true;
            }

            DialogInterface.OnKeyListener onKeyListener;
            try {
                onKeyListener = (onKeyListenerField != null)
                        ? (DialogInterface.OnKeyListener)onKeyListenerField.get(dialog)
                        : null;
            } catch (IllegalAccessException e) {
                onKeyListener = null;
            }

            // The dialog's key listener gets the first chance, before the window and the dialog's
            // own callbacks.
            if (onKeyListener != null && onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }

            final Window win = dialog.getWindow();
            return win.superDispatchKeyEvent(event)
                    || KeyEventHelper.dispatchUnhandledBefore(win.getDecorView(), event)
                    || event.dispatch(
                    dialog,
                    (win.getDecorView() != null)
                            ? win.getDecorView().getKeyDispatcherState()
                            : null,
                    dialog);

        } else {
            // For other callbacks the view's unhandled-key listeners go first, then the
            // dispatcher; a null where goes straight to the dispatcher.
            return (where != null && KeyEventHelper.dispatchUnhandledBefore(where, event))
                    || dispatcher.superDispatchKeyEvent(event);
        }
    }

    /**
     * Calls onMenuKeyEvent on the action bar by reflection. The method is looked up on the class
     * of the first ActionBar passed in and reused for later calls. A null return, a missing method
     * or a failed invocation all count as not handled.
     */
    private static boolean callOnMenuKeyEvent(ActionBar actionBar, KeyEvent event) {
        if (!menuMethodResolved) {
            try {
                onMenuKeyEventMethod = actionBar.getClass().getMethod(
                        "onMenuKeyEvent", KeyEvent.class);

            } catch (NoSuchMethodException e) {
                // ignore
            }
            menuMethodResolved = true;
        }

        if (onMenuKeyEventMethod != null) {
            try {
                Object rv = onMenuKeyEventMethod.invoke(actionBar, event);
                return (rv != null) ? (boolean)rv : false;

            } catch (IllegalAccessException | InvocationTargetException e) {
                // ignore
            }
        }

        return false;
    }

    /**
     * Fills "{}" placeholders in order with toSafeString of each argument. Example:
     * format("a{}b{}", 1, 2) gives "a1b2". A null pattern returns "null"; a blank pattern or no
     * arguments returns the pattern unchanged. Extra arguments with no placeholder left are
     * ignored, and placeholders beyond the arguments stay in the output as "{}".
     */
    public static String format(final CharSequence strPattern, final Object... argArray) {
        if (null == strPattern) {
            return "null";
        }
        if (android.support.v4.media.session.UiHelpers.isNullOrEmpty(argArray) || isBlank(strPattern)) {
            return strPattern.toString();
        }

        final String str = strPattern.toString();
        if (isBlank(str) || isBlank("{}") || android.support.v4.media.session.UiHelpers.isNullOrEmpty(argArray)) {
            return str;
        }
        final int strPatternLength = str.length();
        // Reserves 50 characters beyond the pattern length for inserted arguments.
        final StringBuilder sbuf = new StringBuilder(strPatternLength + 50);
        int handledPosition = 0;
        int delimIndex;// 占位符所在位置
        for (int argIndex = 0; argIndex < argArray.length; argIndex++) {
            String delim = "{}";
            delimIndex = str.indexOf(delim, handledPosition);
            // Once no placeholder remains, the unread arguments are dropped and the rest of the
            // pattern is copied.
            if (delimIndex == -1) {
                    /* 剩余部分无占位符 */
                if (handledPosition == 0) {
                    /* 不带占位符的模板直接返回 */
                    return str;
                }
                /* 字符串拼接 */
                return sbuf.append(str, handledPosition, strPatternLength).toString();
            } else {
                // Traced on the pattern text x\{}y{} with the single argument 5: the "{}" at 2 has
                // one backslash before it, so "x" and a literal '{' are written, the argument is
                // not used, and scanning resumes at the '}'. The next "{}" at 5 adds "}y" and then
                // 5, giving "x{}y5". With two backslashes, one is dropped and the argument is
                // inserted.
                if (delimIndex > 0 && str.charAt(delimIndex - 1) == '\\') {
                    if (delimIndex > 1 && str.charAt(delimIndex - 2) == '\\') {
                                /* 转义符之前还有一个转义符，占位符有效 */
                        /* 转义符抵消 */
                        sbuf.append(str, handledPosition, delimIndex - 1);
                        final Object argument = argArray[argIndex];
                        sbuf.append(toSafeString(argument));
                        handledPosition = delimIndex + 2;
                    } else {
                                /* 占位符被转义 */
                        argIndex--;
                        // Copies up to, but not including, the backslash, so the escape character
                        // does not reach the output.
                        sbuf.append(str, handledPosition, delimIndex - 1);
                        sbuf.append(delim.charAt(0));
                        // Resumes at the '}' so it is copied with the next chunk, completing the
                        // literal "{}".
                        handledPosition = delimIndex + 1;
                    }
                } else {
                            /* 正常占位符 */
                    sbuf.append(str, handledPosition, delimIndex);
                    final Object argument = argArray[argIndex];
                    sbuf.append(toSafeString(argument));
                    handledPosition = delimIndex + 2;
                }
            }
        }
        // 加入最后一个占位符后所有的字符
        sbuf.append(str, handledPosition, strPatternLength);


        return sbuf.toString();
    }

    /** Builds the quirks that apply to the current device and camera. */
    public static CameraQuirks createCameraQuirks(CameraCharacteristicsWrapper
                                                                cameraCharacteristics) {
        // The quirks are added in the order of these checks. Model and device names are folded
        // with Locale.US, so the comparison does not depend on the default locale. Each list is
        // compared in the case it is checked with here. LENS_FACING is unboxed without a null
        // check, so it must be present.
        ArrayList quirks = new ArrayList<>();
        // The hardware level is read again for each LEGACY check. When it is LEGACY,
        // CameraQuirkLegacy, CameraQuirkLegacyCharacteristics, CameraQuirkHardwareLevel,
        // CameraQuirkAeRegion and CameraQuirkFlash are all added, and CameraQuirkLegacyApi21 as
        // well on API 21. A missing level adds none of them.
        CameraCharacteristics.Key<Integer> levelKey = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
        Integer level = (Integer) cameraCharacteristics.get(levelKey);
        if (level != null && level.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            quirks.add(new CameraQuirkLegacy(cameraCharacteristics));
        }
        Integer level1 = (Integer) cameraCharacteristics.get(levelKey);
        if (level1 != null && level1.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            quirks.add(new CameraQuirkLegacyApi21());
        }
        HashSet devices = CameraQuirkDevice.DEVICES;
        String device = Build.DEVICE;
        Locale locale = Locale.US;
        // Build.DEVICE is lowercased before the lookup, so DEVICES is matched in lower case.
        if (devices.contains(device.toLowerCase(locale))) {
            quirks.add(new CameraQuirkDevice());
        }
        Integer level2 = (Integer) cameraCharacteristics.get(levelKey);
        if (level2 != null && level2.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            CameraQuirkLegacyCharacteristics characteristicsQuirk = new CameraQuirkLegacyCharacteristics();
            cameraCharacteristics.unwrap();
            quirks.add(characteristicsQuirk);
        }
        String model = Build.MODEL;
        String upperModel = model.toUpperCase(locale);
        // The MODELS sets of the two back-camera quirks are checked with the upper-cased model and
        // only for a back-facing lens.
        if (CameraQuirkModelBack.MODELS.contains(upperModel)
                && ((Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)).intValue() == CameraCharacteristics.LENS_FACING_BACK) {
            quirks.add(new CameraQuirkModelBack());
        }
        String upperModel1 = model.toUpperCase(locale);
        if (CameraQuirkModelBackExtra.MODELS.contains(upperModel1)
                && ((Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)).intValue() == CameraCharacteristics.LENS_FACING_BACK) {
            quirks.add(new CameraQuirkModelBackExtra());
        }
        String brand = Build.BRAND;
        // && binds tighter than ||, so each brand and model pair is tested on its own,
        // case-insensitively.
        if ("motorola".equalsIgnoreCase(brand) && "MotoG3".equalsIgnoreCase(model)
                || "samsung".equalsIgnoreCase(brand) && "SM-G532F".equalsIgnoreCase(model)
                || "samsung".equalsIgnoreCase(brand) && "SM-J700F".equalsIgnoreCase(model)) {
            quirks.add(new CameraQuirkBrandModel());
        }
        // The first matching prefix ends the loop, so at most one CameraQuirkModelPrefix is added,
        // and only for a back lens; a match on a front lens still stops the search.
        for (String prefix : (List<String>) CameraQuirkModelPrefix.MODEL_PREFIXES) {
            if (!Build.MODEL.toUpperCase(Locale.US).startsWith(prefix)) {
                continue;
            }
            if (((Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)).intValue() == CameraCharacteristics.LENS_FACING_BACK) {
                quirks.add(new CameraQuirkModelPrefix());
            }
            break;
        }
        // Any Samsung front camera below API 33 gets this quirk, without a model check.
        if (Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ((Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)).intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
            quirks.add(new CameraQuirkSamsungFront());
        }
        CameraCharacteristics.Key<Integer> levelKey1 = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
        Integer level3 = (Integer) cameraCharacteristics.get(levelKey1);
        if (level3 != null && level3.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            quirks.add(new CameraQuirkHardwareLevel());
        }
        Integer level4 = (Integer) cameraCharacteristics.get(levelKey1);
        if (level4 != null && level4.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            quirks.add(new CameraQuirkAeRegion());
        }
        Integer level5 = (Integer) cameraCharacteristics.get(levelKey1);
        if (level5 != null && level5.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            quirks.add(new CameraQuirkFlash());
        }
        String currentModel = Build.MODEL;
        Locale locale1 = Locale.US;
        String lowerModel = currentModel.toLowerCase(locale1);
        // A model in FRONT_MODELS needs a front lens, while a model in MODELS qualifies for any
        // lens; either case adds one CameraQuirkModelFront.
        int frontMatch = CameraQuirkModelFront.FRONT_MODELS.contains(lowerModel)
                && ((Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)).intValue() == CameraCharacteristics.LENS_FACING_FRONT ? 1 : 0;
        boolean contains = CameraQuirkModelFront.MODELS.contains(currentModel.toLowerCase(locale1));
        if (frontMatch != 0 || contains) {
            quirks.add(new CameraQuirkModelFront());
        }
        String lowerModel1 = currentModel.toLowerCase(locale1);
        if (CameraQuirkModelBackList.MODELS.contains(lowerModel1)
                && ((Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)).intValue() == CameraCharacteristics.LENS_FACING_BACK) {
            quirks.add(new CameraQuirkModelBackList());
        }
        String lowerModel2 = currentModel.toLowerCase(locale1);
        if (CameraQuirkModelFrontExtra.MODELS.contains(lowerModel2)
                && ((Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)).intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
            quirks.add(new CameraQuirkModelFrontExtra());
        }
        // The collected list, in check order, is passed to CameraQuirks.
        return new CameraQuirks(quirks);
    }

    /**
     * Returns the application context; from API 30 the caller's attribution tag, if it has one, is
     * applied to it so the returned context carries the same tag.
     */
    public static Context getApplicationContextCompat(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String attributionTag = ContextAttribution.getAttributionTag(context);
            if (attributionTag != null) {
                applicationContext = ContextAttribution.createAttributionContext(applicationContext, attributionTag);
            }
        }
        return applicationContext;
    }

    /**
     * Walks the chain of base contexts, starting from the application context, until one is an
     * Application; returns null if a context that is not a ContextWrapper is reached first.
     */
    public static Application getApplicationCompat(Context context) {
        Context applicationContext = getApplicationContextCompat(context);
        Context parentContext = applicationContext;
        while (parentContext instanceof ContextWrapper) {
            // Application is itself a ContextWrapper, so the type test must come before unwrapping
            // or the Application would be passed over.
            if (parentContext instanceof Application) {
                return (Application) parentContext;
            }
            ContextWrapper parentWrapper = (ContextWrapper) parentContext;
            parentContext = parentWrapper.getBaseContext();
            // From API 30 each wrapper's attribution tag is carried onto its base before the next
            // step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String attributionTag = ContextAttribution.getAttributionTag(parentWrapper);
                if (attributionTag != null) {
                    parentContext = ContextAttribution.createAttributionContext(parentContext, attributionTag);
                }
            }
        }
        return null;
    }

    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }
    /**
     * True for null, empty, or text whose every character MiscHelpers.isBlankChar accepts; the
     * first character it rejects returns false.
     */
    public static boolean isBlank(final CharSequence str) {
        if (str == null) {
            return true;
        }
        final int strLen = str.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (com.bumptech.glide.MiscHelpers.isBlankChar(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }
    /**
     * Collections.singletonList gives an immutable one-element list, and a null value is allowed
     * as that element.
     */
    public static List wrapSingleton(Object value) {
        List wrapper = Collections.singletonList(value);
        Preconditions.checkValueNotNull(wrapper, "singletonList(element)");
        return wrapper;
    }

    /**
     * Synchronized and safe to call repeatedly: logger and handler are each created only when
     * still null, so later calls keep the existing instances.
     */
    public static synchronized void initLogger(Context context) {
        if (logger == null) {
            // Create a global log handler instance.
            MultiActionHandler newLogger = new MultiActionHandler(27);

            // Create the buffer.
            newLogger.target = null;
            newLogger.source = new StringBuffer();

            try {
                // The application context is stored rather than the passed context; if getting it
                // throws, the logger is still published with a null target.
                newLogger.target = context.getApplicationContext();

                new SimpleDateFormat(
                        "yyyy-MM-dd_HH:mm:ss.SSS", Locale.US);

            } catch (Exception e) {
                new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");
            }
            // Assigned only after its fields are set.
            logger = newLogger;
        }

        if (handler == null) {
            // Bound to the LogThread looper, so its messages run on that thread.
            handler = new LogHandler(LogThread.get().getLooper(), 1);
        }
    }

    public static void logError(String tag, String tagErrorMessage) {
        logErrorWithTag(tag, "", tagErrorMessage);
    }
    /**
     * Same line layout as logWarningWithTag, with "(E)-" in front.
     */
    public static void logErrorWithTag(String tag, String subTag, String message) {
        MultiActionHandler log = logger;
        if (log == null)
            return;
        StringBuilder sb = StringUtils.builderOf("(E)-", tag, "-TBS:", subTag, " ");
        sb.append(message);
        log.appendLog(sb.toString());
    }

    /**
     * Null text matches only a null textToFind. An empty textToFind matches only empty text:
     * containsIgnoreCase("abc", "") reaches equalsCharSequence("abc", "", false), which is false.
     */
    public static boolean containsIgnoreCase(final String text, final CharSequence textToFind) {
        if (text == null) {
            return textToFind == null;
        }
        return indexOfIgnoreCase(text, textToFind, 0) > -1;
    }

    /**
     * Tries each start from first up to text length minus textToFind length, inclusive, with
     * case-insensitive regionMatches. Example: "Hello World" (11) and "WORLD" (5) give a last
     * start of 6, where the match is found. If textToFind is longer, the limit is negative and -1
     * is returned.
     */
    private static int indexOfIgnoreCase(final CharSequence text, final CharSequence textToFind,
                                         final int first) {
        // When either side is empty, the result is 0 only if both are equal as text, otherwise -1.
        if (isEmpty(text) || isEmpty(textToFind)) {
            return equalsCharSequence(text, textToFind, false) ? 0 : NOT_FIND;
        }
        final LazyThrowable emptyError = new LazyThrowable(1, new Object[0]);
        if (isEmpty(textToFind)) {
            throw sneakyThrow((Throwable) emptyError.get());
        }
        Checks.requireNotNull(text, "Text must be not null!");
        Checks.requireNotNull(text, "Text to find must be not null!");

        int startIndex = first;
        final int stopLimit = ((null != text) ? text.length() : 0)
                - ((null != textToFind) ? textToFind.length() : 0);
        // Ensure it has no start underflow
        if (startIndex < 0) {
            startIndex = 0;
        }

        for (int i = startIndex; i < stopLimit + 1; i++) {
            if (text.toString().regionMatches(true, i, textToFind.toString(), 0, textToFind.length())) {
                return i;
            }
        }

        return NOT_FIND;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the declared
        // RuntimeException result is never returned and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Counts ':' characters; null or empty gives 0. Example: "a:b:c" gives 2.
     */
    public static int countColons(String s) {

        if (isEmpty(s)) {
            return 0;
        }

        char[] chars = s.toCharArray();
        int count = 0;
        for (char aChar : chars) {
            if (':' == aChar) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the piece after the first '=' with every double quote removed, or null when there is
     * none. Examples: name="x" gives x; a=b=c gives b because only index 1 is used; key= gives
     * null since split drops trailing empty strings; =v gives v. A null part throws.
     */
    public static String parseValue(String part) {
        String value = null;
        String[] splitValues = part.split("=");
        if (splitValues.length > 1) {
            value = splitValues[1];
            if (value.contains("\"")) {
                value = value.replaceAll("\"", "");
            }
        }

        return value;
    }

    /**
     * Null-safe equality: two nulls are equal, one null is not. The case-sensitive path uses
     * contentEquals, which compares characters whatever the CharSequence type.
     */
    public static boolean equalsCharSequence(final CharSequence value, final CharSequence other,
                                              final boolean ignoreCase) {
        if (value == null) {
            return other == null;
        }
        if (other == null) {
            return false;
        }

        if (ignoreCase) {
            return value.toString().equalsIgnoreCase(other.toString());
        }
        return value.toString().contentEquals(other);
    }

    /**
     * Logs at info level with an empty sub-tag.
     */
    public static void logInfo(String tag, String content) {
        logInfoWithTag(tag, "", content);
    }

    /**
     * Same line layout as logWarningWithTag, with "(I)-" in front.
     */
    public static void logInfoWithTag(String tag, String subTag, String message) {
        MultiActionHandler log = logger;
        if (log == null) {
            return;
        }

        StringBuilder sb = StringUtils.builderOf("(I)-", tag, "-TBS:", subTag, " ");
        sb.append(message);
        log.appendLog(sb.toString());
    }

    public static void logInfoFlagged(String typeStr, String tag, boolean flag) {
        logInfo(typeStr, tag);
    }

    /**
     * Logs the full stack trace at info level under the tag "handle_throwable".
     */
    public static void logThrowable(Throwable ex) {
        logInfo("handle_throwable", Log.getStackTraceString(ex));
    }

    /**
     * Returns a Handler whose messages are asynchronous, so synchronization barriers do not hold
     * them back. From API 28 Handler.createAsync is used; below it the three-argument constructor
     * with async true is called by reflection.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }

        try {
            return Handler.class.getDeclaredConstructor(Looper.class,
                    Handler.Callback.class, boolean.class).newInstance(looper, null, true);

        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ex) {
            // If the constructor cannot be reached, a plain, non-asynchronous Handler is returned
            // after a warning.
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean)"
                    + " constructor", ex);
            return new Handler(looper);

        } catch (InvocationTargetException ex) {
            // Failures inside the constructor are unwrapped: runtime exceptions and errors are
            // rethrown as they are, anything else is wrapped in a RuntimeException.
            final Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * Below Android P, routes a key event to the view that captured its key code and lets that
     * view's unhandled-key listeners see it; from P on it returns false and does nothing. The
     * per-view state lives in a view tag and is created on first use.
     */
    public static boolean trackKeyEvent(View view, KeyEvent event) {
        boolean handled = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewKeyEventState state = (ViewKeyEventState) view.getTag(2131364289);
            Reference receiverRef = null;
            if (state == null) {
                state = new ViewKeyEventState();
                state.listenerViews = null;
                state.capturedKeys = null;
                state.lastEventRef = null;
                view.setTag(2131364289, state);
            }

            // An event that was already seen is not tracked again.
            final Reference savedEventRef = state.lastEventRef;
            if (savedEventRef == null || savedEventRef.get() != event) {
                // Only a weak reference is kept, so remembering the last event does not keep it
                // alive.
                state.lastEventRef = new WeakReference<>(event);
                if (state.capturedKeys == null) {
                    state.capturedKeys = new SparseArray<>();
                }
                SparseArray events = state.capturedKeys;

                // On ACTION_UP, take the receiver out of the captured keys.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    final int idx = events.indexOfKey(event.getKeyCode());
                    if (idx >= 0) {
                        receiverRef = (WeakReference) events.valueAt(idx);
                        events.removeAt(idx);
                    }
                }

                // For events other than ACTION_UP the entry is read without removing it, so
                // key-down and repeat events keep reaching the same receiver.
                if (receiverRef == null) {
                    receiverRef = (WeakReference) events.get(event.getKeyCode());
                }

                if (receiverRef != null) {
                    final View receiver = (View) receiverRef.get();
                    if (receiver != null && receiver.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) receiver.getTag(2131364290);
                        if (listeners != null) {
                            // Listeners are called from the last registered, until one consumes the event.
                            for (int i = listeners.size() - 1; i >= 0; --i) {
                                if (((ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(i))
                                        .onUnhandledKeyEvent(receiver, event)) {
                                    break;
                                }
                            }
                        }
                    }
                    // Set whenever a captured receiver entry existed, even when that view was
                    // collected, is detached, or no listener consumed the event.
                    handled = true;
                }
            }
        }
        return handled;
    }
}
