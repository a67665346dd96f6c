package app.ui.colorconverter;

import alipay.AlipayCallback;

import app.emoji.EmojiGroup;

import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;

/**
 * Runs the emoji search of SearchTextWatcher off the main thread: every emoji entry of the
 * activity's full list (selectedIndex 0) whose keyword or text holds the query goes into
 * filteredEmojis, then the callback (AlipayCallback kind 10) shows the result.
 */
public final class EmojiSearchThread extends Thread {
    public final SearchTextWatcher watcher;
    public final CharSequence query;
    public final AlipayCallback callback;

    public EmojiSearchThread(SearchTextWatcher watcher, CharSequence query, AlipayCallback callback) {
        this.watcher = watcher;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void run() {
        emojiChooseActivity activity = (emojiChooseActivity) this.watcher.context;
        String text = this.query.toString();
        for (EmojiGroup group : activity.allEmojis) {
            if (group.selectedIndex == 0
                    && ((group.keyword != null && group.keyword.contains(text))
                    || (group.title != null && group.title.contains(text)))) {
                activity.filteredEmojis.add(group);
            }
        }
        this.callback.sendEmptyMessage(0);
    }
}
