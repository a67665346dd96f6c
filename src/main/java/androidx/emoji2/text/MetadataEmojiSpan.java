package androidx.emoji2.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

/**
 * Shows one emoji of the app's metadata (MetadataEmoji) in place of its text: the emoji's glyph from the
 * metadata's typeface, scaled so its height is the line's font height.
 */
public final class MetadataEmojiSpan extends ReplacementSpan {

    public final MetadataEmoji metadata;
    private final Paint.FontMetricsInt tmpFontMetrics = new Paint.FontMetricsInt();
    private int width;

    public MetadataEmojiSpan(MetadataEmoji metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(tmpFontMetrics);
        int fontHeight = Math.abs(tmpFontMetrics.descent - tmpFontMetrics.ascent);
        short emojiHeight = metadata.getMetadataItem().height();
        float ratio = emojiHeight == 0 ? 1.0f : fontHeight / (float) emojiHeight;
        width = (int) (metadata.getMetadataItem().width() * ratio);
        if (fm != null) {
            fm.ascent = tmpFontMetrics.ascent;
            fm.descent = tmpFontMetrics.descent;
            fm.top = tmpFontMetrics.top;
            fm.bottom = tmpFontMetrics.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Typeface oldTypeface = paint.getTypeface();
        paint.setTypeface((Typeface) metadata.repo.tertiary);
        // each emoji has two chars in the repo's char array, at twice its index
        canvas.drawText((char[]) metadata.repo.primary, metadata.index * 2, 2, x, y, paint);
        paint.setTypeface(oldTypeface);
    }
}
