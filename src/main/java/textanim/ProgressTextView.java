package textanim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view whose text change is drawn as an animation driven by a progress from 0 to 1. */
public abstract class ProgressTextView extends TextView {

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setProgress(float progress);

    public abstract void setAnimationListener(AnimationCallback listener);
}
