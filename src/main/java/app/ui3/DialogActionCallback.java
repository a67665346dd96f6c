package app.ui3;

/**
 * Receives the button a confirmation dialog was closed with.
 */
public interface DialogActionCallback {
    // Only dialogs that show a neutral button call this; hubs whose dialogs have none leave it out.
    default void onNeutralClick() {
    }

    void onNegativeClick();

    void onPositiveClick();
}
