package textanim;

/** One character kept across a text change: its index in the old text and in the new text. */
public final class CharMatch {
    public int oldIndex;
    public int newIndex;
}
