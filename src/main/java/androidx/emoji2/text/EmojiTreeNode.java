package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji lookup tree: children by code point, and the emoji that ends at this node.
 */
public final class EmojiTreeNode {
    public final SparseArray<EmojiTreeNode> children;
    public MetadataEmoji data;

    public EmojiTreeNode(int defaultChildrenSize) {
        this.children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the emoji along its code points start..end, one level per code point. */
    public void put(MetadataEmoji emoji, int start, int end) {
        int codepoint = emoji.codepointAt(start);
        EmojiTreeNode node = children.get(codepoint);
        if (node == null) {
            node = new EmojiTreeNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(emoji, start + 1, end);
        } else {
            node.data = emoji;
        }
    }
}
