package app.checks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import app.util.UserSession;

/**
 * The prompts shown when a tool needs a membership that the user lacks or that has expired. Each
 * asks whether to open membership: a signed-in user goes to the recharge page, anyone else to the
 * login page first. The callers have already made the expiry check; nothing here grants access.
 */
public final class Preconditions {

    /** Named, not linked, so that this prompt does not pull the pages into every caller's build. */
    private static final String RECHARGE_ACTIVITY = "com.elderex.toolbox.user.rechargeActivity";
    private static final String LOGIN_ACTIVITY = "com.elderex.toolbox.user.fastLoginActivity";

    private Preconditions() {
    }

    private static void showPrompt(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去开通", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setClassName(context, UserSession.isLoggedIn() ? RECHARGE_ACTIVITY : LOGIN_ACTIVITY);
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void handleExpired(Context context) {
        showPrompt(context, "会员已过期，开通会员后即可使用此功能");
    }

    public static void handleExpiredSession(Context context) {
        handleExpired(context);
    }

    public static void showExpiredNotice(Context context) {
        handleExpired(context);
    }

    public static void showExpiredDialog(Context context) {
        handleExpired(context);
    }

    public static void showVipExpired(Context context) {
        handleExpired(context);
    }

    public static void checkPermission(Context context) {
        handleExpired(context);
    }

    public static void requireLogin(Context context) {
        handleExpired(context);
    }

    public static void requireMembership(Context context) {
        showPrompt(context, "此功能需要开通会员后使用");
    }

    public static void requireVip(Context context) {
        requireMembership(context);
    }

    public static void showMembershipDialog(Context context) {
        requireMembership(context);
    }

    public static void showProDialog(Context context) {
        requireMembership(context);
    }

    public static void showVipPrompt(Context context) {
        showPrompt(context, "非会员最多可创建3个标签，开通会员后不受限制");
    }

    public static void showLimitDialog(Context context) {
        showVipPrompt(context);
    }

    public static void promptUpgrade(Context context) {
        showVipPrompt(context);
    }
}
