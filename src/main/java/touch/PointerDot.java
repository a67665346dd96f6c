package touch;

import android.view.View;

/**
 * A finger on the touch test screen: its pointer id and the dot drawn under it.
 */
public final class PointerDot {
    public int pointerId;
    public View view;
}
