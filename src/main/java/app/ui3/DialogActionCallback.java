package app.ui3;

/**
 * Receives the button a confirmation dialog was closed with.
 */
public interface DialogActionCallback {
    void onNeutralClick();

    void onNegativeClick();

    void onPositiveClick();
}
