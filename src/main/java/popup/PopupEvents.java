package popup;

/** Told when a popup opens and closes (shape: only the members implemented). */
public interface PopupEvents {
    void onOpen();

    void onClose();
}
