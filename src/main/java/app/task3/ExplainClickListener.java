/*
 * Shows a word's synonyms and antonyms in an alert dialog when its list row is clicked. The row
 * supplies the two text builders, its view holder and the entry when the listener is built. On
 * click, the builders' contents at that moment become the dialog message, the entry's word becomes
 * the title, and the holder's item view supplies the Context.
 */
package app.task3;

import app.ui3.DialogManager;

import android.content.Context;
import android.view.View;

import app.cache2.DialogConfig;

import app.listeners.MultiTypeAdapter;

public final class ExplainClickListener implements View.OnClickListener {
    public final MultiTypeAdapter host;
    public final StringBuilder synonyms;
    public final StringBuilder antonyms;
    public final WordViewHolder holder;
    public final WordEntry entry;

    public ExplainClickListener(MultiTypeAdapter host, StringBuilder synonyms, StringBuilder antonyms, WordViewHolder holder, WordEntry entry) {
        this.host = host;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        CharSequence synonymText = this.synonyms;
        CharSequence antonymText = this.antonyms;
        MultiTypeAdapter host = this.host;
        host.getClass();
        // An empty builder is replaced by a placeholder, so each labelled section of the message
        // still shows a value.
        if (synonymText.length() <= 0) {
            synonymText = "无";
        }
        if (antonymText.length() <= 0) {
            antonymText = "无";
        }
        String message = String.format("近义词：%s\n\n反义词：%s", synonymText, antonymText);
        DialogManager dialogManager = DialogManager.getInstance();
        Context context = this.holder.itemView.getContext();
        String title = this.entry.word;
        DialogConfig config = new DialogConfig(27);
        dialogManager.getClass();
        DialogManager.showAlertOnMainThread(config, context, title, message, "确定", "", "", true);
    }
}
