package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji lookup tree: children by code point, and the emoji that ends at this node.
 */
public final class p_2 {
    public final SparseArray<p_2> children;
    public s_2 data;

    public p_2(int defaultChildrenSize) {
        this.children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the emoji along its code points start..end, one level per code point. */
    public void a(s_2 emoji, int start, int end) {
        int codepoint = emoji.codepointAt(start);
        p_2 node = children.get(codepoint);
        if (node == null) {
            node = new p_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(emoji, start + 1, end);
        } else {
            node.data = emoji;
        }
    }
}
