package app.compat2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

/** Helpers of the QQ login SDK's setup: copying its secure library out of the assets, app lookups. */
public final class SecureLibExtractor {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    /** Copies the whole stream into out and returns the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    /** Readies the lookups before the SDK's first install check; they keep no state beyond the cache. */
    public static void prepare() {
    }

    /** The label of this app as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The package info of an installed app, or null when it is not installed. */
    public static PackageInfo findPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
