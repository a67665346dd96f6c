package app.ui3;

/**
 * Target of DialogButtonClickListener, which calls one of these per button.
 */
public interface DialogController {
    void onConfirm();

    // Hubs whose dialogs have no neutral button leave it out.
    default void onNeutral() {
    }

    void dismiss();

    void onCancelClick();
}
