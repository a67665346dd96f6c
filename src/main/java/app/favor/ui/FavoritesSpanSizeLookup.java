/*
 * Gives GridLayoutManager the width in spans of each position for two different grids, chosen by
 * the type code. The owner must be of the class that type expects, or the cast throws.
 */
package app.favor.ui;

import alipay.AlipayCallback;
import app.emoji.EmojiGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import app.ui.colorconverter.SearchTextWatcher;

import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;

public final class FavoritesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int type;
    public final Object owner;
    
    public FavoritesSpanSizeLookup(Object owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (type) {
            case 0 -> {
                FunctionFavoritesFragment f = (FunctionFavoritesFragment) owner;
                int itemType = f.adapter.getItemViewType(position);
                // In the 4-column favorites grid, view type 0 takes the whole row and every other
                // item takes one cell. For view types 0, 2, 2, 2, 2, 2, the header fills row one,
                // four items fill row two and one item sits in row three.
                return itemType == 0 ? 4 : 1;
            }
            case 1 -> {
                SearchTextWatcher w = (SearchTextWatcher) owner;
                emojiChooseActivity activity = (emojiChooseActivity) w.context;
                EmojiGroup group = activity.allEmojis.get(position);

                // The position indexes allEmojis directly, so the grid must be showing that same
                // list. The default case reaches the activity through one more wrapper's target.
                if (group.selectedIndex == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
            default -> {
                AlipayCallback s = (AlipayCallback) owner;
                SearchTextWatcher w = (SearchTextWatcher) s.target;
                emojiChooseActivity activity = (emojiChooseActivity) w.context;
                EmojiGroup group = activity.allEmojis.get(position);

                if (group.selectedIndex == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        }
    }
}
