package androidx.emoji2.text;

/**
 * Called for each emoji found while text is scanned: a0 gets the emoji's range and metadata and
 * returns whether scanning goes on; R gives what the scan built.
 */
public interface m_2 {

    boolean a0(CharSequence charSequence, int start, int end, s_2 metadata);

    Object R();
}
