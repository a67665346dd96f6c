package app.touch;

/**
 * Holder for ActivityTouchListener mode 0: the dialog whose touches are being forwarded to the
 * other dialogs of the same activity.
 */
public class DialogHost {
    public Object dialog;
}
