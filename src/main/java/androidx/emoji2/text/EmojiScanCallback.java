package androidx.emoji2.text;

/**
 * Called for each emoji found while text is scanned: handleEmoji gets the emoji's range and
 * metadata and returns whether scanning goes on; getResult gives what the scan built.
 */
public interface EmojiScanCallback {

    boolean handleEmoji(CharSequence charSequence, int start, int end, MetadataEmoji metadata);

    Object getResult();
}
