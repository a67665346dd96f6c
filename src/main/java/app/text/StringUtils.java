package app.text;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.list2.ItemInfo;

import java.util.List;
import java.util.function.Function;

/**
 * Small shared helpers: string building, one-action intent filters, intents with one extra,
 * layout inflation, toolbar menu visibility and the ordinal of an int-coded enum value.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // ---- string building ----

    /** Concatenates the parts in order. */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    /** The number between a prefix and a suffix: concat(3, "第", "位") is "第3位". */
    public static String concat(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** Appends the parts to {@code sb} and returns its whole text. */
    public static String concat(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String appendAll(StringBuilder sb, Object... parts) {
        return concat(sb, parts);
    }

    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        return concat(sb, parts);
    }

    public static String buildMessage(StringBuilder sb, Object... parts) {
        return concat(sb, parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concatAll(Object... parts) {
        return concat(parts);
    }

    public static String concatBuilder(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String plus(Object first, Object second) {
        return concat(first, second);
    }

    /** A new builder holding the parts in order. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder builder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builderOf(Object... parts) {
        return newBuilder(parts);
    }

    // ---- error messages: the exception is printed, the message starts with the prefix ----

    public static StringBuilder newBuilder(Throwable e, String prefix) {
        e.printStackTrace();
        return new StringBuilder(prefix);
    }

    public static StringBuilder builderFor(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder messageBuilder(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder newMessageBuilder(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder errorMessageBuilder(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder startErrorMessage(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder startMessage(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder prefixed(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder prefixedMessage(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    public static StringBuilder withPrefix(Throwable e, String prefix) {
        return newBuilder(e, prefix);
    }

    // ---- set a text, then start the next line's builder ----

    public static StringBuilder setTextAndStartBuilder(TextView textView, CharSequence text, String prefix) {
        textView.setText(text);
        return new StringBuilder(prefix);
    }

    public static StringBuilder setTextAndBuilder(TextView textView, CharSequence text, String prefix) {
        return setTextAndStartBuilder(textView, text, prefix);
    }

    public static StringBuilder setTextWithBuilder(TextView textView, CharSequence text, String prefix) {
        return setTextAndStartBuilder(textView, text, prefix);
    }

    // ---- cut characters off both ends ----

    /** Drops {@code end} characters from the back and {@code start} from the front. */
    public static String removeEnds(int end, int start, String value) {
        return value.substring(start, value.length() - end);
    }

    public static String stripChars(int end, int start, String value) {
        return removeEnds(end, start, value);
    }

    public static String sliceText(int end, int start, String value) {
        return removeEnds(end, start, value);
    }

    public static String trimEnd(int end, int start, String value) {
        return removeEnds(end, start, value);
    }

    // ---- intent filters and intents ----

    /** A filter for the one action. */
    public static IntentFilter createIntentFilter(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        return filter;
    }

    public static IntentFilter createFilter(String action) {
        return createIntentFilter(action);
    }

    public static IntentFilter actionFilter(String action) {
        return createIntentFilter(action);
    }

    public static IntentFilter buildFilter(String action) {
        return createIntentFilter(action);
    }

    public static IntentFilter buildIntentFilter(String action) {
        return createIntentFilter(action);
    }

    public static IntentFilter intentFilterOf(String action) {
        return createIntentFilter(action);
    }

    public static IntentFilter newIntentFilter(String action) {
        return createIntentFilter(action);
    }

    public static Intent newIntentWithExtra(Context context, Class<?> cls, String name, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(name, value);
        return intent;
    }

    // ---- views ----

    /** Inflates {@code layoutId} with the inflater of {@code viewGroup}'s context. */
    public static View inflate(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static View inflateLayout(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflate(viewGroup, layoutId, root, attachToRoot);
    }

    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflate(viewGroup, layoutId, root, attachToRoot);
    }

    public static void setMenuItemVisible(Toolbar toolbar, int itemId, boolean visible) {
        toolbar.getMenu().findItem(itemId).setVisible(visible);
    }

    public static void setMenuVisible(Toolbar toolbar, int itemId, boolean visible) {
        setMenuItemVisible(toolbar, itemId, visible);
    }

    public static void setItemVisible(Toolbar toolbar, int itemId, boolean visible) {
        setMenuItemVisible(toolbar, itemId, visible);
    }

    // ---- int-coded enums: values count from 1, ordinals from 0 ----

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int toOrdinal(int value) {
        return ordinal(value);
    }

    public static int kindOrdinal(int value) {
        return ordinal(value);
    }

    public static int mapState(int value) {
        return ordinal(value);
    }

    // ---- misc ----

    /** Adds one update-log row (version, date, content) to the list. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void addUpdateLog(String version, String date, String content, List list) {
        list.add(new ItemInfo(version, date, content));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object key(Object keyFunction, Object element) {
        return ((Function) keyFunction).apply(element);
    }
}
