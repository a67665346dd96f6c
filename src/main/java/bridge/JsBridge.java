package bridge;

import androidx.fragment.app.FragmentActivity;

/**
 * Object the result pages reach from their scripts under the name "Android".
 */
public final class JsBridge {
    public FragmentActivity activity;
}
