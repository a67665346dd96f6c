package app.ui3;

/**
 * Target of DialogButtonClickListener, which calls one of these per button.
 */
public interface DialogController {
    void onConfirm();

    void onNeutral();

    void dismiss();

    void onCancelClick();
}
