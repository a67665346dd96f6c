package textstate;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.ArrayList;

import textanim.CharMatch;

/**
 * State of the evaporate text animation: the old and new text with the width of each of their
 * characters, the characters kept across the change, the paints, and the animation's progress.
 */
public final class EvaporateState {
    public TextView view;
    public CharSequence oldText;
    public CharSequence newText;
    public ArrayList<Float> oldWidths;
    public ArrayList<Float> newWidths;
    public ArrayList<CharMatch> matches;
    public TextPaint oldPaint;
    public TextPaint newPaint;
    // Line start of the old text, taken before the text changes.
    public float oldX;
    public float textSize;
    // How far characters rise while they fade: the height of the new text.
    public float verticalOffset;
    public float progress;
    public float fadeDuration;
    public float segments;
    public long duration;
    public ValueAnimator animator;

    /** Takes the view's text size, colour and typeface into both paints and measures each character of both texts. */
    public final void prepare() {
        textSize = view.getTextSize();
        newPaint.setTextSize(textSize);
        newPaint.setColor(view.getCurrentTextColor());
        newPaint.setTypeface(view.getTypeface());
        newWidths.clear();
        for (int i = 0; i < newText.length(); i++) {
            newWidths.add(newPaint.measureText(String.valueOf(newText.charAt(i))));
        }
        oldPaint.setTextSize(textSize);
        oldPaint.setColor(view.getCurrentTextColor());
        oldPaint.setTypeface(view.getTypeface());
        oldWidths.clear();
        for (int i = 0; i < oldText.length(); i++) {
            oldWidths.add(oldPaint.measureText(String.valueOf(oldText.charAt(i))));
        }
    }
}
