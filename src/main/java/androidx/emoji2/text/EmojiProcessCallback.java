package androidx.emoji2.text;

/**
 * The shape of emoji2's EmojiProcessor.EmojiProcessCallback, which the library keeps private to
 * EmojiProcessor, so no class outside it can implement that one: told of each emoji found while
 * text is scanned (handleEmoji returns whether scanning goes on); getResult gives what the scan
 * built. app.ui.callbacks.MultiTypeCallback implements it.
 */
public interface EmojiProcessCallback<T> {

    boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer rasterizer);

    T getResult();
}
