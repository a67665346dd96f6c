package app.util;

import com.tencent.mmkv.MMKV;

/**
 * The signed-in user as the login handlers store it in MMKV: "token" (empty when nobody is
 * signed in), "vipTime" (membership end in milliseconds, 0 for a user who never paid or never
 * logged in), "admin", "uuid", "userName", "icon" and "phoneNumber".
 */
public final class UserSession {

    private UserSession() {
    }

    public static String getToken() {
        return MMKV.defaultMMKV().decodeString("token", "");
    }

    public static boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    public static boolean isAdmin() {
        return MMKV.defaultMMKV().decodeInt("admin", 0) == 1;
    }

    /** Membership end time in milliseconds; 0 when there is no membership. */
    public static long getExpireTime() {
        return MMKV.defaultMMKV().decodeLong("vipTime", 0L);
    }

    public static long getVipExpireTime() {
        return getExpireTime();
    }

    public static long getExpiryTime() {
        return getExpireTime();
    }

    public static long getVipExpiry() {
        return getExpireTime();
    }

    public static long getMembershipExpiry() {
        return getExpireTime();
    }

    public static long getSubscriptionExpiry() {
        return getExpireTime();
    }

    public static long getProExpiryTime() {
        return getExpireTime();
    }

    public static long getPremiumExpireTime() {
        return getExpireTime();
    }

    public static long getActiveTime() {
        return getExpireTime();
    }

    public static long getCooldownEnd() {
        return getExpireTime();
    }

    /** A member is a user whose membership ends after now. */
    public static boolean isVipUser() {
        return getExpireTime() > System.currentTimeMillis();
    }

    public static String getUuid() {
        return MMKV.defaultMMKV().decodeString("uuid", "");
    }

    public static String getUserUuid() {
        return getUuid();
    }

    public static String getUserId() {
        return getUuid();
    }

    public static String getOpenId() {
        return getUuid();
    }

    public static String getUserName() {
        return MMKV.defaultMMKV().decodeString("userName", "");
    }

    public static String getNickname() {
        return getUserName();
    }

    public static String getAccountName() {
        return getUserName();
    }

    public static String getAccount() {
        return getUserName();
    }

    public static String getAvatarUrl() {
        return MMKV.defaultMMKV().decodeString("icon", "");
    }

    public static String getUserIcon() {
        return getAvatarUrl();
    }

    public static String getAvatar() {
        return getAvatarUrl();
    }

    /** Signs the user out: every value a login stored is removed. */
    public static void clearUser() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.remove("token");
        mmkv.remove("vipTime");
        mmkv.remove("admin");
        mmkv.remove("uuid");
        mmkv.remove("userName");
        mmkv.remove("icon");
        mmkv.remove("phoneNumber");
    }

    public static void clear() {
        clearUser();
    }

    /** A new login starts from a signed-out state. */
    public static void prepareLogin() {
        clearUser();
    }

    /** True when both are null or equal. */
    public static boolean isSameEntry(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
