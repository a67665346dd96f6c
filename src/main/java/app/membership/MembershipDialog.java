package app.membership;

import android.content.Context;

import app.checks.Preconditions;

/**
 * The prompt shown when a members-only action is tried without a membership.
 */
public final class MembershipDialog {

    private MembershipDialog() {
    }

    public static void show(Context context) {
        Preconditions.requireMembership(context);
    }
}
