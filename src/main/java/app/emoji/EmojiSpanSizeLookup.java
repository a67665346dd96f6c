/*
 * Gives each grid position its span count from the activity's allEmojis list: an entry whose
 * selectedIndex is 0 takes one span and any other value takes three. Both kind values return the
 * same result.
 */
package app.emoji;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;

public final class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final emojiChooseActivity activity;

    public EmojiSpanSizeLookup(emojiChooseActivity emojiChooseActivity, int kind) {
        this.kind = kind;
        this.activity = emojiChooseActivity;
    }

    @Override
    public int getSpanSize(int position) {
        switch (this.kind) {
            case 0:
                return this.activity.allEmojis.get(position).selectedIndex == 0 ? 1 : 3;
            default:
                return this.activity.allEmojis.get(position).selectedIndex == 0 ? 1 : 3;
        }
    }
}
