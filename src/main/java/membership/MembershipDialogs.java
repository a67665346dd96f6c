package membership;

import android.content.Context;

import app.checks.Preconditions;

/**
 * The membership prompts of the tools that need a membership.
 */
public final class MembershipDialogs {

    private MembershipDialogs() {
    }

    /** The prompt for a user whose membership has expired. */
    public static void showExpired(Context context) {
        Preconditions.handleExpired(context);
    }
}
