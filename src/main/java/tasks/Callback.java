package tasks;

import com.google.android.material.internal.ViewUtils;

/**
 * Hub shape: applies window insets to a view's saved padding, and clears a list handed back to it
 * (only the members implemented).
 */
public interface Callback extends ViewUtils.OnApplyWindowInsetsListener {
    void clearList(Object obj);
}
