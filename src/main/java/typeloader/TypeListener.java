package typeloader;

/**
 * Told when the element it watches is shown, hidden or closed.
 */
public interface TypeListener {
    void onShow();

    void onHide();

    void onClose();
}
