/*
 * Runnable that brings one translate outcome back to the BelmeVoActivity held by owner.target.
 * Mode 0 puts the text into an "unsupported" Snackbar, and any other mode writes the text into the
 * result view. Both branches end with setLoading(false), which undoes the setLoading(true) made
 * before translating.
 */
package app.belmevo;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import app.toolbox.callbacks.ToolboxCallback;

import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;

public final class BelmeVoResultTask implements Runnable {
    public final int mode;
    public final ToolboxCallback owner;
    /**
     * Holds the unsupported input in mode 0 and the translated result in any other mode.
     */
    public final String text;

    public BelmeVoResultTask(ToolboxCallback toolboxCallback, String text, int mode) {
        this.mode = mode;
        this.owner = toolboxCallback;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This touches views, so it has to run on the main thread. owner.target must be a
        // BelmeVoActivity, or the cast throws.
        final BelmeVoActivity belmeVoActivity;
        switch (mode) {
            case 0:
                belmeVoActivity = (BelmeVoActivity) owner.target;
                Snackbar.make(belmeVoActivity.binding.root, "该文本不支持翻译: " + text, Snackbar.LENGTH_SHORT).show();
                belmeVoActivity.setLoading(false);
                return;
            default:
                belmeVoActivity = (BelmeVoActivity) owner.target;
                ((TextView) belmeVoActivity.binding.resultText).setText(text);
                belmeVoActivity.setLoading(false);
                return;
        }
    }
}
