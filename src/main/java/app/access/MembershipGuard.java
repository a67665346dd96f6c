package app.access;

import android.content.Context;

import app.checks.Preconditions;

/**
 * Stops a members-only action of a user whose membership has expired, with the prompt that leads
 * to login and recharge.
 */
public final class MembershipGuard {

    private MembershipGuard() {
    }

    public static void ensureLoggedIn(Context context) {
        Preconditions.handleExpired(context);
    }
}
