package androidx.emoji2.text;

import android.text.Spannable;

/**
 * The spannable that emoji spans are added to: emoji2's own wrapper, which copies precomputed
 * text before the first write.
 */
public final class EmojiSpannable extends UnprecomputeTextOnModificationSpannable {

    public EmojiSpannable(Spannable delegate) {
        super(delegate);
    }
}
