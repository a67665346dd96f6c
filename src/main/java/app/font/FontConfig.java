package app.font;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;

/**
 * The emoji font picked in the emoji library, loaded from the file stored under "emoji_path",
 * and the way to sign-in for actions that need an account.
 */
public final class FontConfig {
    /** Whether a picked emoji font is loaded into {@link #typeface}. */
    public static boolean loaded;
    public static Typeface typeface;

    private FontConfig() {
    }

    public static void init() {
        reload();
    }

    /** Loads the picked font again; with none picked, or its file gone, the default font is used. */
    public static void reload() {
        String path = MMKV.defaultMMKV().decodeString("emoji_path", "");
        if (path != null && !path.isEmpty() && new File(path).exists()) {
            try {
                typeface = Typeface.createFromFile(path);
                loaded = true;
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        typeface = null;
        loaded = false;
    }

    // ---- sign-in ----

    /**
     * Opens sign-in. While the privacy policy is not accepted (0 or -1), the policy screen opens
     * instead.
     */
    public static void promptLogin(Context context) {
        int policy = MMKV.defaultMMKV().decodeInt("policy", 0);
        if (policy == 0 || policy == -1) {
            context.startActivity(new Intent(context, policyActivity.class));
        } else {
            context.startActivity(new Intent(context, fastLoginActivity.class));
        }
    }

    public static void showLoginPrompt(Context context) {
        promptLogin(context);
    }

    public static void requireLogin(Context context) {
        promptLogin(context);
    }
}
