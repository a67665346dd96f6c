/*
 * Runnable that delivers a translation outcome to the CantoneseTranslatorActivity held as its
 * owner's target. Mode 0 shows a snackbar saying the text cannot be translated, and any other mode
 * puts the text into the result view. Both paths end the loading state.
 */
package app.translate;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.cantonesetranslator.CantoneseTranslatorActivity;

import app.cache2.CallbackDispatcher;

public final class TranslateResultTask implements Runnable {
    public final int mode;
    public final CallbackDispatcher owner;
    public final String text;

    public TranslateResultTask(CallbackDispatcher owner, String text, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // This touches views, so it must run on the main thread. A target that is not this
                // activity throws ClassCastException.
                CantoneseTranslatorActivity act = (CantoneseTranslatorActivity) this.owner.target;
                Snackbar.make(act.binding.rootLayout, "该文本不支持翻译: " + this.text, Snackbar.LENGTH_SHORT).show();
                act.setLoading(false);
                break;
            }
            default: {
                CantoneseTranslatorActivity act = (CantoneseTranslatorActivity) this.owner.target;
                act.binding.resultText.setText(this.text);
                act.setLoading(false);
                break;
            }
        }
    }
}
