package config;

/**
 * The WeChat app id that payment registers with.
 */
public final class DarkModeDetector {

    /** The same placeholder id the sign-in screens register with. */
    public static String appId = "YOUR_WECHAT_APP_ID";

    private DarkModeDetector() {
    }
}
