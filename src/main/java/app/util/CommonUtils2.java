/*
 * Collects stateless static helpers (navigation broadcasts, edge-effect and window-inset handling
 * across SDK levels, index and range validation messages, hex conversion, date-to-seconds
 * conversion, URL path extraction and name-table lookups) beside abstract hooks for margins,
 * flinging, heights, offsets and state that subclasses implement. The static helpers share no
 * state; the only internal reuse is that checkElementIndex and checkRangeIndexes build their
 * messages through indexErrorMessage, and checkMainThread relies on isMainThread.
 * Version-dependent helpers test SDK_INT, use the newer platform API when available and fall back
 * otherwise.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EdgeEffect;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import app.text.EditTextUtil;

import view.DecorFitHelper;

import checks.Preconditions;
import app.theme2.CommonUtils;
import errors.RuntimeWrapException;
import app.format.FileSizeFormatter;
import metadata.StringTable;
import names.QualifiedClassId;
import names.Identifier;
import androidx.core.widget.EdgeEffectCompat;

public abstract class CommonUtils2 {
    /**
     * Abstract hooks have no shown logic here; none of the static helpers in this class calls
     * them.
     */
    public abstract boolean onNestedPreFling(View view, float velocity);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int margin);

    public abstract void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart, int marginEnd);

    /**
     * Sends two broadcasts in order, "homepageFragment" then "libraryFragment", each carrying the
     * int extra "action" set to 0.
     */
    public static void sendNavigationBroadcasts(Context context) {
        Intent homepageIntent = new Intent();
        homepageIntent.putExtra("action", 0);
        homepageIntent.setAction("homepageFragment");
        context.sendBroadcast(homepageIntent);
        Intent libraryIntent = new Intent();
        libraryIntent.putExtra("action", 0);
        libraryIntent.setAction("libraryFragment");
        context.sendBroadcast(libraryIntent);
    }

    /**
     * On API 31+ the returned value is the distance the effect actually consumed; on older devices
     * onPull is called and the full deltaDistance is reported as consumed.
     */
    public static float pullEdgeEffect(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Below API 30, -1793 is the bitwise complement of 1792, so fitting clears exactly those three
     * flags and leaves other bits intact; for example 1793 becomes 1, while not fitting ORs them
     * back in.
     */
    public static void setFullScreen(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DecorFitHelper.setDecorFits(window, decorFitsSystemWindows);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 1792 = LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
    }

    /**
     * Returns a raw, immutable one-element Set; the element itself may be null, and only the
     * returned set is checked for null.
     */
    public static Set singletonSet(Object element) {
        Set singleton = Collections.singleton(element);
        Preconditions.checkNotNullValue(singleton, "singleton(element)");
        return singleton;
    }

    /**
     * Does not itself test index against size: a non-negative index is assumed to have exceeded
     * size, so callers invoke it only after a bounds check has failed. A negative size is rejected
     * with IllegalArgumentException instead of producing a message.
     */
    public static String indexErrorMessage(int index, int size, String desc) {
        if (index < 0) {
            return FileSizeFormatter.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size < 0) {
            throw new IllegalArgumentException(EditTextUtil.concat(size, "negative size: "));
        }
        return FileSizeFormatter.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
    }

    /**
     * Masking with 255 maps negative bytes into 0..255, and single-digit results are padded, so
     * every byte yields two lowercase digits: -1 gives "ff", 10 gives "0a". Null or empty input
     * gives "".
     */
    public static String toHexString(byte[] source) {
        if (source == null || source.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : source) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Valid range is 0 <= index < size; with index 3 and size 3 the "must be less than size"
     * message is thrown. The negative-size check is reached only for a non-negative index that
     * failed the bounds test.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            if (index < 0) {
                throw new IndexOutOfBoundsException(FileSizeFormatter.format("%s (%s) must not be negative", "index", Integer.valueOf(index)));
            }
            if (size < 0) {
                throw new IllegalArgumentException(EditTextUtil.concat(size, "negative size: "));
            }
            throw new IndexOutOfBoundsException(FileSizeFormatter.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size)));
        }
    }

    /**
     * The main-thread test is passed to CommonUtils.checkState together with the failure message.
     */
    public static void checkMainThread() {
        CommonUtils.checkState("Not in application's main thread", isMainThread());
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public abstract boolean canFlingHorizontally(float velocityX, float velocityY);

    public abstract float getScale(int width);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams layoutParams);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams layoutParams);

    public abstract int getMaximumHeight();

    public abstract int getMinimumHeight();

    public abstract int getCoordinatorOffset(CoordinatorLayout parent);

    public abstract int getPeekHeight();

    public abstract int getState();

    public abstract int getSwipeDirection();

    public abstract int getViewOffset(View view);

    public abstract boolean isDraggable(float velocity);

    public abstract boolean isViewAnchored(View bottomSheet);

    /**
     * Unlike checkIndex, index == size is accepted here, so the valid range is 0..size inclusive.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(indexErrorMessage(index, size, "index"));
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. Failures are reported in a fixed priority: a bad start
     * first, then a bad end, otherwise the ordering; start 4, end 2, size 5 yields the "end index
     * (2) must not be less than start index (4)" message.
     */
    public static void checkRangeIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = indexErrorMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = indexErrorMessage(end, size, "end index");
            } else {
                message = FileSizeFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Integer division truncates milliseconds toward zero before the constant offset is added;
     * 1500 ms gives 1 + 2082844800 = 2082844801.
     */
    public static long toNtpTime(Date date) {
        return (date.getTime() / 1000) + 2082844800L;
    }

    /**
     * Both the name and the local flag are read at the same index of the table.
     */
    public static final QualifiedClassId readRange(StringTable nameTable, int index) {
        Preconditions.checkNotNullParameter(nameTable, "<this>");
        return QualifiedClassId.of(nameTable.getQualifiedName(index), nameTable.isLocalName(index));
    }

    /**
     * Prefers the path from java.net.URI, which is percent-decoded, so "/a%20b" becomes "/a b". A
     * URISyntaxException is wrapped and immediately caught, leaving path null; a null URI path
     * also falls back to URL.getPath, which stays undecoded. A null url returns null.
     */
    public static String getUrlPath(URL url) {
        String path;
        if (url != null) {
            try {
                String urlString = url.toString();
                try {
                    URI uri = new URI(urlString != null ? AppUtils.trimChars(0, urlString) : null);
                    path = uri.getPath();
                } catch (URISyntaxException e) {
                    throw new RuntimeWrapException(e);
                }
            } catch (RuntimeWrapException ignored) {
                path = null;
            }
        } else {
            path = null;
        }
        if (path == null && url != null) {
            return url.getPath();
        }
        return path;
    }

    /**
     * Before API 31 no stretch distance exists, so 0 is reported.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Joins the simple class name and the message through two "{}" placeholders; the message may
     * be null.
     */
    public static String describeError(Throwable error) {
        String simpleName = error.getClass().getSimpleName();
        return AppUtils.format("{}: {}", simpleName, error.getMessage());
    }

    public static final Identifier readString(StringTable nameTable, int index) {
        Preconditions.checkNotNullParameter(nameTable, "<this>");
        return Identifier.of(nameTable.getString(index));
    }

    /**
     * Null or empty input and any non-hex character return an empty array rather than throwing.
     * Upper-casing in the English locale lets lowercase digits decode. The result holds length / 2
     * bytes, so a trailing odd character is ignored.
     */
    public static byte[] hexToBytes(String hexString) {
        int index = 0;
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        try {
            hexString = hexString.toUpperCase(Locale.ENGLISH);
        } catch (Throwable error) {
            FileSizeFormatter.log("HexUtil", "hex string toUpperCase exception : " + error.getMessage());
            return new byte[0];
        }
        byte[] result = new byte[hexString.length() / 2];
        try {
            byte[] bytes = hexString.getBytes("UTF-8");
            while (index < result.length) {
                int offset = index * 2;
                // The high digit is shifted left 4, leaving its low bits zero, so XOR with the low
                // digit acts as OR: "7F" gives 112 ^ 15 = 127, and "FF" gives 255, which casts to
                // -1.
                result[index] = (byte) ((Byte.decode("0x" + new String(new byte[]{bytes[offset]}, "UTF-8")).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{bytes[offset + 1]}, "UTF-8")).byteValue());
                index++;
            }
            return result;
        } catch (UnsupportedEncodingException | NumberFormatException error) {
            FileSizeFormatter.log("HexUtil", "hex string 2 byte array exception : " + error.getMessage());
            return new byte[0];
        }
    }
}
