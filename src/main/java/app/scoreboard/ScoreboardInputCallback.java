/*
 * Receives the name typed into the rename dialog and writes it to a scoreboard label: type 0 sets
 * rightLabel, and any other type sets leftLabel.
 */
package app.scoreboard;

import app.ui3.StringCallback;

public final class ScoreboardInputCallback implements StringCallback {
    public final int type;
    public final com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity;

    public ScoreboardInputCallback(com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onInput(String name) {
        com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Empty input is ignored, so the label keeps its current name.
                if (!name.isEmpty()) {
                    ((android.widget.TextView) activity.views.rightLabel).setText(name);
                    return;
                }
                return;
            default:
                if (!name.isEmpty()) {
                    ((android.widget.TextView) activity.views.leftLabel).setText(name);
                    return;
                }
                return;
        }
    }
}
