package app.typeloader;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A drop-down popup: the list it shows, the window that holds the list, the handler it posts on
 * and the runnable that resizes the popup.
 */
public class D0_2 {
    public t0_2 d;
    public Runnable s;
    public Handler w;
    public PopupWindow A;
}
