package prompts;

/** Told which button of a prompt was pressed (shape: only the members implemented); the dialog's controller. */
public interface PromptListener extends app.ui3.DialogController {
    void onPositive();

    void onNegative();

    void onCancel();

    void onConfirm();

    void dismiss();

    void onCancelClick();
}
