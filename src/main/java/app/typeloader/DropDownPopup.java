package app.typeloader;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A drop-down popup: the list it shows, the window that holds the list, the handler it posts on
 * and the runnable that resizes the popup.
 */
public class DropDownPopup {
    public DropDownListView dropDownList;
    public Runnable resizePopupRunnable;
    public Handler handler;
    public PopupWindow popup;
}
